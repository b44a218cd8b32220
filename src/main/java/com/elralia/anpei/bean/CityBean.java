/*
 * Holds one city's numeric id and name.
 */
package com.elralia.anpei.bean;

/**
 * 市
 */
public class CityBean {
    /**
     * A primitive int, so it reads 0 when never set and is never null.
     */
    private int cityId;
    private String cityName;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
