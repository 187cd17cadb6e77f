package com.example.wegoal.bean;

/**
 * A row of a list dialog: text and icon.
 */
public class DialogListBean2 {

    private String name;
    private int icon;

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
