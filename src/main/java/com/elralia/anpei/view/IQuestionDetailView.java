package com.elralia.anpei.view;

import com.elralia.anpei.bean.QuestionBean;
import com.elralia.anpei.bean.QuestionDetailBean;

import java.util.List;

public abstract interface IQuestionDetailView
{
  public abstract void getSucessful(QuestionDetailBean questionDetailBean);

  public abstract void getFailed(String response);

  public abstract void commitSuccessful(Integer resultCode);

  /**
   * The dialog to show is chosen by this Integer.
   */
  public abstract void showDialogNum(Integer dialogId);

  /**
   * finishExam and examFinished are separate callbacks; the right one must be picked by name.
   */
  public abstract void finishExam();

  /**
   * The next questions come as a list, so one call may deliver several.
   */
  public abstract void getNextQuestionSuccessful(List<QuestionBean> respose);

  public abstract void examFinished();
}
