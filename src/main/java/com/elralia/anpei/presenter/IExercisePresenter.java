package com.elralia.anpei.presenter;

/**
 * 习题获取
 */
public interface IExercisePresenter {
    /**
     * The course id is a primitive int, and the company id and name are Strings.
     */
    void getExercise(int course_id, String company_id, String company_name);
}
