/* Stand-in for the channel sign-in and billing SDK com.games37.h5gamessdk (not the real library): see README. */
package com.games37.h5gamessdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.games37.h5gamessdk.model.UserInformation;
import com.gamesdk.baselibs.utils.Logger;

import java.util.UUID;

/**
 * Init needs onCreate with the same Activity first; login and exit need init; binding a phone
 * needs a login. Payment is unpaid, so it fails, unless a test's own call sets it paid. Calls with
 * no answer are logged under the tag SQGamesSDK.
 */
public class SQGamesSDK {

    private static final String TAG = "SQGamesSDK";

    private static final SQGamesSDK instance = new SQGamesSDK();

    private Activity createdActivity;
    private boolean initialized;
    private boolean paid;
    private SQSDKCallback backLoginListener;
    private Bundle lastRoleInfo;

    public static SQGamesSDK getInstance() {
        return instance;
    }

    public void setFromH5(boolean fromH5) {
        Logger.i(TAG, "setFromH5 " + fromH5);
    }

    public void onCreate(Activity activity) {
        createdActivity = activity;
        Logger.i(TAG, "onCreate");
    }

    public void sqSDKInit(Activity activity, SQSDKCallback callback) {
        initialized = activity != null && activity == createdActivity;
        if (initialized) {
            callback.onSuccess(0, new Bundle());
        } else {
            callback.onFailure(-1, "请先调用onCreate");
        }
    }

    public void sqSDKBackLoginViewListener(SQSDKCallback callback) {
        backLoginListener = callback;
    }

    /**
     * The player goes back to the login view in the channel's own view (a test's call stands for it).
     */
    public void backToLogin() {
        UserInformation.getInstance().setmUser(null);
        backLoginListener.onSuccess(0, new Bundle());
    }

    public void sqSDKLogin(Activity activity, SQSDKCallback callback) {
        if (!initialized) {
            callback.onFailure(-1, "未初始化");
            return;
        }
        String id = UUID.randomUUID().toString().substring(0, 8);
        UserInformation.getInstance().setmUser(new UserInformation.User("sq" + id, "sq_account_" + id));
        Bundle data = new Bundle();
        data.putInt("code", 0);
        data.putString("msg", "登录成功");
        data.putString("app_pst", UUID.randomUUID().toString());
        data.putLong("expire_time", System.currentTimeMillis() / 1000 + 7200);
        callback.onSuccess(0, data);
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void sqSDKGamePay(Activity activity, String payData, SQSDKCallback callback) {
        Logger.i(TAG, "sqSDKGamePay " + payData);
        if (paid) {
            callback.onSuccess(0, new Bundle());
        } else {
            callback.onFailure(-1, "未支付");
        }
    }

    public void sqSDKLogout(Activity activity, SQSDKCallback callback) {
        UserInformation.getInstance().setmUser(null);
        callback.onSuccess(0, new Bundle());
    }

    public void sqSDKReportRoleInfo(Activity activity, Bundle params) {
        lastRoleInfo = params;
    }

    public Bundle getLastRoleInfo() {
        return lastRoleInfo;
    }

    public void sqSDKExit(Activity activity, BaseGameSDKCallback callback) {
        if (initialized) {
            callback.onSuccess(0, new Bundle());
        } else {
            callback.onFailure(-1, "未初始化");
        }
    }

    public void sqOpenUserCenter(Activity activity, int page) {
        Logger.i(TAG, "sqOpenUserCenter " + page);
    }

    public void sqBindPhone(Activity activity, BaseGameSDKCallback callback) {
        if (UserInformation.getInstance().getmUser() == null) {
            callback.onFailure(-1, "未登录");
        } else {
            callback.onSuccess(0, new Bundle());
        }
    }

    public void sqLoadUrl(Activity activity, String url, String title, Bundle extras) {
        Logger.i(TAG, "sqLoadUrl " + url + " " + title + " " + extras.size());
    }

    public void onStart(Activity activity) {
        Logger.i(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Logger.i(TAG, "onRestart");
    }

    public void onPause(Activity activity) {
        Logger.i(TAG, "onPause");
    }

    public void onResume(Activity activity) {
        Logger.i(TAG, "onResume");
    }

    public void onStop(Activity activity) {
        Logger.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Logger.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Logger.i(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.i(TAG, "onRequestPermissionsResult " + requestCode);
    }
}
