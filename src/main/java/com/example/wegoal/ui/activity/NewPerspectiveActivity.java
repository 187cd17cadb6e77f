package com.example.wegoal.ui.activity;

/**
 * Holds only the static fields that the dialogs write; nothing starts it as a screen.
 */
public class NewPerspectiveActivity {
    public static int icon_value;
    public static int day_value;
    public static long starttime;
    public static long duetime;
    public static boolean kgzt;
    public static int status_value;
    public static int availability_value;
    public static int estimatedTime_value;
    public static int contact_value;
    public static int attatch_value;
    public static int cycle_value;
    public static int filter_value;
    public static int group_value;
    public static int sort_value;
}
