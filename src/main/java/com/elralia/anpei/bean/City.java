package com.elralia.anpei.bean;

/**
 * 市（与 CityBean 字段相同）
 */
public class City extends CityBean {
}
