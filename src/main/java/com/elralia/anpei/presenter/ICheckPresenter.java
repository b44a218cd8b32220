package com.elralia.anpei.presenter;

public interface ICheckPresenter {
    /**
     * userId is an Integer and may be null, and the company is given as id and name Strings.
     */
    void idnumber(Integer userId, String name, String companyId, String companyName);
}
