package com.game.usdk.xutils;

import android.content.Context;

import com.game.usdk.GameUSDK;

public class ChannelUtil {

    /**
     * The channel name of game.cfg, as GameUSDK.init read it.
     */
    public static String getChannel(Context context) {
        return GameUSDK.getInstance().getParams().getString("CHANNEL");
    }
}
