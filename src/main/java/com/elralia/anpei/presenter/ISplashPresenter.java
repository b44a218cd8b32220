package com.elralia.anpei.presenter;

public interface ISplashPresenter {
    /**
     * appVersion is a primitive int, and deviceId is passed along with the credentials.
     */
    void login4App(String mobile, String password, int appVersion, String deviceId);
}
