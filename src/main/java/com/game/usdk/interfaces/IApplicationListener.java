package com.game.usdk.interfaces;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The platform's application, driven by the proxy application that the manifest names.
 */
public interface IApplicationListener {

    void onProxyCreate();

    /**
     * Called from the proxy's attachBaseContext, before onProxyCreate.
     */
    void onProxyAttachBaseContext(Context context);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}
