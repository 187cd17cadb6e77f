/*
 * Plain mutable holder for one row of the project tree: every field is stored and returned as
 * given, with no checks and no values derived from other fields.
 */
package com.example.wegoal.utils;

/**
 * A row of the choose-project dialog: a folder (isClass 1) or a project; level is the indent level;
 * status means selected, openFolder expanded, next that it has children.
 */
public class ActionGroupBean {

    private int id;
    private int fid;
    /**
     * Kept as an int rather than a boolean, so it can hold values other than the 1 the class
     * comment names.
     */
    private int isClass;
    /**
     * Stored as given; nothing here bounds it or keeps it consistent with fid.
     */
    private int level;
    private int color;
    private int icon;
    private String name;
    /**
     * All three flags start false, so a new row is unselected, collapsed and without children
     * until a setter changes it.
     */
    private boolean status;
    private boolean openFolder;
    private boolean next;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getIsClass() {
        return isClass;
    }

    public void setIsClass(int isClass) {
        this.isClass = isClass;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isOpenFolder() {
        return openFolder;
    }

    public void setOpenFolder(boolean openFolder) {
        this.openFolder = openFolder;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }
}
