package com.cyrorel.sqllib.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据库相关的设置，SQL.init 时传入 Context
 */
public class SQLSharePreferences {
    private static final String NAME = "sqllib";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * "0"：无分组的行动显示在日程中（默认）
     */
    public static String getActionOtherStatus() {
        return preferences.getString("ActionOtherStatus", "0");
    }
}
