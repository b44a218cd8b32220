/*
 * Groups one chapter, given by id and name, with the NewVideo entries it contains; accessors only,
 * no logic.
 */
package com.elralia.anpei.bean;

import java.util.List;

/**
 * 课程章节及其视频
 */
public class Videos {
    /**
     * Boxed Integer, so an absent id stays null instead of becoming 0.
     */
    private Integer contentId;
    private String contentName;
    private List<NewVideo> videos;

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public List<NewVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<NewVideo> videos) {
        this.videos = videos;
    }
}
