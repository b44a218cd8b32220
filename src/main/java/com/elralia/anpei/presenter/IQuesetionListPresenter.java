package com.elralia.anpei.presenter;

public interface IQuesetionListPresenter {
    /**
     * All arguments are reference types, so userId and examId may be null.
     */
    void getExamQuestionList(Integer userId,Integer examId,String sessionId);

}
