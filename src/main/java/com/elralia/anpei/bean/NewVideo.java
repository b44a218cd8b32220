/*
 * Holds one video entry (id, name, length figures, status, URLs, file type) and lets it pass
 * through an Android Parcel. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Every Integer field is
 * written with writeValue, so a null survives the round trip instead of becoming zero.
 */
package com.elralia.anpei.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewVideo implements Parcelable {
    private Integer videoId;
    private String videoName;
    private Integer duration;
    private Integer seeDuration;
    private Integer status;
    private String videoUrl;
    private String videoCoverImage;
    private Integer maxDuration;
    private Integer fileType;

    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getSeeDuration() {
        return seeDuration;
    }

    public void setSeeDuration(Integer seeDuration) {
        this.seeDuration = seeDuration;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCoverImage() {
        return videoCoverImage;
    }

    public void setVideoCoverImage(String videoCoverImage) {
        this.videoCoverImage = videoCoverImage;
    }

    public Integer getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(Integer maxDuration) {
        this.maxDuration = maxDuration;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor that the Parcel must treat specially.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the number, so a null Integer is stored as null. The
        // constructor's readValue then returns null rather than 0.
        dest.writeValue(this.videoId);
        dest.writeString(this.videoName);
        dest.writeValue(this.duration);
        dest.writeValue(this.seeDuration);
        dest.writeValue(this.status);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoCoverImage);
        dest.writeValue(this.maxDuration);
        dest.writeValue(this.fileType);

    }

    /**
     * Needed by callers that build the object field by field through the setters. Every field
     * starts as null.
     */
    public NewVideo() {
    }

    /**
     * Reads the nine values in the exact order that writeToParcel wrote them. Only CREATOR calls
     * this from outside subclasses.
     */
    protected NewVideo(Parcel in) {
        // The cast matches the tag written by writeValue. A null entry comes back as null and the
        // cast passes it through.
        this.videoId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videoName = in.readString();
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.seeDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videoUrl = in.readString();
        this.videoCoverImage = in.readString();
        this.maxDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild NewVideo objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<NewVideo> CREATOR = new Parcelable.Creator<NewVideo>() {
        @Override
        public NewVideo createFromParcel(Parcel source) {
            return new NewVideo(source);
        }

        @Override
        public NewVideo[] newArray(int size) {
            return new NewVideo[size];
        }
    };
}
