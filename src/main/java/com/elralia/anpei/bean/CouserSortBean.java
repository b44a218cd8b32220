/*
 * Mutable holder for a course sort with the same fields as CourseSort except the delete flag,
 * using primitive ints instead of Integer. Because of that, absent numeric values read as 0 rather
 * than null, and since it is not Serializable, instances cannot go through Intent extras without
 * conversion.
 */
package com.elralia.anpei.bean;

public class CouserSortBean {
    private int courseSortId;
    private String courseSortName;
    private String courseSortImage;
    private int domainId;
    private int courseSortType;
    /**
     * A raw int with no ordering logic in this class; any sorting by priority is done by callers.
     */
    private int courseSortPriority;

    public int getCourseSortId() {
        return courseSortId;
    }

    public void setCourseSortId(int courseSortId) {
        this.courseSortId = courseSortId;
    }

    public String getCourseSortName() {
        return courseSortName;
    }

    public void setCourseSortName(String courseSortName) {
        this.courseSortName = courseSortName;
    }

    public String getCourseSortImage() {
        return courseSortImage;
    }

    public void setCourseSortImage(String courseSortImage) {
        this.courseSortImage = courseSortImage;
    }

    public int getDomainId() {
        return domainId;
    }

    public void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public int getCourseSortType() {
        return courseSortType;
    }

    public void setCourseSortType(int courseSortType) {
        this.courseSortType = courseSortType;
    }

    public int getCourseSortPriority() {
        return courseSortPriority;
    }

    public void setCourseSortPriority(int courseSortPriority) {
        this.courseSortPriority = courseSortPriority;
    }
}
