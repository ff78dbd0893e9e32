/*
 * Plays a game's main Activity against the GameUSDK singleton. onCreate registers the
 * switch-account listener, then inits the SDK, and only a successful init leads to login. Every
 * lifecycle and result callback goes to GameUSDK after the superclass call, so the platform sees
 * the Activity's lifecycle. Each SDK answer passes through say, which prints it and appends it to
 * answers, the one piece of state a driver reads to follow the flow.
 */
package com.game.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.game.usdk.GameUSDK;
import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUser;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's main Activity, the one that answers game.intent.action.MAIN from the SDK's splash: it
 * inits the SDK, logs in after init, and passes its Activity calls to GameUSDK. Each answer of the
 * SDK is printed and kept in answers.
 */
public class GameActivity extends Activity {

    /**
     * Only ever appended to, one entry per SDK answer in arrival order; public so a driver can
     * poll its size.
     */
    public final List<String> answers = new ArrayList<String>();

    /**
     * Kept in a field so the init callback can reuse it for login.
     */
    private final GameULoginListener loginListener = new GameULoginListener() {
        @Override
        public void loginSuccess(GameUser user) {
            say("login success: uid " + user.getUid() + ", token " + user.getToken() + ", name " + user.getUname());
        }

        @Override
        public void loginFail(int code, String msg) {
            say("login failed: " + code + " " + msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init because Platform.init copies the switch-account listener from GameUSDK
        // when it starts; one set afterwards would not reach the platform.
        GameUSDK.getInstance().setSwitchAccountListener(new GameULogoutListener() {
            @Override
            public void logoutSuccess() {
                say("switch account: back to the login");
            }

            @Override
            public void logoutFail(int code, String msg) {
                say("switch account failed: " + code + " " + msg);
            }
        });
        // Login starts only from initSuccess, so it always follows a completed init; after
        // initFail no login is tried.
        GameUSDK.getInstance().init(this, new GameUInitListener() {
            @Override
            public void initSuccess() {
                say("init success");
                GameUSDK.getInstance().login(GameActivity.this, loginListener);
            }

            @Override
            public void initFail(int code, String msg) {
                say("init failed: " + code + " " + msg);
            }
        });
    }

    /**
     * The player enters a server with a role.
     */
    public void enterServer() {
        GameUGameData data = new GameUGameData();
        data.setDataType(1002);
        data.setZoneId("1");
        data.setZoneName("一区");
        data.setRoleId("10001");
        data.setRoleName("勇者");
        data.setRoleLevel(12);
        data.setVipLevel(1);
        data.setBalance(300);
        data.setPartyName("无");
        data.setRoleCTime("1700000000");
        // The answer is recorded right after the call without waiting for the server, so this step
        // adds exactly one answer whatever the report's outcome.
        GameUSDK.getInstance().reportData(data);
        say("role reported: " + data.getRoleName() + " in " + data.getZoneName());
    }

    /**
     * Orders 6 at rate 10, which by GameUOrder's rate meaning is 60 game coins; only paySuccess or
     * payFail adds an answer.
     */
    public void buy() {
        GameUOrder order = new GameUOrder();
        order.setCpOrderNo("game-order-1");
        order.setProductId("gem60");
        order.setProductName("60钻石");
        order.setRealPayMoney(6);
        order.setRadio(10);
        order.setExtInfo("gem60");
        GameUSDK.getInstance().pay(this, order, new GameUPayListener() {
            @Override
            public void paySuccess() {
                say("pay success");
            }

            @Override
            public void payFail(int code, String msg) {
                say("pay failed: " + code + " " + msg);
            }
        });
    }

    /**
     * Only the listener adds an answer, and Platform's own logout calls neither method, so an
     * answer arrives only if the platform overrides it.
     */
    public void logout() {
        GameUSDK.getInstance().logout(this, new GameULogoutListener() {
            @Override
            public void logoutSuccess() {
                say("logout success");
            }

            @Override
            public void logoutFail(int code, String msg) {
                say("logout failed: " + code + " " + msg);
            }
        });
    }

    /**
     * finish runs only inside exitSuccess, so the Activity stays open until the platform confirms
     * the exit.
     */
    public void exit() {
        GameUSDK.getInstance().exit(this, new GameUExitListener() {
            @Override
            public void exitSuccess() {
                say("exit success");
                finish();
            }
        });
    }

    private void say(String answer) {
        System.out.println("[game] " + answer);
        answers.add(answer);
    }

    /**
     * Each lifecycle override calls super first, then the GameUSDK method of the same name.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GameUSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameUSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameUSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameUSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameUSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameUSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameUSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameUSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * GameUSDK's method is named onRequestPermissionResult, singular, unlike the Activity
     * callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GameUSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
