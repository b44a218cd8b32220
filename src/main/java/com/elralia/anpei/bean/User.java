/*
 * Holds one user's identity, contact and profile data, company, several tokens and time strings.
 * Being Serializable, a whole User can be passed through an Intent or Bundle.
 */
package com.elralia.anpei.bean;

import java.io.Serializable;

/**
 * 用户（登录与企业用户列表的返回；sortLetters 只在客户端用于按拼音排序）
 */
public class User implements Serializable {
    /**
     * A primitive int that reads 0 when absent; most other numeric fields are Integer and read
     * null.
     */
    private int userId;
    private String userName;
    private String userPhone;
    private String userPass;
    private String userHeadImage;
    /**
     * Sex and age are kept as Strings, so no numeric check applies to age.
     */
    private String userSex;
    private String userAge;
    /**
     * A primitive int, so an absent value cannot be told apart from 0.
     */
    private int isType;
    /**
     * Boxed, so a null trainType or companyId must be checked before unboxing, or it throws
     * NullPointerException.
     */
    private Integer trainType;
    private Integer companyId;
    /**
     * Stored beside companyId; nothing here keeps the two in step.
     */
    private String companyName;
    /**
     * Several tokens are kept side by side, and this class does not choose between them.
     */
    private String userToken;
    /**
     * Times are Strings that nothing here parses or orders.
     */
    private String userCreateTime;
    private String androidToken;
    private String iosToken;
    private String inHouseToken;
    private Integer actorId;
    /**
     * An Integer flag whose values this class gives no meaning to.
     */
    private Integer isDelete;
    private String userLoginTime;
    private String sortLetters;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    public Integer getTrainType() {
        return trainType;
    }

    public void setTrainType(Integer trainType) {
        this.trainType = trainType;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserCreateTime() {
        return userCreateTime;
    }

    public void setUserCreateTime(String userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public String getAndroidToken() {
        return androidToken;
    }

    public void setAndroidToken(String androidToken) {
        this.androidToken = androidToken;
    }

    public String getIosToken() {
        return iosToken;
    }

    public void setIosToken(String iosToken) {
        this.iosToken = iosToken;
    }

    public String getInHouseToken() {
        return inHouseToken;
    }

    public void setInHouseToken(String inHouseToken) {
        this.inHouseToken = inHouseToken;
    }

    public Integer getActorId() {
        return actorId;
    }

    public void setActorId(Integer actorId) {
        this.actorId = actorId;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public String getUserLoginTime() {
        return userLoginTime;
    }

    public void setUserLoginTime(String userLoginTime) {
        this.userLoginTime = userLoginTime;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * Setting it changes only this object, and the field is serialized along with the rest.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
