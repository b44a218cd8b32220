package com.elralia.anpei.presenter;

public interface IQuestionPresenter {
    void commitAnswer(Integer userId, Integer examId, Integer questionId, String answerIds, String sessionId, Integer action);
    void getQuestionDetails(Integer userId,Integer examId,Integer questionId,String sessionId);
    void remainQuestionNoAnswer(Integer userId,Integer examId,String sessionId);
    void getExamQuestionList(Integer userId,Integer examId,String sessionId);
    void finishExam(Integer userId,Integer examId,String sessionId);
     /**
      * nextOfSort and preOfSort share one signature, so a swapped call still compiles. Their
      * sortId is a String.
      */
     void nextOfSort(Integer userId,Integer examId,String sortId,String sessionId);

    void preOfSort(Integer userId,Integer examId,String sortId,String sessionId);
}
