package com.elralia.anpei.presenter;

/**
 * 选中课程后，获取企业人员列表
 */
public interface IAsignCoursePresenter {
    /**
     * companyId is an int here but a String in asignCourse below.
     */
    void getCompanyUser(int companyId, String companyName, String userId);
    void asignCourse(String companyId, int courseId, int userId, String endTime, String orderId);
}
