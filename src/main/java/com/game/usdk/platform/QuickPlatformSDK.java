/*
 * Connects the GameUSDK Platform hooks to the QuickSDK channel library. initPlatform reads the
 * product code, product key and orientation from GameUSDK params, and initQuick holds off Sdk init
 * until READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are granted. initQkNotifiers registers
 * QuickSDK notifiers that pass each outcome to the GameUSDK listener stored by the matching entry
 * method, such as loginPlatform, payPlatform, logout or exit. Role data from reportData is kept in
 * sGameData and later fills the order and the role info sent with a payment, so reportData must
 * run before pay. Lifecycle hooks call the base class first and then forward to Sdk with
 * platformContext.
 */
package com.game.usdk.platform;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.game.usdk.GameUSDK;
import com.game.usdk.GameUSDKCheckList;
import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUParams;
import com.game.usdk.model.GameUPlatformUser;
import com.game.usdk.xutils.tools.log.LoggerU;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickPlatformSDK extends Platform {

    /**
     * Static, so the assignment through this in initPlatform replaces the listener for every
     * instance. The InitNotifier reports to whichever listener was stored last.
     */
    private static GameUInitListener initListener;

    private GameULoginListener loginListener;

    /**
     * Static and replaced on every payPlatform call, so PayNotifier results always go to the
     * callback of the latest payment.
     */
    private static GameUPayListener payListener;

    private GameUExitListener exitListener;

    private GameULogoutListener logoutListener;

    /**
     * Holds the last GameUGameData given to reportData, whatever its type. It stays null until the
     * first report, and pay, payPlatform and the private pay overload read it.
     */
    private static GameUGameData sGameData;

    /**
     * Both values come from the PRODUCT_CODE and PRODUCT_KEY params in initPlatform and are passed
     * to Sdk init on each of the two paths that start it.
     */
    private String productCode;
    private String productKey;
    private boolean isLandscape=false;   //是否横屏
    /**
     * Shared by initQuick and onRequestPermissionResult. Each checks it first and sets it just
     * before starting Sdk init, so the path that gets there second returns without initialising
     * again.
     */
    private boolean isInitStarted=false;   //是否已开始初始化

    public QuickPlatformSDK(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Calls the base onCreate first, then turns on the GameUSDKCheckList debug flag every time
        // the activity is created.
        super.onCreate(activity, savedInstanceState);
        writeLog(" onCreate");
        GameUSDKCheckList.isDebug = true;
    }

    @Override
    protected void initPlatform(Context platformActivity,GameUInitListener initListener) {
        // Fails fast with initFail(-1, ...) before touching QuickSDK when either the switch
        // account listener or the params are missing. On success, init itself completes later
        // through the InitNotifier.
        writeLog("[QuickSDK] init");
        this.initListener = initListener;
        // Read here because the logout and switch account notifiers call logoutSuccess on this
        // listener without checking it for null.
        switchAccountListener = GameUSDK.getInstance().getSwitchAccountListener();
        if (switchAccountListener == null) {
            Log.e("GameUSDK","[init] failed,请在init接口前设置切换账号回调，参考： GameUSDK.getInstance().setSwitchAccountListener()");
            initListener.initFail(-1,"请在init接口前设置切换帐号回调，详见文档");
            return;
        }

        GameUParams params = GameUSDK.getInstance().getParams();
        if (params == null) {
            Log.e("PlatformSDK", "未配置appid/appkey，请检查");
            initListener.initFail(-1, "未配置appid/appkey，请检查");
            return;
        }
        this.productCode = params.getString("PRODUCT_CODE");
        this.productKey = params.getString("PRODUCT_KEY");
        // Landscape only when the "island" param equals exactly 1. Any other value, such as 0 or
        // 2, gives portrait.
        this.isLandscape = params.getInt("island")==1;

        writeLog("gpsdk, APP_ID:" + productCode);

        // Orientation is handed to QuickSDK before initQuick can reach Sdk init.
        QuickSDK.getInstance().setIsLandScape(isLandscape);

        initQuick(platformActivity);

        // Runs straight after initQuick returns, even when init is still waiting for permissions
        // and initQuick has only scheduled a retry. The cast needs platformActivity to be an
        // Activity.
        Sdk.getInstance().onCreate((Activity)platformActivity);
    }

    /**
     * Re-entered every second by the Handler until both permissions are granted. context must be
     * an Activity, because it is cast for runOnUiThread and for requestPermissions.
     */
    private void initQuick(final Context context) {
        // Once init has started, from here or from the permission result, the polling stops.
        if (isInitStarted) {
            return;
        }
        try {
            if (ContextCompat.checkSelfPermission(context
                    , Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                writeLog("开始初始化");
                isInitStarted = true;
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Notifiers are registered before Sdk init, so the InitNotifier is in
                        // place when init reports its result.
                        initQkNotifiers();
                        Sdk.getInstance().init((Activity)context, productCode, productKey);
                    }
                });
            } else {
                writeLog("开始申请权限");
                ActivityCompat.requestPermissions((Activity)context, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9000);
                // Polls once a second until both permissions are granted or the permission result
                // has started init. Each pass through this branch asks for the permissions again,
                // so the prompt can repeat until the user decides.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initQuick(context);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            // Any exception thrown by the permission check leads to the same request and
            // one-second retry as the branch above.
            ActivityCompat.requestPermissions((Activity)context, new String[]{
                    Manifest.permission.READ_PHONE_STATE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9000);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    initQuick(context);
                }
            }, 1000);
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode
            , String[] permissions, int[] grantResults) {
        writeLog("onRequestPermissionResult " +
                " requestCode："+requestCode +
                ",\n permissions:"+Arrays.toString(permissions)+
                ",\n grantResults:"+Arrays.toString(grantResults));

        // An empty result array returns before the switch and also skips the super call below.
        if (grantResults.length == 0) {
            return;
        }
        // Only the request code 9000 that initQuick uses is this SDK's own request.
        switch (requestCode) {
            case 9000:
                // Only the first entry is checked, which is READ_PHONE_STATE in the order
                // initQuick requests them. Denial ends the process, and a grant starts the SDK
                // here unless the retry loop in initQuick has already started it.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isInitStarted) {
                        break;
                    }
                    isInitStarted = true;
                    writeLog("开始初始化");
                    initQkNotifiers();
                    // Uses platformContext rather than the context initQuick was given, and starts
                    // init directly instead of going through runOnUiThread.
                    Sdk.getInstance().init((Activity)platformContext, productCode, productKey);
                } else {
                    System.exit(0);
                }
                break;
        }
        // Each request code reaches the base class. Code 9000 is passed on too, unless denial has
        // already ended the process.
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    private void writeLog(String log) {
        // Every log line from this class goes through LoggerU at info level with the "[quick]
        // log:" prefix.
        LoggerU.i("[quick] log:" + log);
    }

    @Override
    protected void loginPlatform(Context activity,GameULoginListener loginListener) {
        this.loginListener = loginListener;
        User.getInstance().login((Activity)platformContext);
    }

    /**
     * Turns a QuickSDK UserInfo into a GameUPlatformUser carrying token, uid and user name, plus
     * pdata JSON of the form {"product_code":"..."}. It then passes that user to the base
     * loginVerifyToken with the stored loginListener. Nothing happens when no login listener has
     * been stored.
     */
    private void sendLoginSuccessReq(UserInfo userInfo) {
        if (loginListener != null) {
            GameUPlatformUser userData = new GameUPlatformUser(platformContext);
            userData.setPtoken(userInfo.getToken());
            userData.setPuid(userInfo.getUID());
            userData.setPuname(userInfo.getUserName());
            JSONObject paramsJson = new JSONObject();
            try {
                GameUParams params = GameUSDK.getInstance().getParams();
                if (params == null) {
                    Log.e("PlatformQuickSDK", "未配置，请检查");
                }
                // The "" + concatenation turns a null PRODUCT_CODE into the text "null" instead of
                // leaving the key out.
                paramsJson.put("product_code", "" + params.getString("PRODUCT_CODE"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            userData.setPdata(paramsJson.toString());
            writeLog("sendLoginSuccess:"+userData.getPuname());
            loginVerifyToken(platformContext, userData, loginListener);
        }
    }

    @Override
    public void pay(Context activity,GameUOrder order,GameUPayListener callback) {
        // The order is filled from the most recent reportData call. sGameData must already be set,
        // and its zone id must parse as an int, or the pay fails before super.pay runs.
        try {
            // For example, a zone id of "12" sets serverId 12. "S12" throws NumberFormatException,
            // and a null sGameData throws NullPointerException; the catch handles both the same
            // way.
            order.setServerId(Integer.parseInt(sGameData.getZoneId()));
        } catch (Exception e) {
            callback.payFail(-1, "请先上报角色数据");
            return;
        }
        // Server name and role id, name and level are copied from sGameData and overwrite whatever
        // the caller set on the order.
        order.setServerName(sGameData.getZoneName());
        order.setRoleId(sGameData.getRoleId());
        order.setRoleName(sGameData.getRoleName());
        order.setRoleLevel(sGameData.getRoleLevel());

        // The base pay receives the order with the role fields filled and the original callback.
        super.pay(activity,order,callback);
    }

    @Override
    protected void payPlatform(final Context platformActivity, final GameUOrder order, String cpOrderNo, String urlResp, GameUPayListener callback) {
        // The callback is stored statically before parsing, so the PayNotifier can reach it once
        // the QuickSDK payment finishes.
        this.payListener = callback;
        writeLog("开始quick支付");
        try {
            // urlResp must be JSON with a "paydata" object. Order fields come from that object
            // rather than from the order, and a parse failure fails the payment.
            final JSONObject payJson = new JSONObject(urlResp).optJSONObject("paydata");
            // If urlResp has no "paydata" object, optJSONObject returns null and toString throws
            // here. The catch then reports payFail.
            writeLog("paydata:" + payJson.toString());
            ((Activity) platformActivity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The channel type is only written to the log and has no effect on the
                    // payment.
                    int payType = Extend.getInstance().getChannelType();
                    writeLog("渠道类型：\n\r" + payType);
                    //设置支付信息
                    GameRoleInfo roleInfo = new GameRoleInfo();
                    roleInfo.setServerID("" + order.getServerId());//服务器
                    roleInfo.setServerName("" + order.getServerName());//服务器名
                    roleInfo.setGameRoleName("" + order.getRoleName());//角色名字
                    roleInfo.setGameRoleID("" + order.getRoleId());//角色ID

                    // Level, VIP, balance, party and create time are read from sGameData when the
                    // UI thread runs this task, not when payPlatform was called.
                    roleInfo.setGameUserLevel("" + sGameData.getRoleLevel());//角色等级
                    roleInfo.setVipLevel(""+sGameData.getVipLevel());//VIP等级
                    roleInfo.setGameBalance(""+sGameData.getBalance());//游戏币余额
                    roleInfo.setPartyName("" + sGameData.getPartyName());//公会名字
                    roleInfo.setRoleCreateTime(sGameData.getRoleCTime());//角色创建的时间

                    OrderInfo orderInfo = new OrderInfo();
                    // Missing keys do not throw here: optString gives "", optInt gives 0 for
                    // count, and optDouble gives NaN for amount.
                    orderInfo.setCpOrderID("" + payJson.optString("cpOrderNo"));//订单号
                    orderInfo.setGoodsName("" + order.getProductName());//商品名字
                    orderInfo.setGoodsID("" + payJson.optString("goodsId"));//商品ID
                    orderInfo.setCount(payJson.optInt("count"));//购买个数
                    orderInfo.setAmount(payJson.optDouble("amount"));//金额

                    orderInfo.setExtrasParams("" + payJson.optString("extrasParams"));//支付携带信息,

                    orderInfo.setCallbackUrl("" + payJson.optString("callbackUrl"));//回调地址
                    orderInfo.setGoodsDesc(""+payJson.optString("desc"));  //商品描述
                    orderInfo.setQuantifier(""+payJson.optString("quantifier"));//商品单位
                    Payment.getInstance().pay((Activity)platformActivity, orderInfo, roleInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.payFail(-1, "支付数据错误");
        }
    }

    @Override
    public void logout(Context platformActivity, GameULogoutListener callback) {
        // The base logout runs first. The QuickSDK result comes back later through the
        // LogoutNotifier, which reports to this callback and to the switch account listener.
        super.logout(platformActivity, callback);

        this.logoutListener = callback;
        writeLog("mIGPApi.logout()");
        User.getInstance().logout((Activity)platformActivity);
    }

    @Override
    public void reportData(GameUGameData gameData) {
        super.reportData(gameData);

        // Every report replaces sGameData, including types that are not forwarded to QuickSDK, so
        // pay uses the latest report of any type.
        this.sGameData = gameData;

        // Only types 1002, 1003 and 1004 reach QuickSDK. 1002 is sent with isLogin true and the
        // other two with false, and any other type is only stored.
        if(gameData.getDataType() == 1003){
            setUserInfo(gameData,false);
        }else if(gameData.getDataType() == 1002){
            setUserInfo(gameData,true);
        }else if(gameData.getDataType() == 1004){
            setUserInfo(gameData,false);
        }
    }

    /**
     * Builds the full QuickSDK role record from one report. The "" + prefix turns null fields into
     * "null", fields with no source are sent as "", and the friend list is fixed to "无".
     */
    private void setUserInfo(GameUGameData gameData,boolean isLogin){
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(""+gameData.getZoneId());
        roleInfo.setServerName(""+gameData.getZoneName());
        roleInfo.setGameRoleName(""+gameData.getRoleName());
        roleInfo.setGameRoleID(""+gameData.getRoleId());
        roleInfo.setGameUserLevel(""+gameData.getRoleLevel());
        roleInfo.setVipLevel(""+gameData.getVipLevel());
        roleInfo.setGameBalance(""+gameData.getBalance());
        roleInfo.setPartyName(""+gameData.getPartyName());
        roleInfo.setRoleCreateTime(""+gameData.getRoleCTime());
        roleInfo.setPartyId("");
        roleInfo.setGameRoleGender("");
        roleInfo.setGameRolePower(""+gameData.getPower());
        roleInfo.setPartyRoleId("");
        roleInfo.setPartyRoleName("");
        roleInfo.setProfessionId("");
        roleInfo.setProfession("");
        roleInfo.setFriendlist("无");

        // Uses platformContext, which must be an Activity for this cast.
        User.getInstance().setGameRoleInfo((Activity)platformContext, roleInfo, isLogin);
    }

    /**
     * Unlike payPlatform, this builds the QuickSDK order from the GameUOrder itself and the given
     * cpOrderNo rather than from server paydata, and it also sends cpOrderNo as the extras.
     */
    private void pay(GameUOrder order,String cpOrderNo){
        int payType = Extend.getInstance().getChannelType();
        writeLog("渠道类型：\n\r" + payType);
        //设置支付信息
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID("" + order.getServerId());//服务器
        roleInfo.setServerName("" + order.getServerName());//服务器名
        roleInfo.setGameRoleName("" + order.getRoleName());//角色名字
        roleInfo.setGameRoleID("" + order.getRoleId());//角色ID
        // A null sGameData falls back to empty strings here, whereas payPlatform reads sGameData
        // without this check.
        if(sGameData!=null){
            roleInfo.setGameUserLevel("" + sGameData.getRoleLevel());//角色等级
            roleInfo.setVipLevel(""+sGameData.getVipLevel());//VIP等级
            roleInfo.setGameBalance(""+sGameData.getBalance());//游戏币余额
            roleInfo.setPartyName("" + sGameData.getPartyName());//公会名字
        }else{
            roleInfo.setGameUserLevel("");//角色等级
            roleInfo.setVipLevel("");//VIP等级
            roleInfo.setGameBalance("");//游戏币余额
            roleInfo.setPartyName("");//公会名字
        }

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID("" + cpOrderNo);//订单号
        orderInfo.setGoodsName("" + order.getProductName());//商品名字
        orderInfo.setGoodsID("" + order.getProductId());//商品ID
        // Count is the ratio times the paid money, with any fraction dropped by the int cast. A
        // ratio of 10 and 6.0 paid gives 60, while 10 and 0.99 gives 9.
        orderInfo.setCount((int)(order.getRadio()*order.getRealPayMoney()));//购买个数
        orderInfo.setAmount(order.getRealPayMoney());//金额

        orderInfo.setExtrasParams("" + cpOrderNo);//支付携带信息,

        Payment.getInstance().pay((Activity)platformContext, orderInfo, roleInfo);
    }

    @Override
    public void exit(Context platformActivity, GameUExitListener callback) {
        // Stores the callback for the ExitNotifier after the base exit has run.
        super.exit(platformActivity, callback);

        this.exitListener = callback;

        try {
            // If QuickSDK shows its own exit dialog, Sdk exit is called directly. Otherwise a
            // local confirm dialog calls it only on "确定", and "取消" closes the dialog without
            // reporting anything.
            if (QuickSDK.getInstance().isShowExitDialog()) {
                Sdk.getInstance().exit((Activity)platformContext);
            }else{
                new AlertDialog.Builder(platformContext).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Sdk.getInstance().exit((Activity) platformContext);
                            }
                        }).setNegativeButton("取消", null).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registers all notifiers in one chained call, and runs just before each Sdk init. Each
     * notifier reports to the listener field stored by the matching entry method, always with code
     * -1. QuickSDK codes and messages are only logged, except logout failure, which passes the
     * QuickSDK code as the message.
     */
    private void initQkNotifiers() {
        writeLog("准备初始化");
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                writeLog("初始化成功");
                if(initListener!=null){
                    initListener.initSuccess();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                writeLog("初始化失败:" + code);
                initListener.initFail(-1,"初始化失败");
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null UserInfo on success is dropped silently, with no callback to the login
                // listener.
                if (userInfo != null) {
                    writeLog("登陆成功\n\r" + "UserID:  " + userInfo.getUID() + "\n\r" + "UserName:  " + userInfo.getUserName());
                    sendLoginSuccessReq(userInfo);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                writeLog("登陆失败:" + code);
                loginListener.loginFail(-1,"登录失败");
            }

            @Override
            public void onCancel() {
                writeLog("取消登陆");
                loginListener.loginFail(-1,"登录取消");
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                writeLog("注销成功");
                if(logoutListener!=null){
                    logoutListener.logoutSuccess();
                }
                // A logout success is reported to the logout listener when one is set, and always
                // to the switch account listener.
                switchAccountListener.logoutSuccess();
            }

            @Override
            public void onFailed(String code, String msg) {
                writeLog("注销失败:" + code);
                if(logoutListener!=null){
                    logoutListener.logoutFail(-1,code);
                }
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    writeLog("切换账号成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
                    // A successful account switch is reported to the game as a logout through the
                    // switch account listener. The new user's details are only logged.
                    switchAccountListener.logoutSuccess();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                // Switch failure and cancel are only logged, and no GameUSDK listener hears about
                // them.
                writeLog("切换账号失败:" + code);
            }

            @Override
            public void onCancel() {
                writeLog("取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                writeLog("支付成功，sdkOrderID:" + sdkOrderId + ",cpOrderID:" + cpOrderId);
                // Success and failure both go to the static payListener of the latest payPlatform
                // call. The QuickSDK order ids are only logged.
                payListener.paySuccess();
            }

            @Override
            public void onFailed(String cpOrderId, String code, String msg) {
                writeLog("支付失败:pay failed,cpOrderID:" + cpOrderId + ",message:" + code+",trace:" + msg);
                payListener.payFail(-1,"支付失败");
            }

            @Override
            public void onCancel(String cpOrderId) {
                writeLog("支付取消，cpOrderID:" + cpOrderId);
                payListener.payFail(-1,"支付取消");
            }
        }).setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                if(exitListener!=null){
                    exitListener.exitSuccess();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                // Exit failure is only logged, and the exit listener is not told.
                writeLog("退出失败：" + code);
            }
        });
    }

    /**
     * Each lifecycle hook from here down calls the base hook first, then forwards to Sdk with
     * platformContext cast to Activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart((Activity)platformContext);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart((Activity)platformContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause((Activity)platformContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume((Activity)platformContext);
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop((Activity)platformContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy((Activity)platformContext);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the intent is forwarded, because this Sdk call takes no activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        writeLog("onActivityResult0:" + requestCode + ":" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The only lifecycle forward that checks platformContext for null before casting it.
        if(platformContext != null) {
            Sdk.getInstance().onActivityResult((Activity)platformContext, requestCode, resultCode, data);
        }
    }

    /**
     * 查询年龄以及实名认证信息（功能 105）。
     */
    private void verifyRealName() {
        ((Activity)platformContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread and calls function 105 only when the channel reports that
                // it is supported; otherwise nothing happens. The success callback expects a
                // JSONObject as its first argument and reads uid, age, realName, resumeGame and
                // other from it into locals. A missing key throws JSONException, which is caught
                // without any action, and onFailed does nothing.
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack((Activity)platformContext
                            , 105, new BaseCallBack() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    if (objects != null && objects.length > 0) {
                                        JSONObject json = (JSONObject) objects[0];
                                        Log.d("json", "==========" + json.toString());
                                        try {
                                            String uid = json.getString("uid");
                                            int age = json.getInt("age");
                                            boolean realName = json.getBoolean("realName");
                                            boolean resumeGame = json.getBoolean("resumeGame");
                                            String other = json.getString("other");
                                        } catch (JSONException e) {

                                        }
                                    }
                                }

                                @Override
                                public void onFailed(Object... objects) { }
                            });
                }
            }
        });
    }

}
