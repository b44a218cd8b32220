/*
 * Declares four void lookups, each below province taking its parent level's String.
 */
package com.elralia.anpei.presenter;

/**
 * 省市县街道获取接口
 */
public interface ICityChoosePresenter {
    void getProvince();
    void getCity(String province);
    void getCounty(String city);
    void getStreet(String county);
}
