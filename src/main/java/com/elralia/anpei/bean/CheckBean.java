/*
 * Parcelable carrier for an id number string and its Integer type, so the pair can be passed
 * between Android components in an Intent or Bundle. writeToParcel and the Parcel constructor must
 * handle the two fields in the same order, and Android rebuilds instances through CREATOR.
 */
package com.elralia.anpei.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckBean implements Parcelable {
    private String idNumber;
    /**
     * Boxed Integer so it can stay null; writeValue and readValue carry that null across a parcel
     * round trip, which writeInt could not.
     */
    private Integer idNumberType;

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public Integer getIdNumberType() {
        return idNumberType;
    }

    public void setIdNumberType(Integer idNumberType) {
        this.idNumberType = idNumberType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idNumber);
        dest.writeValue(this.idNumberType);
    }

    public CheckBean() {
    }

    protected CheckBean(Parcel in) {
        this.idNumber = in.readString();
        // Reads back in exactly the order writeToParcel wrote, string first and then the boxed
        // type value; changing one order without the other breaks unparceling.
        this.idNumberType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<CheckBean> CREATOR = new Parcelable.Creator<CheckBean>() {
        @Override
        public CheckBean createFromParcel(Parcel source) {
            return new CheckBean(source);
        }

        @Override
        public CheckBean[] newArray(int size) {
            return new CheckBean[size];
        }
    };
}
