/*
 * Reads the running app's versionCode from PackageManager, logging the error and returning 0 if
 * its own package info cannot be found.
 */
package com.jalnovia.podium.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtils {

    /**
     * 当前安装版本的 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
