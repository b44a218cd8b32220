/*
 * Holds one company's id and name.
 */
package com.elralia.anpei.bean;

/**
 * 企业（注册时选择所属企业）
 */
public class CompanyBean {
    /**
     * A primitive int, so it reads 0 when never set and cannot use null to mark a missing company.
     */
    private int companyId;
    private String companyName;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
