/*
 * Declares one void password change that takes both the old and new password Strings.
 */
package com.elralia.anpei.presenter;

public interface IModifyPwdPresenter {
    void resetPwd(int userId, String password, String newPwd, String sessionId, String userDevice);
}
