package com.elralia.anpei.presenter;

public interface IModifyInfoPresenter {
    /**
     * userId is the only int, and userSex is passed as a String.
     */
    void updateUserInfo(int userId, String userName, String userSex, String userHeadImage, String sessionId, String userDevice);
}
