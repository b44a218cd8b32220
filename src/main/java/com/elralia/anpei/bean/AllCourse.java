/*
 * Serializable holder for one course domain: its int id, name, image string and the list of
 * CourseSort entries grouped under it. Because it is Serializable, an AllCourse can be put into an
 * Intent or Bundle, provided the list object and every CourseSort in it serialize too, and
 * CourseSort is declared Serializable.
 */
package com.elralia.anpei.bean;

import java.io.Serializable;
import java.util.List;

public class AllCourse implements Serializable {

    private int domainId;
    private String domainName;
    private String domainImage;
    /**
     * Null until setCourseSorts is called; the getter returns the same list reference, so changes
     * a caller makes to it show up in this object.
     */
    private List<CourseSort> courseSorts;

    public List<CourseSort> getCourseSorts() {
        return courseSorts;
    }

    public void setCourseSorts(List<CourseSort> courseSorts) {
        this.courseSorts = courseSorts;
    }

    public int getDomainId() {
        return domainId;
    }

    public void setDomainId(int domainId) {
        this.domainId = domainId;
    }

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
}
