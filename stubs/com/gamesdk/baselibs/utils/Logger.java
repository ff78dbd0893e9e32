/* Stand-in for the log helper of the channel SDK com.games37.h5gamessdk (not the real library): see README. */
package com.gamesdk.baselibs.utils;

import android.util.Log;

/**
 * The channel SDK's log: silent unless debug is on, and filtered by the level.
 */
public class Logger {

    private static int debugLevel = Log.INFO;
    private static boolean debug;

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String tag, String msg) {
        if (debug && debugLevel <= Log.INFO) {
            Log.i(tag, msg);
        }
    }
}
