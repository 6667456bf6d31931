/*
 * Stand-in for Stetho (com.facebook.stetho): the debug bridge to Chrome's developer tools has no
 * browser to talk to here; initializing it has nothing to do.
 */
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    public static void initializeWithDefaults(Context context) {
    }
}
