package com.game.usdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.game.usdk.GameUSDK;
import com.game.usdk.SdkTestBase;
import com.games37.h5gamessdk.SQGamesSDK;
import com.games37.h5gamessdk.model.UserInformation;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Channel B, created as GameUSDK creates the platform that game.cfg names.
 */
public class SQPlatformTest extends SdkTestBase {

    /**
     * Runs onCreate before init because the stub's sqSDKInit succeeds only for the same Activity
     * its onCreate received. The init result is then read as the first recorder event.
     */
    private SQPlatformSDK initSq() {
        initSdk();
        SQPlatformSDK sq = new SQPlatformSDK(activity.getApplicationContext());
        sq.onCreate(activity, null);
        sq.init(activity, recorder);
        assertEquals("initSuccess", recorder.next());
        return sq;
    }

    private SQPlatformSDK loggedIn() {
        SQPlatformSDK sq = initSq();
        sq.login(activity, recorder);
        // The stub builds login_account as "sq_account_" plus 8 random UUID characters, so only
        // the prefix can be checked.
        assertTrue(recorder.next().startsWith("loginSuccess u_sq_account_"));
        return sq;
    }

    @Test
    public void initTellsTheChannelItsModeAndActivityFirst() {
        initSq();
        List<String> logs = logs("SQGamesSDK");
        // The mode must be set before onCreate reaches the channel.
        assertTrue(logs.toString(), logs.indexOf("setFromH5 false") < logs.indexOf("onCreate"));
        // Stands for the player returning to the channel's login view. The stub clears its user
        // and calls the listener registered through sqSDKBackLoginViewListener, which must surface
        // as logoutSuccess on the switch-account listener.
        SQGamesSDK.getInstance().backToLogin();
        assertEquals("logoutSuccess", switchAccount.next());
    }

    @Test
    public void channelFailuresAnswerWithTheChannelsMessage() {
        SQPlatformSDK sq = initSq();
        // A null Activity makes the stub's init fail with code -1, and the channel's message
        // passes through unchanged.
        sq.initPlatform(null, recorder);
        assertEquals("initFail -1 请先调用onCreate", recorder.next());
        // The failed init set the stub's initialized flag to false, so login now fails as well.
        sq.login(activity, recorder);
        assertEquals("loginFail -1 未初始化", recorder.next());
        sq.exit(activity, recorder);
        assertTrue(recorder.events.isEmpty());
    }

    @Test
    public void loginSendsTheChannelTokenAndAccount() {
        loggedIn();
        Map<String, String> login = server.lastForm("login");
        assertEquals(UserInformation.getInstance().getmUser().getLogin_account(), login.get("puid"));
        // 36 is the length of a UUID string, such as the stub's app_pst.
        assertEquals(36, login.get("ptoken").length());
        assertEquals("u_" + login.get("puid"), GameUSDK.getInstance().getGameUser().getUid());
    }

    @Test
    public void payHandsTheServersPayDataToTheChannel() {
        SQPlatformSDK sq = loggedIn();
        sq.pay(activity, order(), recorder);
        // The stub is unpaid by default, so it answers -1 with its own message.
        assertEquals("payFail -1 未支付", recorder.next());
        String payLog = logs("SQGamesSDK").get(logs("SQGamesSDK").size() - 1);
        assertTrue(payLog, payLog.startsWith("sqSDKGamePay {\"paydata\":{\"cpOrderNo\":\"SO"));
        // The paid flag sits on the shared singleton, so the finally block resets it even if the
        // assertion throws.
        SQGamesSDK.getInstance().setPaid(true);
        try {
            sq.pay(activity, order(), recorder);
            assertEquals("paySuccess", recorder.next());
        } finally {
            SQGamesSDK.getInstance().setPaid(false);
        }
        // Empty pay data is rejected with a toast, and the listener gets no event.
        sq.payPlatform(activity, order(), "SO1", "", recorder);
        assertEquals("支付参数 [payData] 异常", ShadowToast.getTextOfLatestToast());
        assertTrue(recorder.events.isEmpty());
    }

    @Test
    public void logoutClearsTheGameUserOnlyForAListener() {
        SQPlatformSDK sq = loggedIn();
        // With a null listener the game user is kept; only the call with a listener clears it.
        sq.logout(activity, null);
        assertFalse(GameUSDK.getInstance().getGameUser().getUid().isEmpty());
        sq.logout(activity, recorder);
        assertEquals("logoutSuccess", recorder.next());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登出成功"));
        assertEquals("", GameUSDK.getInstance().getGameUser().getUid());
    }

    @Test
    public void roleReportGoesToTheChannelOnlyWithItsType() throws Exception {
        SQPlatformSDK sq = loggedIn();
        // When report events are ignored, the server's last report stays the one sent at init,
        // even after another login.
        assertTrue(sq.isIgnoreReportEvent());
        Map<String, String> lastReport = awaitReport("init");
        // The channel receives the level and server id as strings, the missing extra as the text
        // "null", and the type as an int.
        sq.reportData(roleData(1003));
        Bundle role = SQGamesSDK.getInstance().getLastRoleInfo();
        assertEquals("12", role.getString("roleLevel"));
        assertEquals("3", role.getString("serverId"));
        assertEquals("null", role.getString("extData"));
        assertEquals(1003, role.getInt("dataType"));
        // Type 1005 still replaces the channel's role info, but without a dataType key.
        sq.reportData(roleData(1005));
        assertFalse(SQGamesSDK.getInstance().getLastRoleInfo().containsKey("dataType"));
        sq.login(activity, recorder);
        recorder.next();
        assertSame(lastReport, server.lastForm("report"));
    }

    @Test
    public void featuresOpenTheUserCentreOrBindThePhone() {
        SQPlatformSDK sq = initSq();
        // Clears the channel user so that binding a phone (feature 7) fails until a login
        // succeeds. Features 4 and 3 open user-centre pages 3 and 1.
        UserInformation.getInstance().setmUser(null);
        sq.performFeature(4, recorder);
        sq.performFeature(3, recorder);
        List<String> logs = logs("SQGamesSDK");
        assertEquals("[sqOpenUserCenter 3, sqOpenUserCenter 1]", logs.subList(logs.size() - 2, logs.size()).toString());
        sq.performFeature(7, recorder);
        assertEquals("performFail -1 未登录", recorder.next());
        sq.login(activity, recorder);
        recorder.next();
        sq.performFeature(7, recorder);
        assertEquals("performSuccess 0", recorder.next());
    }

    @Test
    public void webPagesGoToTheChannelAndAntiAddictionIsNotAsked() throws Exception {
        SQPlatformSDK sq = initSq();
        // The channel receives a fixed title and an empty extras Bundle.
        sq.openWebView("http://127.0.0.1/page", null);
        assertTrue(logs("SQGamesSDK").contains("sqLoadUrl http://127.0.0.1/page 网页内容 0"));
        sq.queryAntiAddiction(activity, recorder);
        // The sleep and idle let any background or posted answer arrive before checking that none
        // came.
        Thread.sleep(200);
        idle();
        assertTrue(recorder.events.isEmpty());
    }

    @Test
    public void lifecycleCallsReachTheChannel() {
        SQPlatformSDK sq = initSq();
        sq.onStart();
        sq.onRestart();
        sq.onResume();
        sq.onPause();
        sq.onStop();
        sq.onDestroy();
        sq.onNewIntent(new Intent());
        sq.onActivityResult(7, 8, null);
        sq.onRequestPermissionResult(9, new String[0], new int[0]);
        List<String> logs = logs("SQGamesSDK");
        // The nine forwarded calls must be the last nine log lines, in the same order.
        assertEquals("[onStart, onRestart, onResume, onPause, onStop, onDestroy, onNewIntent, onActivityResult 7 8, "
                + "onRequestPermissionsResult 9]", logs.subList(logs.size() - 9, logs.size()).toString());
    }
}
