package com.game.usdk.platform;

import android.os.Handler;
import android.os.Looper;

import com.game.usdk.manager.AntiAddictionManager;

class Platform$10 implements AntiAddictionManager.AntiAddictionRequestCallBack {
    final Platform this$0;

    Platform$10(Platform this$0) {
        this.this$0 = this$0;
    }

    /**
     * Callbacks may arrive off the main thread, so the real-name view is posted to the main
     * looper.
     */
    public void showRealNameView() {
        (new Handler(Looper.getMainLooper())).post(new Platform$10$1(this));
    }
}
