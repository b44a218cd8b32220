package com.elralia.anpei.presenter;

/**
 * 公司注册
 */
public interface ICompanyRegisterPresenter {
    /**
     * There are twelve parameters and many share a type, so their order must be kept.
     */
    void registerCompany(String companyName, String yyzStr, String address, String name, Integer prov, Integer city, Integer county, Integer street, String phoneStr, Integer size, Integer domain, Integer cardid);
    void getYYZHIZhao(String fileUrl);
}
