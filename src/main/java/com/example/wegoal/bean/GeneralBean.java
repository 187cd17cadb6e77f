package com.example.wegoal.bean;

/**
 * 对话框列表的一行：文字或图标，visibility 是选中标记的可见性 (View.VISIBLE 为选中)。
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
