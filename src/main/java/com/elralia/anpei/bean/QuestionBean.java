/*
 * Holds a question's id and result status, plus a list position set on the client.
 */
package com.elralia.anpei.bean;

/**
 * 题目列表项；position 只在客户端编号
 */
public class QuestionBean {
    /**
     * Both fields are boxed, so either may be null; unboxing a null one, as in a comparison with
     * an int, throws NullPointerException.
     */
    private Integer questionId;
    private Integer resultStatus;
    /**
     * A primitive int that reads 0 until setPosition is called.
     */
    private int position;

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(Integer resultStatus) {
        this.resultStatus = resultStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
