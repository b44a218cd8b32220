package com.elralia.anpei.bean.rxListenerClass;

/**
 * 未报检接口
 */

public class WXDInspectionBean {
}
