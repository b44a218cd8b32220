/*
 * Generic holder of an info string plus a payload of type T, with plain accessors and no checks.
 */
package com.elralia.anpei.bean;

public class ResultAjax <T>{
    private String ajaxInfo;
    private T ajaxObject;

    public String getAjaxInfo() {
        return ajaxInfo;
    }

    public void setAjaxInfo(String ajaxInfo) {
        this.ajaxInfo = ajaxInfo;
    }

    public T getAjaxObject() {
        return ajaxObject;
    }

    public void setAjaxObject(T ajaxObject) {
        this.ajaxObject = ajaxObject;
    }
}
