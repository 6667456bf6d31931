/*
 * Keeps one eagerly created list of Activity references, added and removed under a lock; the
 * references are strong, so an Activity stays in memory until delActivity removes it.
 */
package com.jalnovia.podium.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录当前存在的 Activity
 */
public class ExitAppUtils {

    private static final ExitAppUtils instance = new ExitAppUtils();

    private final List<Activity> activityList = new LinkedList<Activity>();

    private ExitAppUtils() {
    }

    public static ExitAppUtils getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public synchronized void delActivity(Activity activity) {
        activityList.remove(activity);
    }
}
