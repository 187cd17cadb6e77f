package com.example.wegoal.bean;

/**
 * 颜色选择的一行：颜色值、名称和选中标记的可见性。
 */
public class ColorBean {

    private int color;
    private String name;
    private int visibility;

    public ColorBean(int color, String name, int visibility) {
        this.color = color;
        this.name = name;
        this.visibility = visibility;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public int getVisibility() {
        return visibility;
    }
}
