package com.elralia.anpei.bean.rxListenerClass;

/**
 * 完善信息-照片结果
 */

public class CompleteInfoImageBean {
}
