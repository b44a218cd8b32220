/*
 * Plain data holder for a training plan's name, price and status, plus a list of
 * UserStudyingCourse entries. Getters return the stored references unchanged.
 */
package com.elralia.anpei.bean;

import java.util.List;

/**
 * 培训计划
 */
public class TrainPlay {
    private String trainPlayName;
    private Integer trainPlayPrice;
    private Integer status;
    /**
     * The getter hands back this same list object, not a copy. Changes made through it are visible
     * to every holder of this TrainPlay. The list is null until set.
     */
    private List<UserStudyingCourse> userStudyingCourse;

    public String getTrainPlayName() {
        return trainPlayName;
    }

    public void setTrainPlayName(String trainPlayName) {
        this.trainPlayName = trainPlayName;
    }

    public Integer getTrainPlayPrice() {
        return trainPlayPrice;
    }

    public void setTrainPlayPrice(Integer trainPlayPrice) {
        this.trainPlayPrice = trainPlayPrice;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<UserStudyingCourse> getUserStudyingCourse() {
        return userStudyingCourse;
    }

    public void setUserStudyingCourse(List<UserStudyingCourse> userStudyingCourse) {
        this.userStudyingCourse = userStudyingCourse;
    }
}
