package com.game.usdk.xutils;

import android.content.Context;

import com.game.usdk.xutils.tools.log.LoggerU;

public class ChannelUtil {

    /**
     * The channel name that game.cfg gives, or "" without one.
     */
    public static String getChannel(Context context) {
        try {
            return SDKTools.readPropertites(context, "game.cfg").getProperty("CHANNEL", "");
        } catch (Exception e) {
            LoggerU.e("read channel failed: " + e);
            return "";
        }
    }
}
