/*
 * Implements Parcelable, so a whole UserBean can go into an Intent or Bundle and be rebuilt on the
 * other side by CREATOR. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order. Every numeric field is a boxed Integer, so any of them can stay null through the
 * trip, and the Strings keep null as well.
 */
package com.elralia.anpei.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 完善信息时在各步骤之间传递的用户资料（只在客户端使用）
 */
public class UserBean implements Parcelable {
    private Integer userId;
    private Integer companyId;
    private String companyName;
    private String userName;
    private String idCardNumber;
    private String idCardUrl;
    private String userHeaderUrl;
    private Integer userType;
    private Integer trainType;
    private Integer healthCondition;
    private Integer positionalTitles;
    private Integer job;

    /**
     * Empty constructor for building a bean field by field before it is parcelled.
     */
    public UserBean() {
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getIdCardUrl() {
        return idCardUrl;
    }

    public void setIdCardUrl(String idCardUrl) {
        this.idCardUrl = idCardUrl;
    }

    public String getUserHeaderUrl() {
        return userHeaderUrl;
    }

    public void setUserHeaderUrl(String userHeaderUrl) {
        this.userHeaderUrl = userHeaderUrl;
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

    public Integer getHealthCondition() {
        return healthCondition;
    }

    public void setHealthCondition(Integer healthCondition) {
        this.healthCondition = healthCondition;
    }

    public Integer getPositionalTitles() {
        return positionalTitles;
    }

    public void setPositionalTitles(Integer positionalTitles) {
        this.positionalTitles = positionalTitles;
    }

    public Integer getJob() {
        return job;
    }

    public void setJob(Integer job) {
        this.job = job;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * writeValue is used for the Integer fields because it writes a type tag and so carries null.
     * writeString also carries null, so gaps in a partly filled bean survive the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel format, and the constructor below reads fields in exactly
        // this sequence. A field that is added, removed or moved must change both places the same
        // way, or every later field is read into the wrong slot.
        dest.writeValue(this.userId);
        dest.writeValue(this.companyId);
        dest.writeString(this.companyName);
        dest.writeString(this.userName);
        dest.writeString(this.idCardNumber);
        dest.writeString(this.idCardUrl);
        dest.writeString(this.userHeaderUrl);
        // Example: a null userType is written as a null marker, readValue returns null, and the
        // cast to Integer gives null back.
        dest.writeValue(this.userType);
        dest.writeValue(this.trainType);
        dest.writeValue(this.healthCondition);
        dest.writeValue(this.positionalTitles);
        dest.writeValue(this.job);
    }

    /**
     * Reads the fields back in writeToParcel's order.
     */
    protected UserBean(Parcel in) {
        // Integer's class loader is enough for readValue here, since only Integer or null was
        // written.
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.companyId = (Integer) in.readValue(Integer.class.getClassLoader());
        // readString returns null where writeString wrote null.
        this.companyName = in.readString();
        this.userName = in.readString();
        this.idCardNumber = in.readString();
        this.idCardUrl = in.readString();
        this.userHeaderUrl = in.readString();
        this.userType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trainType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.healthCondition = (Integer) in.readValue(Integer.class.getClassLoader());
        this.positionalTitles = (Integer) in.readValue(Integer.class.getClassLoader());
        this.job = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so renaming it
     * breaks that lookup.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            // Used for arrays of UserBean, whose slots start null.
            return new UserBean[size];
        }
    };
}
