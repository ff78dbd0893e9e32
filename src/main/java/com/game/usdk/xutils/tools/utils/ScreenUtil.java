/*
 * Wraps the resources' DisplayMetrics, and each getInstance call builds a new wrapper rather than
 * caching one.
 */
package com.game.usdk.xutils.tools.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The display's size in pixels.
 */
public class ScreenUtil {

    private final DisplayMetrics metrics;

    private ScreenUtil(Context context) {
        // Only the reference is kept, so widthPixels and heightPixels are read again on each
        // getter call.
        metrics = context.getResources().getDisplayMetrics();
    }

    public static ScreenUtil getInstance(Context context) {
        return new ScreenUtil(context);
    }

    public int getPxWidth() {
        return metrics.widthPixels;
    }

    public int getPxHeight() {
        return metrics.heightPixels;
    }
}
