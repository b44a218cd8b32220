package com.elralia.anpei.presenter;

public interface IBuyedCoursePresenter {
    /**
     * The company is given by both companyId and companyName, and userId is a String.
     */
    void getCompanyCourse(int companyId, int sortId, int subildType, String companyName, String userId);
}
