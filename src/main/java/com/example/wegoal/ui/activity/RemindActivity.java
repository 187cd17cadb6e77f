package com.example.wegoal.ui.activity;

/**
 * Holds only the static fields that the dialogs write; nothing starts it as a screen.
 */
public class RemindActivity {
    public static String remindvoice;
}
