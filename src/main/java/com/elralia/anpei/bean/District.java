package com.elralia.anpei.bean;

/**
 * 区县（与 CountyBean 字段相同）
 */
public class District extends CountyBean {
}
