/*
 * Serializable record of one exercise question, tied to a video by videosId, holding its content,
 * score, type, answer options and two per-user state fields, isCorrect and isDid. MyVideo parcels
 * its exercises with writeList, which writes each Exercise through Java serialization, so the
 * selects list and every ExerciseSelect in it must serialize as well.
 */
package com.elralia.anpei.bean;

import java.io.Serializable;
import java.util.List;

public class Exercise implements Serializable {
    private int exerciseId;
    private String exerciseContent;
    private int exerciseScores;
    private int exerciseType;
    private int isDelete;
    private int videosId;
    /**
     * Null until set; the getter returns the same list, so changes made through it act on this
     * exercise directly.
     */
    private List<ExerciseSelect> selects;
    /**
     * An int rather than a boolean, so it can hold more than two states; this class gives no
     * meaning to specific values.
     */
    private int isCorrect;
    /**
     * Primitive boolean, so a new exercise starts as not done until setIsDid(true) is called.
     */
    private boolean isDid;
    private String videoName;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public boolean isDid() {
        return isDid;
    }

    public void setIsDid(boolean isDid) {
        this.isDid = isDid;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    public List<ExerciseSelect> getSelects() {
        return selects;
    }

    public void setSelects(List<ExerciseSelect> selects) {
        this.selects = selects;
    }

    public String getExerciseContent() {
        return exerciseContent;
    }

    public void setExerciseContent(String exerciseContent) {
        this.exerciseContent = exerciseContent;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getExerciseScores() {
        return exerciseScores;
    }

    public void setExerciseScores(int exerciseScores) {
        this.exerciseScores = exerciseScores;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getVideosId() {
        return videosId;
    }

    public void setVideosId(int videosId) {
        this.videosId = videosId;
    }
}
