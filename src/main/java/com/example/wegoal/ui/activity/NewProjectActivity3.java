package com.example.wegoal.ui.activity;

/**
 * Holds only the static fields that the dialogs write; nothing starts it as a screen.
 */
public class NewProjectActivity3 {
    public static int type;
    public static int color;
    public static String active;
    public static String levelv;
    public static String order;
    public static String project;
    public static String reviewv;
    public static String share;
}
