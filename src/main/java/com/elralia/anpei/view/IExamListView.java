/*
 * Receives a list of ExamListBean items together with a lastId, or a failure message.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.ExamListBean;

import java.util.List;

public abstract interface IExamListView
{
  public abstract void getExamListSuccess(List<ExamListBean> paramList, Integer lastId);

  public abstract void getExamListFailed(String message);
}
