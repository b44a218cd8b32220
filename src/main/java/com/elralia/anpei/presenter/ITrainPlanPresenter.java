/*
 * Declares two void package calls, and only the pay-info call takes payType and courseOutDay.
 */
package com.elralia.anpei.presenter;

/**
 * 获取支付宝与微信支付接口
 */
public interface ITrainPlanPresenter {
    void getUserCoursePackage(Integer userId, String sessionId);
    void getUserCoursePackagePayInfo(Integer pkgId, Integer payType, Integer courseOutDay, String cmp_id);
}
