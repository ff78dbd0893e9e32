/*
 * Loads a Java properties file from the app's assets into a new Properties object, closing the
 * stream even when parsing fails.
 */
package com.game.usdk.xutils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SDKTools {

    /**
     * Reads a properties file from the app's assets.
     */
    public static Properties readProperties(Context context, String fileName) throws IOException {
        Properties properties = new Properties();
        // A missing asset makes open throw IOException, which reaches the caller.
        InputStream in = context.getAssets().open(fileName);
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        return properties;
    }
}
