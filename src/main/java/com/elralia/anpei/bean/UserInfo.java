/*
 * Holds the logged-in user's profile, token, company data, and two lists: video entries and
 * grid-cell entries. It moves the whole object through an Android Parcel. writeToParcel writes the
 * fields in a fixed order and the Parcel constructor, reached through CREATOR, reads them back in
 * the same order. The two nested list element classes are Serializable, which is how writeList
 * stores them inside the Parcel.
 */
package com.elralia.anpei.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录后用户信息
 */
public class UserInfo implements Parcelable {

    private int userId;
    private String userName;
    private String userPhone;
    private String userHeadImage;
    /**
     * isType is a primitive int and is written with writeInt. userType, trainType and companyId
     * are Integers, written with writeValue so null is kept.
     */
    private int isType;
    private Integer userType;
    private Integer trainType;
    private Integer companyId;
    private String companyName;
    private String userSex;
    private String userAge;
    private String payType;
    /**
     * The token is written into the Parcel with the other Strings, so it is present in every copy
     * made through CREATOR.
     */
    private String userToken;
    private List<SmallVideoDataBean> smallVideoData;
    private List<CellDataBean> cellData;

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

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public List<SmallVideoDataBean> getSmallVideoData() {
        return smallVideoData;
    }

    public void setSmallVideoData(List<SmallVideoDataBean> smallVideoData) {
        this.smallVideoData = smallVideoData;
    }

    public List<CellDataBean> getCellData() {
        return cellData;
    }

    public void setCellData(List<CellDataBean> cellData) {
        this.cellData = cellData;
    }

    /**
     * One video entry inside the user data. Serializable so that Parcel.writeList can store it by
     * falling back to Java serialization. recordUploadSpace is an Integer and may be null.
     */
    public static class SmallVideoDataBean implements Serializable {

        private int smallVideosId;
        private String headVideosUrl;
        private String footVideosUrl;
        private int isDelete;
        private Integer recordUploadSpace;

        public int getSmallVideosId() {
            return smallVideosId;
        }

        public Integer getRecordUploadSpace() {
            return recordUploadSpace;
        }

        public void setRecordUploadSpace(Integer recordUploadSpace) {
            this.recordUploadSpace = recordUploadSpace;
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
    }

    /**
     * One grid-cell entry inside the user data. Serializable for the same reason as
     * SmallVideoDataBean. Its int fields read 0 when unset.
     */
    public static class CellDataBean implements Serializable {

        private int cellId;
        private String cellImage;
        private String cellTitle;
        private int cellJumpNum;

        public int getCellId() {
            return cellId;
        }

        public void setCellId(int cellId) {
            this.cellId = cellId;
        }

        public String getCellImage() {
            return cellImage;
        }

        public void setCellImage(String cellImage) {
            this.cellImage = cellImage;
        }

        public int getCellJumpNum() {
            return cellJumpNum;
        }

        public void setCellJumpNum(int cellJumpNum) {
            this.cellJumpNum = cellJumpNum;
        }

        public String getCellTitle() {
            return cellTitle;
        }

        public void setCellTitle(String cellTitle) {
            this.cellTitle = cellTitle;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        dest.writeString(this.userHeadImage);
        dest.writeInt(this.isType);
        dest.writeValue(this.userType);
        dest.writeValue(this.trainType);
        dest.writeValue(this.companyId);
        dest.writeString(this.companyName);
        dest.writeString(this.userSex);
        dest.writeString(this.userAge);
        dest.writeString(this.payType);
        dest.writeString(this.userToken);
        // writeList writes the size and then each element by writeValue. A null list is written as
        // size -1.
        dest.writeList(this.smallVideoData);
        dest.writeList(this.cellData);
    }

    public UserInfo() {
    }

    /**
     * Rebuilds the object in write order: primitives with readInt, nullable Integers with
     * readValue, text with readString, then the two lists.
     */
    protected UserInfo(Parcel in) {
        this.userId = in.readInt();
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.userHeadImage = in.readString();
        this.isType = in.readInt();
        this.userType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trainType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.companyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.companyName = in.readString();
        this.userSex = in.readString();
        this.userAge = in.readString();
        this.payType = in.readString();
        this.userToken = in.readString();
        // readList appends into the list it is given, so a fresh ArrayList must exist first. With
        // -1 stored for a null list, no element is added. A null list therefore comes back as an
        // empty list, not null.
        this.smallVideoData = new ArrayList<SmallVideoDataBean>();
        // The class loader of the element class is passed so the serialized SmallVideoDataBean
        // objects can be resolved when read.
        in.readList(this.smallVideoData, SmallVideoDataBean.class.getClassLoader());
        this.cellData = new ArrayList<CellDataBean>();
        in.readList(this.cellData, CellDataBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild UserInfo objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
