/*
 * Receives a list of QuestionBean items, or a failure message.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.QuestionBean;

import java.util.List;

public abstract interface IQuestionListView
{
  public abstract void getQuestionSuccessful(List<QuestionBean> paramList);

  public abstract void getFailed(String message);
}
