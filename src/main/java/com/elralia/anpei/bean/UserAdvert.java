/*
 * Plain data holder for one advert: id, title, cover, target URL, an extra parameter string and a
 * type code. Only advertType is a primitive.
 */
package com.elralia.anpei.bean;

/**
 * 首页广告
 */
public class UserAdvert {

    private Integer advertId;
    private String advertTitle;
    private String advertCover;
    private String advertUrl;
    private String extraParam;
    /**
     * A primitive int, so an unset value reads as 0 rather than null. A caller cannot tell a
     * missing type apart from type 0.
     */
    private int advertType;


    public String getAdvertTitle() {
        return advertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public Integer getAdvertId() {
        return advertId;
    }

    public void setAdvertId(Integer advertId) {
        this.advertId = advertId;
    }

    public String getAdvertCover() {
        return advertCover;
    }

    public void setAdvertCover(String advertCover) {
        this.advertCover = advertCover;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public int getAdvertType() {
        return advertType;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

}
