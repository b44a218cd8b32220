/*
 * Holds one course comment together with its author's name and head image.
 */
package com.elralia.anpei.bean;

/**
 * 课程评论
 */
public class Comment {
    private String commentContent;
    /**
     * Kept as a String; nothing here parses it as a date.
     */
    private String commentTime;
    /**
     * A float, so fractional ranks fit; it reads 0 when never set.
     */
    private float commentRank;
    private String userName;
    /**
     * An image address string that is null until set.
     */
    private String userHeadImage;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public float getCommentRank() {
        return commentRank;
    }

    public void setCommentRank(float commentRank) {
        this.commentRank = commentRank;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }
}
