/*
 * Holds one province's id and name.
 */
package com.elralia.anpei.bean;

/**
 * 省
 */
public class ProvinceBean {
    /**
     * A primitive int, so it reads 0 when never set and is never null.
     */
    private int provinceId;
    private String provinceName;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
