/*
 * Parcelable record of one video entry within a contents section: ids, name, URL, order and
 * status, cover image, file id, upload time, watched progress, duration figures and the Exercise
 * list attached to it. Callers fill it field by field or in one call through setMyVideo, which
 * returns this for chaining. writeToParcel and the Parcel constructor handle the fields in the
 * same order, and CREATOR rebuilds instances when Android unparcels them. setIsSee is the one
 * setter with logic: it keeps the larger of the stored and new numeric strings.
 */
package com.elralia.anpei.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MyVideo implements Parcelable {
    /**
     * The numeric fields are boxed Integers written with writeValue, so a null survives a parcel
     * round trip; unboxing one that is null throws NullPointerException.
     */
    private Integer videosId;
    private Integer contentsId;
    private String videosName;
    private String videosUrl;
    private Integer videosPassSort;
    private Integer isDelete;
    private Integer videosOrder;
    private Integer videosStatus;
    private String videosCoverImage;
    private String videosFileId;
    private String uploadTime;
    private String contentsName;
    /**
     * Watched progress kept as a numeric string; setIsSee parses it with Integer.parseInt, so once
     * set it must hold a decimal integer or the next setIsSee call throws NumberFormatException.
     */
    private String isSee;
    private Integer fileType;
    private Integer maxDuration;
    private Integer seeingTime;
    private Integer duration;

    public Integer getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(Integer maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * Assigns sixteen fields at once and returns this, so it can be chained after new MyVideo().
     * It sets isSee directly, bypassing the comparison in setIsSee, stores the exercises list
     * reference as given, and leaves videosPassSort and isDelete at whatever they held before.
     */
    public MyVideo setMyVideo(Integer videosId, Integer contentsId, String videosName, String videosUrl, Integer videosOrder, Integer videosStatus, String videosCoverImage, String videosFileId, String uploadTime, String contentsName, String isSee, List<Exercise> exercises, Integer duration, Integer seeingTime, Integer fileType, Integer maxDuration) {
        this.videosId = videosId;
        this.contentsId = contentsId;
        this.videosName = videosName;
        this.videosUrl = videosUrl;
        this.videosOrder = videosOrder;
        this.videosStatus = videosStatus;
        this.videosCoverImage = videosCoverImage;
        this.videosFileId = videosFileId;
        this.uploadTime = uploadTime;
        this.contentsName = contentsName;
        this.isSee = isSee;
        this.exercises = exercises;
        this.duration = duration;
        this.seeingTime = seeingTime;
        this.fileType = fileType;
        this.maxDuration = maxDuration;
        return this;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public Integer getSeeingTime() {
        return seeingTime;
    }

    public void setSeeingTime(Integer seeingTime) {
        this.seeingTime = seeingTime;
    }

    public String getContentsName() {
        return contentsName;
    }

    public void setContentsName(String contentsName) {
        this.contentsName = contentsName;
    }

    public List<Exercise> getExercises() {
        return exercises;
    }

    public void setExercises(List<Exercise> exercises) {
        this.exercises = exercises;
    }

    /**
     * Declared here but set by setMyVideo, setExercises and the Parcel constructor like the other
     * fields; parcel order follows writeToParcel, not declaration order.
     */
    private List<Exercise> exercises;

    public String getIsSee() {
        return isSee;
    }

    // Only ever raises the watched progress, never lowers it.
    public void setIsSee(String isSee) {
        // The first value is taken when nothing is stored yet. Otherwise both strings are parsed
        // and compared: stored "3" with new "5" gives 3 < 5, so "5" is kept; new "2" or an equal
        // "3" leaves "3". A non-numeric or null argument throws NumberFormatException once a value
        // is stored.
        if (this.isSee == null || Integer.parseInt(this.isSee) < Integer.parseInt(isSee)) {
            this.isSee = isSee;
        }
    }

    /**
     * Alias pair for getContentsName and setContentsName; both pairs read and write the same
     * contentsName field.
     */
    public String getContentName() {
        return contentsName;
    }

    public void setContentName(String contentName) {
        this.contentsName = contentName;
    }

    public Integer getContentsId() {
        return contentsId;
    }

    public void setContentsId(Integer contentsId) {
        this.contentsId = contentsId;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Integer getVideosId() {
        return videosId;
    }

    public void setVideosId(Integer videosId) {
        this.videosId = videosId;
    }

    public String getVideosCoverImage() {
        return videosCoverImage;
    }

    public void setVideosCoverImage(String videosCoverImage) {
        this.videosCoverImage = videosCoverImage;
    }

    public String getVideosFileId() {
        return videosFileId;
    }

    public void setVideosFileId(String videosFileId) {
        this.videosFileId = videosFileId;
    }

    public String getVideosName() {
        return videosName;
    }

    public void setVideosName(String videosName) {
        this.videosName = videosName;
    }

    public Integer getVideosOrder() {
        return videosOrder;
    }

    public void setVideosOrder(Integer videosOrder) {
        this.videosOrder = videosOrder;
    }

    public Integer getVideosPassSort() {
        return videosPassSort;
    }

    public void setVideosPassSort(Integer videosPassSort) {
        this.videosPassSort = videosPassSort;
    }

    public Integer getVideosStatus() {
        return videosStatus;
    }

    public void setVideosStatus(Integer videosStatus) {
        this.videosStatus = videosStatus;
    }

    public String getVideosUrl() {
        return videosUrl;
    }

    public void setVideosUrl(String videosUrl) {
        this.videosUrl = videosUrl;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout; the Parcel constructor must read exactly
        // the same sequence, or every later field lands in the wrong slot.
        dest.writeValue(this.videosId);
        dest.writeValue(this.contentsId);
        dest.writeString(this.videosName);
        dest.writeString(this.videosUrl);
        dest.writeValue(this.videosPassSort);
        dest.writeValue(this.isDelete);
        dest.writeValue(this.videosOrder);
        dest.writeValue(this.videosStatus);
        dest.writeString(this.videosCoverImage);
        dest.writeString(this.videosFileId);
        dest.writeString(this.uploadTime);
        dest.writeString(this.contentsName);
        dest.writeString(this.isSee);
        // writeList writes each element as a generic value; since Exercise is Serializable, each
        // one goes through Java serialization along with its ExerciseSelect list.
        dest.writeList(this.exercises);
        dest.writeValue(this.duration);
        dest.writeValue(this.seeingTime);
        dest.writeValue(this.fileType);
        dest.writeValue(this.maxDuration);
    }

    public MyVideo() {
    }

    /**
     * Assigns fields directly, so the parceled isSee is restored as is, without the comparison in
     * setIsSee.
     */
    protected MyVideo(Parcel in) {
        this.videosId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.contentsId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videosName = in.readString();
        this.videosUrl = in.readString();
        this.videosPassSort = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videosOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videosStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videosCoverImage = in.readString();
        this.videosFileId = in.readString();
        this.uploadTime = in.readString();
        this.contentsName = in.readString();
        this.isSee = in.readString();
        // readList adds into an existing list, so a fresh ArrayList is made first; an exercises
        // field that was null when written comes back as an empty list rather than null.
        this.exercises = new ArrayList<Exercise>();
        in.readList(this.exercises, Exercise.class.getClassLoader());
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.seeingTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxDuration = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to unparcel a MyVideo, including from Intent extras; newArray
     * only allocates an array of nulls for typed array reads.
     */
    public static final Parcelable.Creator<MyVideo> CREATOR = new Parcelable.Creator<MyVideo>() {
        @Override
        public MyVideo createFromParcel(Parcel source) {
            return new MyVideo(source);
        }

        @Override
        public MyVideo[] newArray(int size) {
            return new MyVideo[size];
        }
    };
}
