/*
 * Reports joining an exam: success with no data, or failure with an error code.
 */
package com.elralia.anpei.view;

public abstract interface IJoinExamView
{
  public abstract  void joinExamSuccess();

  public abstract void joinExamFailed(String errorCode);
}
