/*
 * Receives two lookups used in registration: the company list or a failure code, and ID card
 * fields as a string map or a bare failure.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.CompanyBean;

import java.util.List;
import java.util.Map;

public abstract interface IUserRegisterView {
    public abstract void loadCompanySuccess(List<CompanyBean> companies);

    public abstract void loadCompanyFailed(String code);

    public abstract void loadIdCardSuccess(Map<String, String> idCard);

    public abstract void loadIdCardFailed();
}
