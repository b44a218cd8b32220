/*
 * Mutable holder for one company size option: an int id, a class label and an explanation text.
 * CompanySize carries the same three fields and is Serializable, while this class is not, so this
 * one cannot travel through Intent extras directly.
 */
package com.elralia.anpei.bean;

public class CompanyClassSizeBean {
    private int companySizeId;
    private String companySizeClass;
    private String companySizeExplain;

    public int getCompanySizeId() {
        return companySizeId;
    }

    public void setCompanySizeId(int companySizeId) {
        this.companySizeId = companySizeId;
    }

    public String getCompanySizeClass() {
        return companySizeClass;
    }

    public void setCompanySizeClass(String companySizeClass) {
        this.companySizeClass = companySizeClass;
    }

    public String getCompanySizeExplain() {
        return companySizeExplain;
    }

    public void setCompanySizeExplain(String companySizeExplain) {
        this.companySizeExplain = companySizeExplain;
    }
}
