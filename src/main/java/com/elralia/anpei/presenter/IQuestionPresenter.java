package com.elralia.anpei.presenter;

public interface IQuestionPresenter {
    void commitAnswer(Integer userId, Integer examId, Integer questionId, String answer, String name, Integer sortId);
    void getQuestionDetails(Integer userId,Integer examId,Integer sortId,String name);
    void remainQuestionNoAnswer(Integer userId,Integer examId,String name);
    void getExamQuestionList(Integer userId,Integer examId,String name);
    void finishExam(Integer sortId,Integer userId,String name);
     /**
      * nextOfSort and preOfSort share one signature, so a swapped call still compiles. Their
      * companyId is a String.
      */
     void nextOfSort(Integer id,Integer sortId,String companyId,String name);

    void preOfSort(Integer id,Integer sortId,String companyId,String name);
}
