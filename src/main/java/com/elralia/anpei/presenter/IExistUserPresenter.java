package com.elralia.anpei.presenter;

public interface IExistUserPresenter {
    /**
     * Takes both an int companyId and a String cmp_id.
     */
    void getCompanyUser(int companyId, String cmp_id, String cmp_name);
}
