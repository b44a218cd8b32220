package com.elralia.anpei.presenter;

public interface IModifyPwdPresenter {
    /**
     * The current and new passwords are adjacent Strings, so their order matters.
     */
    void resetPwd(int id, String password, String newPwd, String cmp_id, String login_name);
}
