/*
 * Receives recommended and general course data as HttpResult, along with progress and no-network
 * signals. The recommended overload that takes a Weex JSCallback and an Integer lets the
 * implementer reply to the requesting script.
 */
package com.elralia.anpei.view;

import com.taobao.weex.bridge.JSCallback;
import com.elralia.anpei.bean.HttpResult;

public abstract interface IHomeView
{
  public  abstract  void  showNoNetWork();

  public abstract void setRecommendCourse(HttpResult paramHttpResult, JSCallback paramJSCallback, Integer paramInteger);

  public  abstract  void  setRecommendCourse(HttpResult paramHttpResult);

  public abstract void setCourse(HttpResult paramHttpResult);

  public  abstract  void  showProgress();

  public  abstract  void  hideProgress();
}
