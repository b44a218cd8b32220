package com.elralia.anpei.presenter;

public interface IBuyedCoursePresenter {
    /**
     * The company is given by companyId alone, and sessionId is a String.
     */
    void getCompanyCourse(int companyId, int currentPage, int pageSize, String sessionId, String userDevice);
}
