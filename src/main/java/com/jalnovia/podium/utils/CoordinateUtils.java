/*
 * Forces a measure pass with unconstrained specs, so the returned size is what the view wants for
 * its content; each getter measures again.
 */
package com.jalnovia.podium.utils;

import android.view.View;

/**
 * 测量控件的宽高
 */
public class CoordinateUtils {

    public static int getWidth(View view) {
        measure(view);
        return view.getMeasuredWidth();
    }

    public static int getHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    private static void measure(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
