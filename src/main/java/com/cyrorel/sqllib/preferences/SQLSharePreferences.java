package com.cyrorel.sqllib.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Database-related settings; SQL.init passes in the Context
 */
public class SQLSharePreferences {
    private static final String NAME = "sqllib";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * "0": actions without a project are shown in the schedule (default)
     */
    public static String getActionOtherStatus() {
        return preferences.getString("ActionOtherStatus", "0");
    }
}
