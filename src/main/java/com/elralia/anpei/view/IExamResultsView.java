/*
 * Receives an exam result or a failure message, and separately the ResponseDTO<String> reply to
 * restarting a test exam.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.ExamResultBean;
import com.elralia.anpei.bean.ResponseDTO;

public abstract interface IExamResultsView
{
  public abstract void getSuccessful(ExamResultBean paramExamResultBean);

  public abstract void getFailed(String message);

  public abstract void restartTestExam4App(ResponseDTO<String> responseDTO);
}
