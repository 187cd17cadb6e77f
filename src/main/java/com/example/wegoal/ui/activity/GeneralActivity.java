package com.example.wegoal.ui.activity;

/**
 * Holds only the static fields that the dialogs write; nothing starts it as a screen.
 */
public class GeneralActivity {
    public static String theme;
    public static String themeauto;
    public static String fontsize;
    public static String multilingual;
    public static String timezone;
}
