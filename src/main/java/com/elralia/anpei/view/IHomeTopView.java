/*
 * Receives top courses and the user's courses. Overloads that also take a Weex JSCallback and an
 * Integer let the implementer reply to the requesting script, while the others carry only data.
 * setMyCourse accepts either response wrapper.
 */
package com.elralia.anpei.view;

import com.taobao.weex.bridge.JSCallback;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;

public abstract interface IHomeTopView
{
  public abstract void setTopCourse(ResponseDTO paramResponseDTO, JSCallback paramJSCallback, Integer paramInteger);

  public abstract void setTopCourse(ResponseDTO paramResponseDTO);

  public abstract void setMyCourse(ResponseDTO paramResponseDTO, JSCallback paramJSCallback, Integer paramInteger);

  public abstract void setMyCourse(HttpResult paramHttpResult, JSCallback paramJSCallback, Integer paramInteger);

  public abstract void setMyCourse(HttpResult paramHttpResult);
}
