package com.elralia.anpei.bean;

/**
 * 街道（与 StreetBean 字段相同）
 */
public class Street extends StreetBean {
}
