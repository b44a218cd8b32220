/*
 * Declares two void payment calls sharing trailing cmp_id and cmp_name String arguments.
 */
package com.elralia.anpei.presenter;

/**
 * 获取支付宝与微信支付接口
 */
public interface IPayMoneyPresenter {
    void payCourseSuccess(Integer orderId, String cmp_id, String cmp_name);
    void joinFreeCourse(Integer sortId, Integer id, String cmp_id, String cmp_name);
}
