/*
 * Stand-in for MobSDK (com.mob): Mob's SDK is served by no registry and has no service to register
 * with here; init has nothing to do.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }
}
