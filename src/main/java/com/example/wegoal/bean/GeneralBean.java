package com.example.wegoal.bean;

/**
 * A row of a dialog list: text or icon; visibility is the visibility of the selected mark (View.VISIBLE when selected).
 */
public class GeneralBean {

    private String name;
    private int visibility;
    private int icon;
    private boolean check;
    private String locationName;

    public GeneralBean(String name, int visibility) {
        this.name = name;
        this.visibility = visibility;
    }

    public GeneralBean(int visibility, int icon) {
        this.visibility = visibility;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isCheck() {
        return check;
    }

    public String getLocationName() {
        return locationName;
    }
}
