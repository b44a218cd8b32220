/*
 * Plain Serializable holder for one course the user has: ids, purchase count and time, cover,
 * cut-off date, price, name, and three counters. Every numeric field is primitive, so an unset
 * field reads as 0, not null. Dates stay as Strings with no parsing.
 */
package com.elralia.anpei.bean;

import java.io.Serializable;

/**
 * 用户课程
 */
public class UserCourse implements Serializable {

    private int userId;
    private int userCourseId;
    private int buyNum;
    /**
     * buyTime and cutoffDate are kept as text exactly as set. Comparing them as dates needs
     * parsing elsewhere.
     */
    private String buyTime;
    private String courseCoverImage;
    private int companyId;
    private int courseId;
    private String cutoffDate;
    /**
     * A float, so prices with many decimal places may not be stored exactly. For example, 0.1f
     * holds roughly 0.100000001.
     */
    private float coursePrice;
    private String courseName;
    /**
     * restNum, videosCount and studyCount are independent values. Nothing here derives one from
     * another or keeps them consistent.
     */
    private int restNum;
    private int videosCount;
    private int studyCount;


    public int getVideosCount() {
        return videosCount;
    }

    public void setVideosCount(int videosCount) {
        this.videosCount = videosCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getCourseCoverImage() {
        return courseCoverImage;
    }

    public void setCourseCoverImage(String courseCoverImage) {
        this.courseCoverImage = courseCoverImage;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCutoffDate() {
        return cutoffDate;
    }

    public void setCutoffDate(String cutoffDate) {
        this.cutoffDate = cutoffDate;
    }

    public float getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(float coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getRestNum() {
        return restNum;
    }

    public void setRestNum(int restNum) {
        this.restNum = restNum;
    }

    public int getUserCourseId() {
        return userCourseId;
    }

    public void setUserCourseId(int userCourseId) {
        this.userCourseId = userCourseId;
    }
}
