/*
 * Plain mutable holder for a cell entry with an int id, an image string, a title and an integer
 * jump number. It implements neither Serializable nor Parcelable, so it cannot go into an Intent
 * extra as is.
 */
package com.elralia.anpei.bean;

public class CellBean {
    private int cellId;
    private String cellImage;
    /**
     * Stored and returned exactly as set; nothing here checks its range or acts on it.
     */
    private int cellJumpNum;
    private String cellTitle;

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
