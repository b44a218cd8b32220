/*
 * Holds one question for display: its ids and order, type, text, whether the analysis is shown,
 * and its answer options as ItemsBean entries. Each option carries its own answer and selection
 * state, so a question's full state is read from both levels.
 */
package com.elralia.anpei.bean;

import java.util.List;

/**
 * 题目详情：isLast 0 为第一题、2 为最后一题；questionType 0 判断、1 单选、2 多选；
 * questionStatus 1 时显示解析。
 */
public class QuestionDetailBean {
    /**
     * Every Integer field here may be null, and comparing one with an int literal unboxes it and
     * throws NullPointerException when it is null.
     */
    private Integer questionId;
    private Integer questionSort;
    /**
     * Only 0 and 2 are named above, so a test for first or last compares against those two values.
     */
    private Integer isLast;
    /**
     * A String, kept apart from the Integer questionSort; nothing here links the two.
     */
    private String questionNumber;
    private Integer questionType;
    private String questionContent;
    /**
     * Only the value 1 is named above; the analysis text is held whatever this value is.
     */
    private Integer questionStatus;
    private String questionAnalysis;
    /**
     * May be null or empty; nothing here guarantees that options exist.
     */
    private List<ItemsBean> items;

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getQuestionSort() {
        return questionSort;
    }

    public void setQuestionSort(Integer questionSort) {
        this.questionSort = questionSort;
    }

    public Integer getIsLast() {
        return isLast;
    }

    public void setIsLast(Integer isLast) {
        this.isLast = isLast;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public void setQuestionType(Integer questionType) {
        this.questionType = questionType;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public Integer getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(Integer questionStatus) {
        this.questionStatus = questionStatus;
    }

    public String getQuestionAnalysis() {
        return questionAnalysis;
    }

    public void setQuestionAnalysis(String questionAnalysis) {
        this.questionAnalysis = questionAnalysis;
    }

    /**
     * Returns the stored list itself, so changes made to it change this bean.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * 选项：isAnswer 为 null 时可作答，1 正确、0 错误；selectStatus 非 null 表示已选。
     */
    public static class ItemsBean {
        /**
         * Boxed because null is itself a state for isAnswer and selectStatus, so checks must test
         * for null before unboxing.
         */
        private Integer answerId;
        private String answerContent;
        private Integer isAnswer;
        private Integer selectStatus;

        public Integer getAnswerId() {
            return answerId;
        }

        public void setAnswerId(Integer answerId) {
            this.answerId = answerId;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public Integer getIsAnswer() {
            return isAnswer;
        }

        public void setIsAnswer(Integer isAnswer) {
            this.isAnswer = isAnswer;
        }

        public Integer getSelectStatus() {
            return selectStatus;
        }

        public void setSelectStatus(Integer selectStatus) {
            this.selectStatus = selectStatus;
        }
    }
}
