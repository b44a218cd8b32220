package com.elralia.anpei.presenter;

public interface IMainPresenter {
    /**
     * phoneModel is the only int, and every other argument is a String.
     */
    void addLog(String logIp, String loginDate, int phoneModel, String systemVersion, String softVersion, String uuidString);
}
