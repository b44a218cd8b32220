/*
 * Holds the link, title and description of content to share; every field is a String that stays
 * null until set.
 */
package com.elralia.anpei.bean;

/**
 * 分享内容（Weex 传入）
 */
public class ShareBean {
    private String url;
    private String title;
    private String description;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
