/*
 * Serializable record of one answer option for an Exercise, linked back by exerciseId, holding
 * content text, an int correctness flag and a boolean userSelector for the user's own choice.
 */
package com.elralia.anpei.bean;

import java.io.Serializable;

public class ExerciseSelect implements Serializable {
    private int selectId;
    private String selectContent;
    /**
     * An int flag rather than a boolean; no values are read or compared here.
     */
    private int isSelectCorrect;
    private int isDelete;
    private int exerciseId;
    /**
     * Starts false and changes only through setUserSelector; comparing the user's choice with
     * isSelectCorrect is left to callers.
     */
    private boolean userSelector;

    public boolean isUserSelector() {
        return userSelector;
    }

    public void setUserSelector(boolean userSelector) {
        this.userSelector = userSelector;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsSelectCorrect() {
        return isSelectCorrect;
    }

    public void setIsSelectCorrect(int isSelectCorrect) {
        this.isSelectCorrect = isSelectCorrect;
    }

    public String getSelectContent() {
        return selectContent;
    }

    public void setSelectContent(String selectContent) {
        this.selectContent = selectContent;
    }

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }
}
