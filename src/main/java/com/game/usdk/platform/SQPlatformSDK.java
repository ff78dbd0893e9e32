/*
 * Adapts the game SDK's Platform contract onto the SQGamesSDK singleton: each override forwards to
 * the matching SQGamesSDK call and turns its SQSDKCallback or BaseGameSDKCallback result into
 * calls on the GameU listener it was given. initPlatform hands the Activity to SQGamesSDK, starts
 * its init and registers the back-to-login listener that feeds the inherited
 * switchAccountListener. A successful login passes the SDK token and account into the inherited
 * loginVerifyToken, which makes the final call on the login listener. Reporting, lifecycle,
 * feature and web view calls cast the inherited platformContext to Activity, so that field must
 * hold an Activity.
 */
package com.game.usdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.game.usdk.GameUSDK;
import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUGoPageListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.listener.GameURealNameListener;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUPlatformUser;
import com.game.usdk.xutils.SDKTools;
import com.game.usdk.xutils.tools.log.LoggerU;
import com.game.usdk.xutils.tools.utils.CommonUtils;
import com.games37.h5gamessdk.BaseGameSDKCallback;
import com.games37.h5gamessdk.SQGamesSDK;
import com.games37.h5gamessdk.SQSDKCallback;
import com.games37.h5gamessdk.model.UserInformation;
import com.gamesdk.baselibs.utils.Logger;

import java.util.Properties;

/**
 * 要为新的平台接入游戏SDK,需要继承Platform类
 */
public class SQPlatformSDK extends Platform {

    /**
     * Android log tag used for the init, login and pay messages.
     */
    public static final String TAG = SQPlatformSDK.class.getSimpleName();


    static {
        // The static block runs once when the class loads, so these log levels are already set
        // before any instance exists or init is called.
        LoggerU.setDebugLevel(Log.DEBUG);
        Logger.setDebugLevel(Log.DEBUG);
        Logger.setDebug(true);
    }

    public SQPlatformSDK(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        LoggerU.i("[SQPlatformSDK] onCreate");
    }

    /**
     * Reads SDK_CONFIG_FORCE_PERMISSION from game.cfg. A missing key defaults to "-1", which
     * returns true, and any other integer returns false, for example "1" gives false. An
     * unreadable file or a non-integer value throws, and the catch falls back to the base class
     * answer.
     */
    @Override
    protected boolean isIgnoreReportEvent() {
        try {
            // Uses the GameUSDK singleton's context, not a caller-supplied one.
            Properties properties = SDKTools.readProperties(GameUSDK.getInstance().getContext(), "game.cfg");
            int forcePermissionSwitch = Integer.parseInt(properties.getProperty("SDK_CONFIG_FORCE_PERMISSION", "-1"));
            return (forcePermissionSwitch == -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after the try block has thrown.
        return super.isIgnoreReportEvent();
    }

    /**
     * 初始化接口
     *
     * @param context  activity上下文
     * @param listener 初始化监听
     */
    @Override
    public void initPlatform(final Context context, final GameUInitListener listener) {
        LoggerU.e("[SQPlatformSDK] init");

        // The H5 flag is set before onCreate and sqSDKInit so both run with it.
        SQGamesSDK.getInstance().setFromH5(GameUSDK.getInstance().isFromH5());

        // 初始化
        SQGamesSDK.getInstance().onCreate((Activity) context);

        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here. Failure reports a fixed code of -1 and drops the SQ code, and the listener is not
        // null-checked.
        SQGamesSDK.getInstance().sqSDKInit((Activity) context, new SQSDKCallback() {

            @Override
            public void onSuccess(int code, Bundle data) {
                listener.initSuccess();
                Log.i(TAG, "\u521d\u59cb\u5316\u6210\u529f");
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.initFail(-1, msg);
                Log.e(TAG, "\u521d\u59cb\u5316\u5931\u8d25\uff1a" + msg);
            }
        });

        // 切换账号回调
        SQGamesSDK.getInstance().sqSDKBackLoginViewListener(new SQSDKCallback() {
            /**
             * 成功信息
             */
            @Override
            public void onSuccess(int code, Bundle data) {
                // switchAccountListener is an inherited field that stays null until the game sets
                // one. A return to the login view is reported to the game as a logout, and the
                // failure callback is ignored.
                if (switchAccountListener != null) {
                    switchAccountListener.logoutSuccess();
                }
            }

            /**
             * 错误信息
             */
            @Override
            public void onFailure(int code, String msg) {

            }
        });


    }

    /**
     * 登录
     *
     * @param context  Activity上下文
     * @param listener 登录监听
     */
    @Override
    public void loginPlatform(final Context context, final GameULoginListener listener) {
        SQGamesSDK.getInstance().sqSDKLogin((Activity) context, new SQSDKCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {
                // The session token comes from the "app_pst" key of the result bundle.
                String token = data.getString("app_pst");

                // The uid is only logged; the platform user id set below is the login account, not
                // this uid.
                String uid = UserInformation.getInstance().getmUser().getUid();
                LoggerU.i("37SDK\u767b\u5f55\u6210\u529f,uid:" + uid);
                GameUPlatformUser user = new GameUPlatformUser(context);
                user.setPuid(UserInformation.getInstance().getmUser().getLogin_account());
                user.setPtoken(token);
                // Login success is not reported from here; loginVerifyToken calls the listener
                // once the token has been verified.
                loginVerifyToken(context, user, listener);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(TAG, "\u767b\u5f55\u5931\u8d25\uff1a" + msg);
                // Uses a fixed code of -1, not the SQ code.
                listener.loginFail(-1, msg);
            }

        });
    }

    /**
     * @param context    Activity上下文
     * @param gameUOrder 订单类
     * @param orderSign
     * @param payData    支付数据，支付数据由游戏服务器构建
     * @param listener   支付监听
     */
    @Override
    public void payPlatform(Context context, GameUOrder gameUOrder, String orderSign, String payData, GameUPayListener listener) {
        LoggerU.i("sq data:" + payData);
        // For a null or empty payData, only a toast and a log entry are produced; the pay listener
        // is never called.
        if (TextUtils.isEmpty(payData)) {
            String error = "\u652f\u4ed8\u53c2\u6570 [payData] \u5f02\u5e38";
            CommonUtils.showToast(context, error);
            LoggerU.e(error);
        } else {
            // Unlike init and exit, both outcomes check the listener for null before calling it.
            SQGamesSDK.getInstance().sqSDKGamePay((Activity) context, payData, new SQSDKCallback() {
                @Override
                public void onSuccess(int code, Bundle data) {
                    if (listener != null) {
                        listener.paySuccess();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (listener != null) {
                        listener.payFail(-1, msg);
                    }
                }
            });
        }
    }

    /**
     * 登出
     */
    @Override
    public void logout(final Context context, final GameULogoutListener listener) {
        // The base class logout runs first, before the SQ logout request.
        super.logout(context, listener);
        SQGamesSDK.getInstance().sqSDKLogout((Activity) context, new SQSDKCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {
                // The toast appears on every success, with or without a listener.
                CommonUtils.showToast(context, "\u767b\u51fa\u6210\u529f\uff0c\u518d\u6b21\u70b9\u51fb\u767b\u5f55\u5c06\u5f39\u51fa\u767b\u5f55\u754c\u9762");

                // sdkLogout runs only when a listener was passed, so a null listener skips it.
                if (listener != null) {
                    sdkLogout();
                    listener.logoutSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    // Passes the SQ code through, unlike init and login, which replace it with -1.
                    listener.logoutFail(code, msg);
                }
            }
        });
    }

    /**
     * 游戏数据上报
     *
     * @param gameData 游戏数据实体类
     */
    @Override
    public void reportData(GameUGameData gameData) {
        // Every field is stored as a string; the numeric and extra values are joined with "", so a
        // null extData becomes the text "null".
        super.reportData(gameData);
        Bundle params = new Bundle();
        params.putString("serverId", gameData.getZoneId());
        params.putString("serverName", gameData.getZoneName());
        params.putString("roleId", gameData.getRoleId());
        params.putString("roleName", gameData.getRoleName());
        params.putString("roleLevel", gameData.getRoleLevel() + "");
        params.putString("balance", gameData.getBalance() + "");
        params.putString("vipLevel", gameData.getVipLevel() + "");
        params.putString("extData", gameData.getExtData() + "");

        // Only types 1001 to 1004 and 3000 are copied into dataType. Every other type only logs a
        // warning, yet the bundle is still sent below without a dataType, for example type 1006.
        switch (gameData.getDataType()) {
            case 1001:
                params.putInt("dataType", 1001);
                break;
            case 1002:
                params.putInt("dataType", 1002);
                break;
            case 1003:
                params.putInt("dataType", 1003);
                break;
            case 1004:
                params.putInt("dataType", 1004);
                break;
            case 1005:
                LoggerU.w("data report type [GAMEDATA_TYPE_EXIT] don't support!");
                break;
            case 1006:
                LoggerU.w("data report type [GAMEDATA_TYPE_INGOT_CONSUME] don't support!");
                break;
            case 1007:
                LoggerU.w("data report type [GAMEDATA_TYPE_POWER_CHANGE] don't support!");
                break;
            case 3000:
                params.putInt("dataType", 3000);
                break;
            default:
                LoggerU.w("data report type [" + gameData.getDataType() + "] don't support!");
                break;
        }
        // Sent through platformContext, so it needs an Activity there even though no context is
        // passed in.
        SQGamesSDK.getInstance().sqSDKReportRoleInfo((Activity) platformContext, params);
    }


    @Override
    public void exit(Context context, final GameUExitListener listener) {
        super.exit(context, listener);

        // Failure is ignored and success calls the listener without a null check.
        SQGamesSDK.getInstance().sqSDKExit((Activity) context, new BaseGameSDKCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {
                listener.exitSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle calls go to the base class first and then to SQGamesSDK, except onStart and
        // onStop, which call SQGamesSDK before the base class.
        SQGamesSDK.getInstance().onPause((Activity) platformContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        SQGamesSDK.getInstance().onResume((Activity) platformContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SQGamesSDK.getInstance().onDestroy((Activity) platformContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SQGamesSDK.getInstance().onActivityResult((Activity) platformContext, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        // Unlike the other lifecycle calls, no Activity is passed here.
        SQGamesSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SQGamesSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStart() {
        SQGamesSDK.getInstance().onStart((Activity) platformContext);
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SQGamesSDK.getInstance().onRestart((Activity) platformContext);
    }

    @Override
    public void onStop() {
        SQGamesSDK.getInstance().onStop((Activity) platformContext);
        super.onStop();
    }

    /**
     * 执行特殊功能，根据游戏SDK需要对功能进行实现,
     *
     * @param actionType 特殊功能功能值，
     */
    @Override
    public void performFeature(final int actionType, final GameUGoPageListener listener) {
        // Only types 3, 4 and 7 reach SQGamesSDK. Types 3 and 4 open the user center with the
        // arguments 1 and 3 and never call the listener. Type 7 starts phone binding and relays
        // its code to the listener. Any other type is handled only by the base class.
        super.performFeature(actionType, listener);

        if (actionType == 4) {
            SQGamesSDK.getInstance().sqOpenUserCenter((Activity) platformContext, 3);
        }

        if (actionType == 3) {
            SQGamesSDK.getInstance().sqOpenUserCenter((Activity) platformContext, 1);
        }

        if (actionType == 7) {
            SQGamesSDK.getInstance().sqBindPhone((Activity) platformContext, new BaseGameSDKCallback() {
                @Override
                public void onSuccess(int code, Bundle data) {
                    if (listener != null) {
                        listener.performSuccess(code);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (listener != null) {
                        listener.performFail(code, msg);
                    }
                }
            });
        }

    }

    /**
     * Left empty, so the real-name listener is never called.
     */
    @Override
    public void queryAntiAddiction(Context context, GameURealNameListener listener) {
    }

    @Override
    public void openWebView(String url, GameUGoPageListener listener) {
        // The url is passed unchanged with an empty Bundle, and the listener is never called.
        SQGamesSDK.getInstance().sqLoadUrl((Activity) platformContext, url, "\u7f51\u9875\u5185\u5bb9", new Bundle());
    }

}
