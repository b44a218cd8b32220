package com.elralia.anpei.bean;

/**
 * 培训计划支付信息（与 PayInfo 字段相同）
 */
public class UserCoursePackagePayBean extends PayInfo {
}
