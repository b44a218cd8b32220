package com.elralia.anpei.presenter;

/**
 * 用户课程习题提交
 */
public interface IExerciseSubmitPresenter {
    /**
     * code and exerChoice are Strings, and demand and userId are primitive ints.
     */
    void submitExercise(String code, int demand, String exerChoice, String companyId, int userId);
}
