// Stand-in for the maker's in-house library com.ht.baselib (not served by any registry):
// the user's settings, kept in the app's SharedPreferences.
package com.ht.baselib.share;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSharedPreferences {
    private static SharedPreferences preferences;

    /** Called once by the Application before any screen reads a setting. */
    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when the key was never saved. */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
