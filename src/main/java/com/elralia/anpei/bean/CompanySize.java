/*
 * Serializable holder for a company size option with a class label, an explanation text and an int
 * id, the same fields as CompanyClassSizeBean. Being Serializable lets it travel in Intent extras
 * or Bundles; no serialVersionUID is declared, so one is computed from the class shape.
 */
package com.elralia.anpei.bean;

import java.io.Serializable;

public class CompanySize implements Serializable {
    private String companySizeClass;
    private String companySizeExplain;
    private int companySizeId;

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

    public int getCompanySizeId() {
        return companySizeId;
    }

    public void setCompanySizeId(int companySizeId) {
        this.companySizeId = companySizeId;
    }
}
