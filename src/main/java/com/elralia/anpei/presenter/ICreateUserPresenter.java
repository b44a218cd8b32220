package com.elralia.anpei.presenter;

public interface ICreateUserPresenter {
    /**
     * companyId is an int while userId is passed as a String.
     */
    void createUser(String userName, String userPhone, int companyId, String companyName, String userId);
}
