package com.game.usdk.platform;

import com.game.usdk.manager.AntiAddictionManager;
import com.game.usdk.weidget.webview.WebViewUtils;

class Platform$10$1 implements Runnable {
    final Platform$10 this$1;

    Platform$10$1(Platform$10 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Opens the real-name page that the last anti-addiction answer gave.
     */
    public void run() {
        WebViewUtils.startWebView(this$1.this$0.platformContext, AntiAddictionManager.getInstance().getRealNameUrl(), "实名认证", null);
    }
}
