package com.elralia.anpei.presenter;

/**
 * 课程选择
 */
public interface ICourseChoosePresenter {

    /**
     * None of these methods return data, so results must be delivered elsewhere.
     */
    void getCompanySize();//公司规模

    void getCourseDomain();//课程领域

    void getCourseSort(int domainId);//课程类型
}
