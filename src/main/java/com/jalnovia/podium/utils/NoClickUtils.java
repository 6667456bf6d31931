/*
 * One timestamp is shared by every caller, so two guarded clicks anywhere within a second block
 * the second.
 */
package com.jalnovia.podium.utils;

/**
 * 防止重复点击
 */
public class NoClickUtils {

    private static final long INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * 距上次点击不到 1 秒时返回 true
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < INTERVAL) {
            return true;
        }
        // Only accepted clicks update the time: if 10000 ms is accepted, 10800 is rejected and
        // 11000 is accepted.
        lastClickTime = time;
        return false;
    }
}
