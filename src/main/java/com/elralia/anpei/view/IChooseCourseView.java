/*
 * Receives the option lists for choosing courses: domains, sorts and company class sizes, each
 * through its own success method. Any failure arrives through loadedFaile with only a message, not
 * the list that failed.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.CompanyClassSizeBean;
import com.elralia.anpei.bean.CourseDomainBean;
import com.elralia.anpei.bean.CouserSortBean;

import java.util.List;

public abstract interface IChooseCourseView
{
  public abstract void loadedFaile(String message);
  
  public abstract void loadedDomainSuccessful(List<CourseDomainBean> paramList);
  
  public abstract void loadedSortSuccessful(List<CouserSortBean> paramList);
  
  public abstract void loadedCompanySizeSuccessful(List<CompanyClassSizeBean> paramList);
}
