/*
 * Declares company registration plus the image-string call IAddressRegPresenter also declares.
 */
package com.elralia.anpei.presenter;

/**
 * 公司注册
 */
public interface ICompanyRegisterPresenter {
    /**
     * All six id arguments are boxed Integers, so each may be null.
     */
    void registerCompany(String licenseUrl, String licenseNumber, String companyName, String companyPhone, Integer provinceId, Integer cityId, Integer districtId, Integer streetId, String detailedAddress, Integer domainId, Integer courseSortId, Integer companySizeId);
    void getYYZHIZhao(String imgStr);
}
