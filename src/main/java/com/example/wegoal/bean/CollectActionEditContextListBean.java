/*
 * Holds one row of a selectable list, built by one of two constructors that fill different fields.
 * type is the only field that can change after construction, through setType, so selecting or
 * unselecting a row changes type on the same object.
 */
package com.example.wegoal.bean;

/**
 * A row of a selection list: a delegation contact (contactid, initial, index), or a place (icon, coordinates). type 0 means selected.
 */
public class CollectActionEditContextListBean {

    private String name;
    private String id;
    private String contactid;
    private int type;
    private String firstName;
    private int count;
    private int img;
    private int imgVisibility;
    private double locationX;
    private double locationY;

    /**
     * Contact form: img, imgVisibility, locationX and locationY stay at their defaults of 0 and
     * 0.0.
     */
    public CollectActionEditContextListBean(String name, String id, String contactid, int type, String firstName, int count) {
        this.name = name;
        this.id = id;
        this.contactid = contactid;
        this.type = type;
        this.firstName = firstName;
        this.count = count;
    }

    /**
     * Place form: contactid and firstName stay null and count stays 0, so their getters return
     * those defaults.
     */
    public CollectActionEditContextListBean(String name, String id, int img, int imgVisibility, int type, double locationX, double locationY) {
        this.name = name;
        this.id = id;
        this.img = img;
        this.imgVisibility = imgVisibility;
        this.type = type;
        this.locationX = locationX;
        this.locationY = locationY;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getContactid() {
        return contactid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getCount() {
        return count;
    }

    public int getImg() {
        return img;
    }

    public int getImgVisibility() {
        return imgVisibility;
    }

    public double getLocationX() {
        return locationX;
    }

    public double getLocationY() {
        return locationY;
    }
}
