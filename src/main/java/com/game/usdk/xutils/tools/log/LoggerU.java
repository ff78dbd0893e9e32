/*
 * Filters SDK logging by comparing a settable threshold with Android's ordered log priorities.
 */
package com.game.usdk.xutils.tools.log;

import android.util.Log;

/**
 * SDK log under one tag; messages below the debug level are dropped.
 */
public class LoggerU {

    public static final String TAG = "GameUSDK";

    /**
     * Log priorities rise from VERBOSE to ERROR, so the INFO default lets i, w and e through,
     * while a level of ERROR keeps only e.
     */
    private static int debugLevel = Log.INFO;

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }

    public static void i(String msg) {
        if (debugLevel <= Log.INFO) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (debugLevel <= Log.WARN) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (debugLevel <= Log.ERROR) {
            Log.e(TAG, msg);
        }
    }
}
