/*
 * Forwards IApplicationListener proxy callbacks to the matching QuickSdkApplication lifecycle
 * methods by calling super directly. Every callback except terminate also logs a line.
 */
package com.game.usdk.platform;

import android.content.Context;
import android.content.res.Configuration;

import com.game.usdk.interfaces.IApplicationListener;
import com.game.usdk.xutils.tools.log.LoggerU;
import com.quicksdk.QuickSdkApplication;

public class QuickApplication extends QuickSdkApplication implements IApplicationListener {

    @Override
    public void onProxyCreate() {
        // The parent's onCreate runs only through this proxy call, because this class does not
        // override onCreate itself.
        super.onCreate();
        LoggerU.i("GameApplication.onProxyCreate");
    }

    @Override
    public void onProxyAttachBaseContext(Context context) {
        super.attachBaseContext(context);
        LoggerU.i("GameApplication.attachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LoggerU.i("GameApplication.onProxyConfigurationChanged");
    }

    @Override
    public void onProxyTerminate() {
        super.onTerminate();
    }
}
