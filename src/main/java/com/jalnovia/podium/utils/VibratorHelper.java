/*
 * Looks up the vibrator service and vibrates for the given milliseconds, doing nothing when the
 * device has no such service.
 */
package com.jalnovia.podium.utils;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

/**
 * 手机震动
 */
public class VibratorHelper {

    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        if (vib != null) {
            vib.vibrate(milliseconds);
        }
    }
}
