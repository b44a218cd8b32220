/*
 * Plain data holder for one course in progress: its id, name, cover and two counts, read and
 * written only through getters and setters that store and return values unchanged.
 */
package com.elralia.anpei.bean;

/**
 * 培训计划中正在学习的课程
 */
public class UserStudyingCourse {
    private int courseId;
    private String courseName;
    private String courseCover;
    /**
     * Both counts are primitive ints, so a value never set reads as 0 and cannot be told apart
     * from a real zero.
     */
    private int studyCount;
    private int videosCount;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getVideosCount() {
        return videosCount;
    }

    public void setVideosCount(int videosCount) {
        this.videosCount = videosCount;
    }
}
