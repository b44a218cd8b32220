/*
 * Plain data holder for a training plan: ids, name, cover, price, course period, summary, user and
 * train type codes, and a deadline value. Every field is a boxed type or an Object, so each starts
 * as null. A getter can return null, and unboxing that result into a primitive throws
 * NullPointerException.
 */
package com.elralia.anpei.bean;

/**
 * 培训计划
 */
public class TrainPlanBean {

    private Integer trainPlayId;
    private String trainPlayName;
    private String trainPlayCover;
    /**
     * Declared as Object, so it holds whatever value was set. Callers must check its runtime type
     * before casting.
     */
    private Object trainPlayExplain;
    /**
     * A Double here, while TrainPlay stores its price as an Integer, so values cannot be copied
     * between the two classes without converting them.
     */
    private Double trainPlayPrice;
    private Integer coursePeriod;
    private String courseSummary;
    private Integer userId;
    private Integer userType;
    private Integer trainType;
    /**
     * Kept as a raw Long. This class does no date conversion, so the unit is whatever the setter
     * was given.
     */
    private Long deadTime;

    public Integer getTrainPlayId() {
        return trainPlayId;
    }

    public void setTrainPlayId(Integer trainPlayId) {
        this.trainPlayId = trainPlayId;
    }

    public String getTrainPlayName() {
        return trainPlayName;
    }

    public void setTrainPlayName(String trainPlayName) {
        this.trainPlayName = trainPlayName;
    }

    public String getTrainPlayCover() {
        return trainPlayCover;
    }

    public void setTrainPlayCover(String trainPlayCover) {
        this.trainPlayCover = trainPlayCover;
    }

    public Object getTrainPlayExplain() {
        return trainPlayExplain;
    }

    public void setTrainPlayExplain(Object trainPlayExplain) {
        this.trainPlayExplain = trainPlayExplain;
    }

    public Double getTrainPlayPrice() {
        return trainPlayPrice;
    }

    public void setTrainPlayPrice(Double trainPlayPrice) {
        this.trainPlayPrice = trainPlayPrice;
    }

    public Integer getCoursePeriod() {
        return coursePeriod;
    }

    public void setCoursePeriod(Integer coursePeriod) {
        this.coursePeriod = coursePeriod;
    }

    public String getCourseSummary() {
        return courseSummary;
    }

    public void setCourseSummary(String courseSummary) {
        this.courseSummary = courseSummary;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Integer getTrainType() {
        return trainType;
    }

    public void setTrainType(Integer trainType) {
        this.trainType = trainType;
    }

    public Long getDeadTime() {
        return deadTime;
    }

    public void setDeadTime(Long deadTime) {
        this.deadTime = deadTime;
    }
}
