package com.elralia.anpei.presenter;

public interface IQuesetionListPresenter {
    /**
     * All arguments are reference types, so examId and sortId may be null.
     */
    void getExamQuestionList(Integer examId,Integer sortId,String name);

}
