package com.elralia.anpei.presenter;

/**
 * 获取考试列表
 */
public interface IExamPresenter {
    /**
     * lastTime is a Long while the other numbers are Integers, all nullable.
     */
    void getUserExamList(Integer userId, Integer type, Integer lastId, Long lastTime, Integer length,String sessionId,Integer examType);
}
