/*
 * Hosts a second application object chosen at run time. attachBaseContext reads
 * APPLICATION_PROXY_NAME from game.cfg, creates that class by reflection, hands it the base
 * context, and later lifecycle calls are forwarded to it. If loading fails, the error is logged
 * and listener stays null, so every forward is skipped and the app still starts.
 */
package com.game.usdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.game.usdk.interfaces.IApplicationListener;
import com.game.usdk.xutils.SDKTools;
import com.game.usdk.xutils.tools.log.LoggerU;

/**
 * The application that the manifest names: it creates the platform's application, whose class
 * game.cfg names under APPLICATION_PROXY_NAME, and passes its calls on.
 */
public class GameApplication extends Application {

    /**
     * Null when the configured class could not be read, found, created or cast.
     */
    private IApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Runs after super.attachBaseContext, so base is already attached when the platform
            // application receives it.
            String name = SDKTools.readProperties(base, "game.cfg").getProperty("APPLICATION_PROXY_NAME");
            listener = (IApplicationListener) Class.forName(name).newInstance();
            listener.onProxyAttachBaseContext(base);
        } catch (Exception e) {
            LoggerU.e("no platform application: " + e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (listener != null) {
            listener.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (listener != null) {
            listener.onProxyTerminate();
        }
    }
}
