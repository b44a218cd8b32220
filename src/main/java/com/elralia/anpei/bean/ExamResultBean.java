/*
 * Holds one exam's outcome: the same identity and timing fields as ExamListBean, plus the score
 * reached and the pass mark.
 */
package com.elralia.anpei.bean;

/**
 * 考试结果
 */
public class ExamResultBean {
    /**
     * The int fields read 0 when never set.
     */
    private int examId;
    private String examName;
    /**
     * A long, like ExamListBean.startTime, with no conversion here.
     */
    private long startTime;
    private int examTimeAll;
    /**
     * Nothing here compares totalScore with examPassScore, so deciding a pass is left to the
     * caller.
     */
    private int totalScore;
    private int examPassScore;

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

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getExamPassScore() {
        return examPassScore;
    }

    public void setExamPassScore(int examPassScore) {
        this.examPassScore = examPassScore;
    }
}
