/*
 * Stand-in for Fresco (com.facebook.drawee.backends.pipeline): the real Fresco is served, but its
 * native loader fails under Robolectric (SoLoader needs nativeLibraryDir, which Robolectric leaves
 * null). The code only calls initialize and shows no Fresco view, so this has nothing to do.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }
}
