package com.example.wegoal.bean;

/**
 * A row of the colour choice: colour value, name and the visibility of the selected mark.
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
