package com.elralia.anpei.presenter;

public interface IMainPresenter {
    /**
     * method is the only int, and every other argument is a String.
     */
    void addLog(String typeId, String cmp_name, int method, String loginName, String url, String cmp_id);
}
