package com.example.wegoal.utils;

/**
 * 选择分组对话框的一行：文件夹 (isClass 1) 或项目，level 是缩进层级；
 * status 为选中，openFolder 为展开，next 为有下级。
 */
public class ActionGroupBean {

    private int id;
    private int fid;
    private int isClass;
    private int level;
    private int color;
    private int icon;
    private String name;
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
