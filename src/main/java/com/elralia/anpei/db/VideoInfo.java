/*
 * Stores a user's playback position in one video: the video's address, a seek time and the user
 * and video ids, kept in plain fields with getters and setters.
 */
package com.elralia.anpei.db;

/**
 * 视频观看进度
 */
public class VideoInfo {
    private String videoUrl;
    /**
     * Primitive int, so a position never set reads as 0.
     */
    private int seekTime;
    private int userId;
    private int videoId;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getSeekTime() {
        return seekTime;
    }

    public void setSeekTime(int seekTime) {
        this.seekTime = seekTime;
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
