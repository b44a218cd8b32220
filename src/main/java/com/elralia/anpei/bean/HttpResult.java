/*
 * Generic envelope pairing an info string with a payload of type T. T is erased at runtime, so a
 * deserializer has to be given the concrete payload type separately.
 */
package com.elralia.anpei.bean;

import java.io.Serializable;

public class HttpResult<T> implements Serializable {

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
