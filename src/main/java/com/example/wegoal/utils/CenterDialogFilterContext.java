package com.example.wegoal.utils;

/**
 * Holds only the static fields that the dialogs write; nothing starts it as a screen.
 */
public class CenterDialogFilterContext {
    public static int contextandor;
}
