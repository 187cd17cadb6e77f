package com.example.wegoal.bean;

/**
 * 列表对话框的一行文字。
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
