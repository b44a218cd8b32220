/*
 * Serializable, mutable record of one course: credit and price figures, period and study-time
 * counts, review statistics, teacher, company and sort names, open time and a video count. Every
 * field has a plain getter and setter with no checks or conversion, so values are kept exactly as
 * set. Being Serializable lets a Course be put into an Intent or Bundle to pass between screens.
 * Primitive fields start at 0 and String fields at null until set.
 */
package com.elralia.anpei.bean;

import java.io.Serializable;

public class Course implements Serializable {

    /**
     * Kept as a plain string; this class neither loads nor checks it.
     */
    private String courseCoverImage;
    /**
     * Credit, price and comment rank are floats, so a decimal such as 0.1 is held as the nearest
     * binary fraction rather than exactly.
     */
    private float courseCredit;
    /**
     * Primitive int, so an unset id reads as 0, which cannot be told apart from a real id of 0.
     */
    private int courseId;
    private String courseIntroduce;
    private String courseName;
    private float coursePrice;
    private int coursePeriod;
    private int coursePreferential;
    /**
     * Refers to a course sort by id, while the matching name is carried separately in
     * courseSortName; nothing here keeps the two in step.
     */
    private int courseSortId;
    private int courseStudyTime;
    private String courseTeacher;
    private int courseType;
    /**
     * A raw int, unlike the nullable Integer used for the same flag in CourseDomain and
     * CourseSort, so a missing value here becomes 0.
     */
    private int isDelete;
    private int learnCount;
    /**
     * Rank and count are independent fields; nothing here derives one from the other or holds the
     * rank to any scale.
     */
    private float commentRank;
    private int commentCount;
    private String userName;
    private String companyName;
    /**
     * Kept as text and never parsed into a date, so whatever format is set is stored unchanged.
     */
    private String courseOpenTime;
    private String coursePeopleUse;
    private String courseSortName;
    /**
     * Status and type are plain ints with no constants defined in this class, so it attaches no
     * meaning to any particular value.
     */
    private int courseStatus;
    /**
     * Stored as given and not computed from any list of videos.
     */
    private int videosCount;

    public int getVideosCount() {
        return videosCount;
    }

    public void setVideosCount(int videosCount) {
        this.videosCount = videosCount;
    }

    public String getCourseSortName() {
        return courseSortName;
    }

    public void setCourseSortName(String courseSortName) {
        this.courseSortName = courseSortName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public float getCommentRank() {
        return commentRank;
    }

    public void setCommentRank(float commentRank) {
        this.commentRank = commentRank;
    }

    public String getCourseCoverImage() {
        return courseCoverImage;
    }

    public void setCourseCoverImage(String courseCoverImage) {
        this.courseCoverImage = courseCoverImage;
    }

    public float getCourseCredit() {
        return courseCredit;
    }

    public void setCourseCredit(float courseCredit) {
        this.courseCredit = courseCredit;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseIntroduce() {
        return courseIntroduce;
    }

    public void setCourseIntroduce(String courseIntroduce) {
        this.courseIntroduce = courseIntroduce;
    }

    public String getCourseOpenTime() {
        return courseOpenTime;
    }

    public void setCourseOpenTime(String courseOpenTime) {
        this.courseOpenTime = courseOpenTime;
    }

    public String getCoursePeopleUse() {
        return coursePeopleUse;
    }

    public void setCoursePeopleUse(String coursePeopleUse) {
        this.coursePeopleUse = coursePeopleUse;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public float getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(float coursePrice) {
        this.coursePrice = coursePrice;
    }

    public int getCoursePeriod() {
        return coursePeriod;
    }

    public void setCoursePeriod(int coursePeriod) {
        this.coursePeriod = coursePeriod;
    }

    public int getCoursePreferential() {
        return coursePreferential;
    }

    public void setCoursePreferential(int coursePreferential) {
        this.coursePreferential = coursePreferential;
    }

    public int getCourseSortId() {
        return courseSortId;
    }

    public void setCourseSortId(int courseSortId) {
        this.courseSortId = courseSortId;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public int getCourseStudyTime() {
        return courseStudyTime;
    }

    public void setCourseStudyTime(int courseStudyTime) {
        this.courseStudyTime = courseStudyTime;
    }

    public String getCourseTeacher() {
        return courseTeacher;
    }

    public void setCourseTeacher(String courseTeacher) {
        this.courseTeacher = courseTeacher;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getLearnCount() {
        return learnCount;
    }

    public void setLearnCount(int learnCount) {
        this.learnCount = learnCount;
    }
}
