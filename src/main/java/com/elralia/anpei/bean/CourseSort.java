/*
 * Serializable record of a course sort: id, name, image, owning domain id, type, priority and
 * delete flag. It is the element type of the courseSorts list in AllCourse, so an AllCourse can
 * serialize only because these entries can too.
 */
package com.elralia.anpei.bean;

import java.io.Serializable;

public class CourseSort implements Serializable {
    /**
     * All numeric fields are boxed Integers that stay null until set, so comparing or unboxing
     * them, for example when ordering by priority, needs a null check first.
     */
    private Integer courseSortId;
    private String courseSortName;
    private String courseSortImage;
    /**
     * Id of the owning domain; nothing here checks it against the AllCourse whose list holds this
     * sort.
     */
    private Integer domainId;
    private Integer courseSortType;
    private Integer courseSortPriority;
    private Integer isDelete;

    public Integer getCourseSortId() {
        return courseSortId;
    }

    public void setCourseSortId(Integer courseSortId) {
        this.courseSortId = courseSortId;
    }

    public String getCourseSortImage() {
        return courseSortImage;
    }

    public void setCourseSortImage(String courseSortImage) {
        this.courseSortImage = courseSortImage;
    }

    public String getCourseSortName() {
        return courseSortName;
    }

    public void setCourseSortName(String courseSortName) {
        this.courseSortName = courseSortName;
    }

    public Integer getCourseSortType() {
        return courseSortType;
    }

    public void setCourseSortType(Integer courseSortType) {
        this.courseSortType = courseSortType;
    }

    public Integer getCourseSortPriority() {
        return courseSortPriority;
    }

    public void setCourseSortPriority(Integer courseSortPriority) {
        this.courseSortPriority = courseSortPriority;
    }

    public Integer getDomainId() {
        return domainId;
    }

    public void setDomainId(Integer domainId) {
        this.domainId = domainId;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }
}
