/*
 * Drives the channel platform through the GameUSDK singleton in Robolectric, with the channel's
 * classes and the SdkServer answering. The tests cover init with and without permissions,
 * including the retry timer and which permission results restart it. They also cover login
 * verification with the server, role reports, ordering and paying, logout and account switch, the
 * exit dialog and lifecycle forwarding. Assertions read the Recorder's text answers, the forms
 * posted to the server, the state kept by the channel's User and Payment objects, and the
 * channel's log lines.
 */
package com.game.usdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.game.usdk.GameUSDK;
import com.game.usdk.SdkTestBase;
import com.game.usdk.model.GameUPlatformUser;
import com.game.usdk.model.GameUser;
import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

/**
 * Channel A, the platform that game.cfg names, driven through GameUSDK.
 */
public class QuickPlatformTest extends SdkTestBase {

    @Test
    public void initStartsTheChannelWithTheSettingsOfGameCfg() {
        assertEquals("initSuccess", initSdk());
        // The product code and orientation from game.cfg are expected in the channel's init log
        // line.
        assertTrue(logs("QuickSDK").toString(), logs("QuickSDK").contains("init example_product_code landscape:true"));
    }

    @Test
    public void initWithoutPermissionsAsksForThemAndRetriesEachSecond() throws Exception {
        // The SDK asks for permissions with request code 9000 and gives no answer while they are
        // missing.
        assertEquals(9000, initUntilPermissionsAreRequested());
        assertTrue(recorder.events.isEmpty());
        grantPermissions();
        // After the grant, one second of looper time lets the retry start init and answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("initSuccess", recorder.next());
    }

    @Test
    public void onlyTheSdksOwnGrantedPermissionResultStartsInitAndOnlyOnce() throws Exception {
        initUntilPermissionsAreRequested();
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] phoneOnly = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // A result with a foreign request code is ignored, even when every permission is granted.
        GameUSDK.getInstance().onRequestPermissionResult(1234, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(recorder.events.isEmpty());
        // With code 9000, granting the phone permission alone is enough to start init.
        GameUSDK.getInstance().onRequestPermissionResult(9000, asked, phoneOnly);
        assertEquals("initSuccess", recorder.next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After init has answered, neither a repeated result nor later timer ticks may produce a
        // second answer.
        GameUSDK.getInstance().onRequestPermissionResult(9000, asked, phoneOnly);
        grantPermissions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(recorder.events.toString(), recorder.events.isEmpty());
    }

    @Test
    public void initWithoutSwitchAccountListenerFails() {
        GameUSDK.getInstance().setSwitchAccountListener(null);
        // Without a switch-account listener init fails with code -1, and the message after the
        // code is not checked.
        assertTrue(initSdk().startsWith("initFail -1 "));
    }

    @Test
    public void channelRefusalsAnswerMinusOne() {
        initSdk();
        // Calling the channel's init directly with empty values makes it report failure, and the
        // channel's refusals are expected to reach the listeners as code -1 with these messages.
        Sdk.getInstance().init(activity, "", "");
        assertEquals("initFail -1 初始化失败", recorder.next());
        GameUSDK.getInstance().login(activity, recorder);
        assertEquals("loginFail -1 登录失败", recorder.next());
    }

    @Test
    public void loginVerifiesTheChannelUserWithTheServer() {
        initSdk();
        GameUSDK.getInstance().login(activity, recorder);
        String answer = recorder.next();
        Map<String, String> login = server.lastForm("login");
        // pdata is JSON carrying the product code from game.cfg.
        assertEquals("{\"product_code\":\"example_product_code\"}", login.get("pdata"));
        GameUser user = GameUSDK.getInstance().getGameUser();
        // The SDK uid is expected to be "u_" followed by the channel's puid.
        assertEquals("loginSuccess u_" + login.get("puid"), answer);
        assertEquals(login.get("puid"), user.getPuid());
        assertEquals(login.get("puname"), user.getUname());
        assertEquals(36, user.getToken().length());
    }

    @Test
    public void aTokenTheServerRefusesFailsTheLogin() {
        initSdk();
        GameUPlatformUser user = new GameUPlatformUser(activity);
        user.setPuid("p1");
        // An empty platform token is refused by the server with code 1.
        user.setPtoken("");
        new QuickPlatformSDK(activity).loginVerifyToken(activity, user, recorder);
        assertEquals("loginFail 1 token 无效", recorder.next());
    }

    @Test
    public void roleReportsReachTheChannelAndTheServer() throws Exception {
        initSdk();
        // Data of type 1002 is expected to fill the channel's role info and mark the role logged
        // in, and type 1004 clears that flag.
        GameUSDK.getInstance().reportData(roleData(1002));
        assertEquals("勇者", User.getInstance().getGameRoleInfo().get("gameRoleName"));
        assertEquals("12", User.getInstance().getGameRoleInfo().get("gameUserLevel"));
        // A friend list that the game does not supply is sent as this fixed value.
        assertEquals("无", User.getInstance().getGameRoleInfo().get("friendlist"));
        assertTrue(User.getInstance().isRoleLogin());
        GameUSDK.getInstance().reportData(roleData(1004));
        assertFalse(User.getInstance().isRoleLogin());
        // The server's role report keeps the zone name.
        assertEquals("三区", awaitReport("role").get("zoneName"));
    }

    @Test
    public void payCreatesTheOrderAndPaysItThroughTheChannel() {
        initSdk();
        GameUSDK.getInstance().login(activity, recorder);
        recorder.next();
        GameUSDK.getInstance().reportData(roleData(1001));
        GameUSDK.getInstance().pay(activity, order(), recorder);
        // The channel payment is unpaid by default, so the first pay fails with -1 after the order
        // has been created on the server.
        assertEquals("payFail -1 支付失败", recorder.next());
        Map<String, String> form = server.lastForm("order");
        assertEquals("3", form.get("serverId"));
        assertEquals("勇者", form.get("roleName"));
        OrderInfo paid = Payment.getInstance().getLastOrder();
        // The channel order carries the SDK's order number with an SO prefix, not cpOrderNo.
        assertTrue(((String) paid.get("cpOrderID")).startsWith("SO"));
        assertEquals("gem60", paid.get("goodsID"));
        // count is realPayMoney 6 times radio 10, which gives 60, and amount is the money as a
        // double.
        assertEquals(60, paid.get("count"));
        assertEquals(6.0, paid.get("amount"));

        // setPaid is restored in finally so that later tests start with an unpaid channel.
        Payment.getInstance().setPaid(true);
        try {
            GameUSDK.getInstance().pay(activity, order(), recorder);
            assertEquals("paySuccess", recorder.next());
        } finally {
            Payment.getInstance().setPaid(false);
        }
    }

    @Test
    public void payWithoutLoginIsRefusedByTheServer() {
        initSdk();
        // Role data alone is not enough, and the server refuses an order without a logged-in user
        // with code 1.
        GameUSDK.getInstance().reportData(roleData(1001));
        GameUSDK.getInstance().pay(activity, order(), recorder);
        assertEquals("payFail 1 未登录", recorder.next());
    }

    @Test
    public void logoutAndAccountSwitchReachTheSwitchAccountListener() {
        initSdk();
        // Logout answers both the caller and the switch-account listener.
        GameUSDK.getInstance().logout(activity, recorder);
        assertEquals("logoutSuccess", recorder.next());
        assertEquals("logoutSuccess", switchAccount.next());
        // An account switch started by the channel also reaches the switch-account listener.
        User.getInstance().switchAccount(activity);
        assertEquals("logoutSuccess", switchAccount.next());
    }

    @Test
    public void exitAsksFirstAndOnlyOkExits() {
        initSdk();
        GameUSDK.getInstance().exit(activity, recorder);
        // The negative button dismisses the dialog without any answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(recorder.events.isEmpty());
        GameUSDK.getInstance().exit(activity, recorder);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("exitSuccess", recorder.next());
    }

    @Test
    public void lifecycleCallsReachTheChannel() {
        initSdk();
        GameUSDK sdk = GameUSDK.getInstance();
        sdk.onStart();
        sdk.onRestart();
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        sdk.onDestroy();
        sdk.onNewIntent(new Intent());
        sdk.onActivityResult(7, 8, null);
        String all = logs("QuickSDK").toString();
        // The joined list is matched as one substring, so the channel must log these calls one
        // after another in this order.
        assertTrue(all, all.contains(Arrays.asList("onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onActivityResult 7 8").toString().replace("[", "").replace("]", "")));
    }

    private int initUntilPermissionsAreRequested() throws InterruptedException {
        GameUSDK.getInstance().init(activity, recorder);
        // Polls for about five seconds, idling the looper, until the Activity has requested
        // permissions; it works only because init runs here without grantPermissions.
        for (int i = 0; i < 500 && shadowOf(activity).getLastRequestedPermission() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        // Returns the request code that the SDK used for its permission request.
        return shadowOf(activity).getLastRequestedPermission().requestCode;
    }
}
