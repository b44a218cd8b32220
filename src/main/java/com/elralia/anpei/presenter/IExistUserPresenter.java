package com.elralia.anpei.presenter;

public interface IExistUserPresenter {
    /**
     * Takes an int companyId and a String sessionId.
     */
    void getCompanyUser(int companyId, String sessionId, String userDevice);
}
