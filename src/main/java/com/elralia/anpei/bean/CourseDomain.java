/*
 * Serializable record of a course domain holding an image string, a name, an id and a delete flag,
 * each settable with no checks.
 */
package com.elralia.anpei.bean;

import java.io.Serializable;

public class CourseDomain implements Serializable {
    private String domainImage;
    private String domainName;
    /**
     * isDelete and domainId are boxed Integers, so they stay null until set; unboxing either one
     * into an int while it is null throws NullPointerException.
     */
    private Integer isDelete;
    private Integer domainId;

    public String getDomainImage() {
        return domainImage;
    }

    public void setDomainImage(String domainImage) {
        this.domainImage = domainImage;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public Integer getDomainId() {
        return domainId;
    }

    public void setDomainId(Integer domainId) {
        this.domainId = domainId;
    }
}
