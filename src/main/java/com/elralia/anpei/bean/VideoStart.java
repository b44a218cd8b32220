/*
 * Plain data holder for a start-up video record. It has the same five fields as
 * UserInfo.SmallVideoDataBean but is neither Serializable nor Parcelable. smallVideosId and
 * isDelete are ints that read 0 when unset, and recordUploadSpace is an Integer that may be null.
 */
package com.elralia.anpei.bean;

/**
 * 启动视频
 */
public class VideoStart {

    private int smallVideosId;
    private String headVideosUrl;
    private String footVideosUrl;
    private int isDelete;
    /**
     * Boxed, so the getter may return null. Unboxing that result into an int throws
     * NullPointerException.
     */
    private Integer recordUploadSpace;

    public int getSmallVideosId() {
        return smallVideosId;
    }

    public void setSmallVideosId(int smallVideosId) {
        this.smallVideosId = smallVideosId;
    }

    public String getHeadVideosUrl() {
        return headVideosUrl;
    }

    public void setHeadVideosUrl(String headVideosUrl) {
        this.headVideosUrl = headVideosUrl;
    }

    public String getFootVideosUrl() {
        return footVideosUrl;
    }

    public void setFootVideosUrl(String footVideosUrl) {
        this.footVideosUrl = footVideosUrl;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public Integer getRecordUploadSpace() {
        return recordUploadSpace;
    }

    public void setRecordUploadSpace(Integer recordUploadSpace) {
        this.recordUploadSpace = recordUploadSpace;
    }
}
