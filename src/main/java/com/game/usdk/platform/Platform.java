/*
 * Does the server side of each SDK step and leaves the channel's own SDK to a subclass. init posts
 * init, and only on success sends the init report and calls initPlatform. loginVerifyToken posts a
 * channel user to login and makes the answer the GameUSDK user. pay posts order, and only on
 * success calls payPlatform with the server's order_no and pay_data. Logout, exit, features and
 * lifecycle calls do nothing here unless a subclass overrides them.
 */
package com.game.usdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.game.usdk.GameUSDK;
import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUGoPageListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.listener.GameURealNameListener;
import com.game.usdk.manager.AntiAddictionManager;
import com.game.usdk.manager.DataReportManager;
import com.game.usdk.model.GameUBaseParams;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUInitParams;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUPlatformUser;
import com.game.usdk.model.GameUser;
import com.game.usdk.weidget.webview.WebViewUtils;
import com.game.usdk.xutils.tools.net.NetworkUtil;

import org.json.JSONObject;

/**
 * 渠道平台基类：talks to the SDK server and leaves the channel's own SDK to the subclass
 * (initPlatform, loginPlatform, payPlatform).
 */
public abstract class Platform {

    /**
     * Context for reports and web pages; it starts as the constructor's context until init
     * replaces it.
     */
    protected Context platformContext;

    /**
     * Copied from GameUSDK at init; a listener set there after init is not seen.
     */
    protected GameULogoutListener switchAccountListener;

    public Platform(Context context) {
        this.platformContext = context;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Sends the init request; on its success sends the init data report and starts the channel.
     */
    public void init(final Activity activity, final GameUInitListener listener) {
        // Replaces the constructor's application context, so later data reports and web pages use
        // this Activity.
        platformContext = activity;
        switchAccountListener = GameUSDK.getInstance().getSwitchAccountListener();
        NetworkUtil.post("init", new NetworkUtil.RequestListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // The report goes out before initPlatform, and a failed request sends no init
                // report.
                sendDataReport("init", null);
                initPlatform(activity, listener);
            }

            @Override
            public void onFail(int code, String msg) {
                // The server's code and message reach the game unchanged, and the channel SDK is
                // never started.
                listener.initFail(code, msg);
            }
        }, new GameUInitParams(activity));
    }

    protected abstract void initPlatform(Context context, GameUInitListener listener);

    public void login(Context context, GameULoginListener listener) {
        loginPlatform(context, listener);
    }

    protected abstract void loginPlatform(Context context, GameULoginListener listener);

    /**
     * Has the server verify the channel user's token; its answer becomes the game user.
     */
    protected void loginVerifyToken(Context context, final GameUPlatformUser user, final GameULoginListener listener) {
        NetworkUtil.post("login", new NetworkUtil.RequestListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // puid comes from the channel user that was sent, the rest from the answer;
                // optString yields an empty string for any missing key.
                GameUser gameUser = new GameUser(data.optString("uid"), user.puid, data.optString("token"), data.optString("uname"));
                // Stored before the listener is told, so a game that pays from loginSuccess
                // already sends this user.
                GameUSDK.getInstance().setGameUser(gameUser);
                listener.loginSuccess(gameUser);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.loginFail(code, msg);
            }
        }, user);
    }

    /**
     * Has the server create the order, then pays it through the channel.
     */
    public void pay(final Context context, final GameUOrder order, final GameUPayListener listener) {
        NetworkUtil.post("order", new NetworkUtil.RequestListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // Missing order_no or pay_data keys reach payPlatform as empty strings.
                payPlatform(context, order, data.optString("order_no"), data.optString("pay_data"), listener);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.payFail(code, msg);
            }
        }, new GameUBaseParams(context), GameUSDK.getInstance().getGameUser(), order);
    }

    protected abstract void payPlatform(Context context, GameUOrder order, String orderNo, String payData, GameUPayListener listener);

    /**
     * Calls neither listener method unless a subclass overrides it.
     */
    public void logout(Context context, GameULogoutListener listener) {
    }

    /**
     * Forgets the logged-in game user.
     */
    protected void sdkLogout() {
        // A new empty user rather than null, so getGameUser keeps returning an object.
        GameUSDK.getInstance().setGameUser(new GameUser());
    }

    public void reportData(GameUGameData gameData) {
        // Role data goes out as the role event unless isIgnoreReportEvent suppresses it.
        sendDataReport("role", gameData);
    }

    public void exit(Context context, GameUExitListener listener) {
    }

    /**
     * A subclass returning true stops both the init report and the role reports, since both go
     * through sendDataReport.
     */
    protected boolean isIgnoreReportEvent() {
        return false;
    }

    /**
     * Uses platformContext as it is at call time, so reports after init carry the Activity.
     */
    private void sendDataReport(String event, Object data) {
        if (!isIgnoreReportEvent()) {
            DataReportManager.getInstance().report(platformContext, event, data);
        }
    }

    public void performFeature(int actionType, GameUGoPageListener listener) {
    }

    public void queryAntiAddiction(Context context, GameURealNameListener listener) {
        AntiAddictionManager.getInstance().queryRealName(context, listener, new AntiAddictionManager.AntiAddictionRequestCallBack() {
            @Override
            public void showRealNameView() {
                // Posted to the main looper so the page is opened on the main thread, whatever
                // thread the answer arrived on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    /**
                     * Opens the real-name page that the last anti-addiction answer gave.
                     */
                    @Override
                    public void run() {
                        WebViewUtils.startWebView(platformContext, AntiAddictionManager.getInstance().getRealNameUrl(), "实名认证", null);
                    }
                });
            }
        });
    }

    public void openWebView(String url, GameUGoPageListener listener) {
        // Opens with an empty title, using platformContext as the context.
        WebViewUtils.startWebView(platformContext, url, "", null);
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
