package com.elralia.anpei.presenter;

public interface ICreateUserPresenter {
    /**
     * companyId is an int while sessionId is passed as a String.
     */
    void createUser(String userPhone, String userName, int companyId, String sessionId, String userDevice);
}
