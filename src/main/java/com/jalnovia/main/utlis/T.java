/*
 * Shows a short toast; call it from a thread with a Looper, normally the main thread.
 */
package com.jalnovia.main.utlis;

import android.content.Context;
import android.widget.Toast;

/** Toast 工具 **/

public class T {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
