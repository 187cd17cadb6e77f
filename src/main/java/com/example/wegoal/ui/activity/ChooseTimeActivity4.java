package com.example.wegoal.ui.activity;

/**
 * Holds only the static fields that the dialogs write; nothing starts it as a screen.
 */
public class ChooseTimeActivity4 {
    public static int repeat;
    public static int position_chongfufinish;
}
