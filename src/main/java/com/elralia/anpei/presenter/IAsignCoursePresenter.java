package com.elralia.anpei.presenter;

/**
 * 选中课程后，获取企业人员列表
 */
public interface IAsignCoursePresenter {
    /**
     * companyId is an int in both methods, and asignCourse takes all chosen users in one String.
     */
    void getCompanyUser(int companyId, String sessionId, String userDevice);
    void asignCourse(String userIds, int companyId, int courseId, String sessionId, String userDevice);
}
