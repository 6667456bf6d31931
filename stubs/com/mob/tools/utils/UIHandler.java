/*
 * Stand-in for Mob's UIHandler (com.mob.tools.utils): Mob's SDK is served by no registry; it hands a
 * message to the callback on the main thread.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
    }
}
