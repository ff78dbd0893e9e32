/*
 * Owns one process-wide instance holding the parsed game.cfg, the platform object, the current
 * game user and the switch-account listener. init must run first. It reads the config, stores the
 * channel in DataReportManager and builds the class named by PLATFORM_CLASS with the application
 * context, then calls that platform's onCreate and init. Every other game call, lifecycle
 * callbacks included, goes straight to the platform, and the config getters read params, so both
 * depend on a successful init.
 */
package com.game.usdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUGoPageListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.listener.GameURealNameListener;
import com.game.usdk.manager.DataReportManager;
import com.game.usdk.model.GameChannel;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUParams;
import com.game.usdk.model.GameUser;
import com.game.usdk.platform.Platform;
import com.game.usdk.xutils.SDKTools;
import com.game.usdk.xutils.tools.log.LoggerU;

/**
 * 游戏SDK入口：reads game.cfg, creates the platform that it names and passes the game's calls on.
 */
public class GameUSDK {

    private static GameUSDK instance;

    /**
     * The Activity from the last init, handed out by getContext for device reports.
     */
    private Context context;
    private GameUParams params;
    private Platform platform;
    /**
     * Starts as an empty user so getGameUser never returns null before login.
     */
    private GameUser gameUser = new GameUser();
    private GameULogoutListener switchAccountListener;

    /**
     * Created lazily on first use; synchronized so two threads cannot each create an instance.
     */
    public static synchronized GameUSDK getInstance() {
        if (instance == null) {
            instance = new GameUSDK();
        }
        return instance;
    }

    public void init(Activity activity, GameUInitListener listener) {
        // Set first, so getContext returns this Activity even when the steps below fail.
        context = activity;
        try {
            params = new GameUParams(SDKTools.readProperties(activity, "game.cfg"));
            DataReportManager.getInstance().setGameChannel(new GameChannel(params));
            // The named class needs a public constructor taking a Context; a missing class, a
            // missing constructor or a wrong type all land in the catch below.
            platform = (Platform) Class.forName(params.getString("PLATFORM_CLASS"))
                    .getConstructor(Context.class).newInstance(activity.getApplicationContext());
        } catch (Exception e) {
            LoggerU.e("[init] failed: " + e);
            // -1 marks a local failure; no server request is made, and platform is whatever an
            // earlier init left, null on a first init.
            listener.initFail(-1, "初始化失败：" + e);
            return;
        }
        // onCreate gets no saved state; platform.init then sends the init request and answers the
        // listener itself.
        platform.onCreate(activity, null);
        platform.init(activity, listener);
    }

    public void login(Activity activity, GameULoginListener listener) {
        platform.login(activity, listener);
    }

    public void pay(Activity activity, GameUOrder order, GameUPayListener listener) {
        platform.pay(activity, order, listener);
    }

    public void logout(Activity activity, GameULogoutListener listener) {
        platform.logout(activity, listener);
    }

    public void reportData(GameUGameData gameData) {
        platform.reportData(gameData);
    }

    public void exit(Activity activity, GameUExitListener listener) {
        platform.exit(activity, listener);
    }

    public void performFeature(int actionType, GameUGoPageListener listener) {
        platform.performFeature(actionType, listener);
    }

    public void openWebView(String url, GameUGoPageListener listener) {
        platform.openWebView(url, listener);
    }

    public void queryAntiAddiction(Activity activity, GameURealNameListener listener) {
        platform.queryAntiAddiction(activity, listener);
    }

    public void onStart() {
        platform.onStart();
    }

    public void onRestart() {
        platform.onRestart();
    }

    public void onPause() {
        platform.onPause();
    }

    public void onResume() {
        platform.onResume();
    }

    public void onStop() {
        platform.onStop();
    }

    public void onDestroy() {
        platform.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        platform.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        platform.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        platform.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public Context getContext() {
        return context;
    }

    public GameUParams getParams() {
        return params;
    }

    public String getAppId() {
        return params.getString("APP_ID");
    }

    public String getSQGameId() {
        return params.getString("SQ_GAME_ID");
    }

    public String getPlatformId() {
        return params.getString("PLATFORM_ID");
    }

    public String getClientId() {
        return params.getString("CLIENT_ID");
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any case; a missing key gives false.
     */
    public boolean isFromH5() {
        return Boolean.parseBoolean(params.getString("IS_FROM_H5"));
    }

    /**
     * Never null: before login its fields are empty.
     */
    public GameUser getGameUser() {
        return gameUser;
    }

    /**
     * Platform replaces the user with the server's answer on login and with a new empty user in
     * sdkLogout.
     */
    public void setGameUser(GameUser gameUser) {
        this.gameUser = gameUser;
    }

    /**
     * Read from DataReportManager, where init stored it, so it is null before init.
     */
    public GameChannel getGameChannel() {
        return DataReportManager.getInstance().getGameChannel();
    }

    public GameULogoutListener getSwitchAccountListener() {
        return switchAccountListener;
    }

    /**
     * Called with logoutSuccess when the player switches account in the channel; set it before init.
     */
    public void setSwitchAccountListener(GameULogoutListener switchAccountListener) {
        this.switchAccountListener = switchAccountListener;
    }
}
