/*
 * Shared Robolectric fixture for the SDK tests. One SdkServer per test class listens at the
 * SERVER_URL of game.cfg. Each test gets a fresh Activity, a Recorder as its main listener and a
 * second Recorder registered as the switch-account listener. Helpers build sample role and order
 * data, grant the runtime permissions, poll the server for reports and read logged messages. SDK
 * answers arrive through background network threads and the main looper, so tests call
 * Recorder.next or awaitReport, which poll with short sleeps until something arrives or a time
 * limit passes.
 */
package com.game.usdk;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUGoPageListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.listener.GameURealNameListener;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import sdkserver.SdkServer;

/**
 * Starts the server stand-in at the address of game.cfg and gives each test an Activity and
 * listeners that record what they are told.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected static SdkServer server;

    protected final Recorder recorder = new Recorder();
    /**
     * Registered on the GameUSDK singleton before each test, so logout and account-switch notices
     * land here rather than in recorder.
     */
    protected final Recorder switchAccount = new Recorder();
    protected Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        Properties cfg = new Properties();
        // The path is read relative to the working directory, so tests must run from the module
        // root; it is the same file the app ships in its assets.
        cfg.load(new FileReader("src/main/assets/game.cfg"));
        server = new SdkServer(cfg.getProperty("SERVER_URL"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // GameUSDK is a process-wide singleton, so each test resets its listener and gives it a
        // blank GameUser to avoid carrying state from an earlier test.
        GameUSDK.getInstance().setSwitchAccountListener(switchAccount);
        GameUSDK.getInstance().setGameUser(new GameUser());
    }

    protected static void grantPermissions() {
        // Grants are made on the application shadow, so they count for every context of the app;
        // tests that want init to ask for permissions call init without this.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * GameUSDK.init with the platform of game.cfg, the permissions granted; waits for its answer.
     */
    protected String initSdk() {
        grantPermissions();
        // init answers asynchronously, so its result is read from the recorder rather than
        // returned.
        GameUSDK.getInstance().init(activity, recorder);
        return recorder.next();
    }

    /**
     * dataType selects the kind of role report, and the tests pass 1001, 1002 and 1004.
     */
    protected static GameUGameData roleData(int dataType) {
        GameUGameData data = new GameUGameData();
        data.setDataType(dataType);
        data.setZoneId("3");
        data.setZoneName("三区");
        data.setRoleId("r1");
        data.setRoleName("勇者");
        data.setRoleLevel(12);
        data.setRoleCTime("1700000000");
        return data;
    }

    protected static GameUOrder order() {
        GameUOrder order = new GameUOrder();
        order.setCpOrderNo("cp1");
        order.setProductId("gem60");
        order.setProductName("60钻石");
        order.setRealPayMoney(6);
        // With realPayMoney 6 and radio 10, the channel order is expected to carry count 60 and
        // amount 6.0, as payCreatesTheOrderAndPaysItThroughTheChannel checks.
        order.setRadio(10);
        return order;
    }

    /**
     * Waits for the server stand-in to get the data report of the event.
     */
    protected static Map<String, String> awaitReport(String event) throws InterruptedException {
        // 500 polls of 10 ms give about five seconds. Only a report whose event field matches
        // counts, so a last report of another event keeps the loop waiting.
        for (int i = 0; i < 500; i++) {
            Map<String, String> form = server.lastForm("report");
            if (form != null && event.equals(form.get("event"))) {
                return form;
            }
            // This sleeps instead of idling the looper, because the report reaches the server over
            // HTTP from another thread.
            Thread.sleep(10);
        }
        throw new AssertionError("no report " + event);
    }

    /**
     * The messages logged under a tag, such as the stand-ins' "QuickSDK" and "SQGamesSDK".
     */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the text is kept, without level or throwable, so tests compare plain strings.
            messages.add(item.msg);
        }
        return messages;
    }

    protected static void idle() {
        // Runs the tasks posted to the main looper that are due now; delayed tasks wait for
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records each answer as text, such as "loginFail 1 token 无效".
     */
    public static class Recorder implements GameUInitListener, GameULoginListener, GameULogoutListener, GameUPayListener,
            GameUExitListener, GameUGoPageListener, GameURealNameListener {

        /**
         * The list is public so tests can check it is empty without waiting, and next removes from
         * the front, so answers are taken in arrival order.
         */
        public final List<String> events = new ArrayList<String>();

        /**
         * Waits up to five seconds, running the main looper, for the next answer and takes it.
         */
        public String next() {
            long end = System.currentTimeMillis() + 5000;
            // The main looper is idled on each pass because NetworkUtil.post delivers answers
            // through a main-thread handler, so without idling no answer would be added.
            while (events.isEmpty() && System.currentTimeMillis() < end) {
                idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // After five seconds with no answer the test fails here instead of hanging.
            assertFalse("no answer came", events.isEmpty());
            return events.remove(0);
        }

        /**
         * Each callback adds its name, then its code and message where it has them: payFail(1,
         * "未登录") adds "payFail 1 未登录".
         */
        public void initSuccess() { events.add("initSuccess"); }
        public void initFail(int code, String msg) { events.add("initFail " + code + " " + msg); }
        /**
         * Only the uid is recorded, so login assertions compare against "loginSuccess " plus that
         * uid.
         */
        public void loginSuccess(GameUser user) { events.add("loginSuccess " + user.getUid()); }
        public void loginFail(int code, String msg) { events.add("loginFail " + code + " " + msg); }
        public void logoutSuccess() { events.add("logoutSuccess"); }
        public void logoutFail(int code, String msg) { events.add("logoutFail " + code + " " + msg); }
        public void paySuccess() { events.add("paySuccess"); }
        public void payFail(int code, String msg) { events.add("payFail " + code + " " + msg); }
        public void exitSuccess() { events.add("exitSuccess"); }
        public void performSuccess(int code) { events.add("performSuccess " + code); }
        public void performFail(int code, String msg) { events.add("performFail " + code + " " + msg); }
        public void queryResult(boolean isRealName, int age) { events.add("queryResult " + isRealName + " " + age); }
        public void queryFail(int code, String msg) { events.add("queryFail " + code + " " + msg); }
    }
}
