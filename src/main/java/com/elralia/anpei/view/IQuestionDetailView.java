/*
 * Receives the steps of answering an exam: a question detail or a failure, a commit result with an
 * action code, and the unanswered count for a dialog. It also receives the next batch of questions
 * and two separate end signals, finishExam and examFinished.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.QuestionBean;
import com.elralia.anpei.bean.QuestionDetailBean;

import java.util.List;

public abstract interface IQuestionDetailView
{
  public abstract void getSucessful(QuestionDetailBean questionDetailBean);

  public abstract void getFailed(String response);

  public abstract void commitSuccessful(Integer action);

  /**
   * The Integer is the number of questions still unanswered.
   */
  public abstract void showDialogNum(Integer unansweredCount);

  public abstract void finishExam();

  public abstract void getNextQuestionSuccessful(List<QuestionBean> respose);

  public abstract void examFinished();
}
