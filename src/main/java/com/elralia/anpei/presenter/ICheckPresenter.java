package com.elralia.anpei.presenter;

public interface ICheckPresenter {
    /**
     * userId is an Integer and may be null, and the other arguments are Strings.
     */
    void idnumber(Integer userId, String idNumber, String userDevice, String sessionId);
}
