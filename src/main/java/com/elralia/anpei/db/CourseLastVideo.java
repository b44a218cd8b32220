/*
 * Holds three int ids linking a user and a course to the video last watched there, with plain
 * getters and setters; any id never set reads as 0.
 */
package com.elralia.anpei.db;

/**
 * 用户在课程中最后观看的视频
 */
public class CourseLastVideo {
    private int courseId;
    private int userId;
    private int videoId;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
