/*
 * Declares one void presenter call that takes a single image String.
 */
package com.elralia.anpei.presenter;

/**
 * 地址注册
 */
public interface IAddressRegPresenter {
    void getYYZHIZhao(String imgStr);
}
