package com.elralia.anpei.presenter;

public interface IModifyInfoPresenter {
    /**
     * id is the only int, and status is passed as a String.
     */
    void updateUserInfo(int id, String cmp_name, String phone, String email, String status, String login_name);
}
