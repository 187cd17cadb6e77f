package com.example.wegoal.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of the open pages (added in onCreate, removed in onDestroy); finishAll closes them all.
 */
public class ActivityManage {

    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
