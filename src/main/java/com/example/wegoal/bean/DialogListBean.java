package com.example.wegoal.bean;

/**
 * A line of text in a list dialog.
 */
public class DialogListBean {

    private String name;

    public DialogListBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
