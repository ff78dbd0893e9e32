/*
 * When the splash screen from QuickSdkSplashActivity ends, starts this package's activity that
 * handles the action "game.intent.action.MAIN" and finishes the splash; its background is white.
 */
package com.game.usdk.platform;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        Intent intent = new Intent();
        intent.setAction("game.intent.action.MAIN");
        intent.setPackage(getPackageName());
        startActivity(intent);
        finish();
    }

    // 修改背景颜色为白色
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
