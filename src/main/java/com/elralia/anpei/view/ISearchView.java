/*
 * Receives course search results as an HttpResult, with calls to show and hide progress.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public  abstract  interface ISearchView
{
  public abstract  void setSearchCourse(HttpResult paramHttpResult);

  public  abstract  void  showProgress();

  public abstract  void  hideProgress();
}
