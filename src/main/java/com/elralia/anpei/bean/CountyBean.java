/*
 * Holds one county's id and name under fields named for districts.
 */
package com.elralia.anpei.bean;

/**
 * 区县（服务器字段为 district）
 */
public class CountyBean {
    /**
     * A primitive int, so it reads 0 when never set and is never null.
     */
    private int districtId;
    private String districtName;

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
