/*
 * Holds one street's id and name.
 */
package com.elralia.anpei.bean;

/**
 * 街道
 */
public class StreetBean {
    /**
     * A primitive int, so it reads 0 when never set and is never null.
     */
    private int streetId;
    private String streetName;

    public int getStreetId() {
        return streetId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}
