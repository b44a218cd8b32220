/*
 * Declares two void calls that take a company search String and a base64 image.
 */
package com.elralia.anpei.presenter;

/**
 * 注册
 */
public interface IUserRegisterPresent {
    void getCompanyList(String search);
    void getIdCard(String imageBase64);
}
