package com.elralia.anpei.bean;

/**
 * 省（与 ProvinceBean 字段相同）
 */
public class Province extends ProvinceBean {
}
