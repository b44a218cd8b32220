/*
 * Plain Serializable holder for one grid cell: user type, id, image, title, a jump number, a
 * delete flag and a sort number. All fields are boxed, so each may be null until set. No sorting
 * or filtering happens here.
 */
package com.elralia.anpei.bean;

import java.io.Serializable;

/**
 * 学习宝格子
 */
public class UserCell implements Serializable{

    private Integer userType;
    private Integer cellId;
    private String cellImage;
    private String cellTitle;
    /**
     * Stored as given. This class never maps the number to a target.
     */
    private Integer cellJumpNum;
    /**
     * An Integer flag, so a null value is possible. Comparing it with == against an int unboxes it
     * and throws on null.
     */
    private Integer isDelete;
    private Integer cellSortNum;

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Integer getCellId() {
        return cellId;
    }

    public void setCellId(Integer cellId) {
        this.cellId = cellId;
    }

    public String getCellImage() {
        return cellImage;
    }

    public void setCellImage(String cellImage) {
        this.cellImage = cellImage;
    }

    public Integer getCellJumpNum() {
        return cellJumpNum;
    }

    public void setCellJumpNum(Integer cellJumpNum) {
        this.cellJumpNum = cellJumpNum;
    }

    public Integer getCellSortNum() {
        return cellSortNum;
    }

    public void setCellSortNum(Integer cellSortNum) {
        this.cellSortNum = cellSortNum;
    }

    public String getCellTitle() {
        return cellTitle;
    }

    public void setCellTitle(String cellTitle) {
        this.cellTitle = cellTitle;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }
}
