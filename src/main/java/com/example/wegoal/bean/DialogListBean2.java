package com.example.wegoal.bean;

/**
 * 列表对话框的一行：文字和图标。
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
