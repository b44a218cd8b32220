/*
 * Holds one entry of an exam list: id, name, timing, type, and whether recognition or a photo is
 * needed.
 */
package com.elralia.anpei.bean;

/**
 * 考试列表项
 */
public class ExamListBean {
    private int examId;
    private String examName;
    /**
     * A long; nothing in this class converts or checks it.
     */
    private long startTime;
    /**
     * Stored as given, with no range check.
     */
    private int examTimeAll;
    /**
     * Stored as a plain int; this class gives no meaning to its values.
     */
    private int examType;
    /**
     * A boolean, while needPhoto below is an int flag; they default to false and 0.
     */
    private boolean needRecognize;
    private int needPhoto;

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getExamTimeAll() {
        return examTimeAll;
    }

    public void setExamTimeAll(int examTimeAll) {
        this.examTimeAll = examTimeAll;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public boolean isNeedRecognize() {
        return needRecognize;
    }

    public void setNeedRecognize(boolean needRecognize) {
        this.needRecognize = needRecognize;
    }

    public int getNeedPhoto() {
        return needPhoto;
    }

    public void setNeedPhoto(int needPhoto) {
        this.needPhoto = needPhoto;
    }
}
