/*
 * Receives the course lists for one screen: top courses as a ResponseDTO, and recommended, hot and
 * good courses as HttpResult. Calls to show and hide a progress indicator come with them.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;

public abstract interface IAllCourseTestView {
  public abstract void setTopCourses(ResponseDTO paramResponseDTO);

  public abstract void setRecommendCourses(HttpResult paramHttpResult);

  public abstract void setHotCourses(HttpResult paramHttpResult);

  public abstract void setGoodCourses(HttpResult paramHttpResult);

  public abstract void showProgress();

  public abstract void hideProgress();
}
