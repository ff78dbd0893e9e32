/*
 * Reads and writes strings in a private SharedPreferences file whose name each call passes in.
 */
package com.game.usdk.xutils.tools.utils;

import android.content.Context;

/**
 * Key-value storage in the SharedPreferences file that db names.
 */
public class DBUtil {

    public static String getString(Context context, String db, String key) {
        // null means the key was never written in that file.
        return context.getSharedPreferences(db, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String db, String key, String value) {
        // apply writes to disk in the background, but the new value is visible to getString at
        // once.
        context.getSharedPreferences(db, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
