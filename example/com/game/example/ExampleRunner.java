/*
 * Drives the whole app inside Robolectric, checking progress only through GameActivity.answers. It
 * reads game.cfg, starts an SdkServer at its SERVER_URL, registers GameActivity for the splash's
 * action and lets SplashActivity hand over. Then it plays through the permission grant, role
 * report, payment, logout and exit. Each step waits in await until answers reaches a running
 * total, and the server is stopped in finally so a failed assertion does not leave it running.
 */
package com.game.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.game.usdk.platform.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileReader;
import java.time.Duration;
import java.util.Properties;

import sdkserver.SdkServer;

/**
 * Starts the app as a phone would (proxy application, splash) with the server stand-in, follows
 * the splash to the game, answers the permission request as the user, then plays: role report,
 * payment, logout and exit. Run: mvn -B -q test -Dtest=ExampleRunner
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {

    @Test
    public void run() throws Exception {
        Properties cfg = new Properties();
        // The path is relative to the working directory, so the run must start from the project
        // root where src/main/assets lives.
        cfg.load(new FileReader("src/main/assets/game.cfg"));
        SdkServer server = new SdkServer(cfg.getProperty("SERVER_URL"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("[app] application: " + app.getClass().getName());
            // The game's manifest declares its main Activity for the splash's action.
            ComponentName game = new ComponentName(app, GameActivity.class);
            // Without this activity and the filter below, nothing answers game.intent.action.MAIN,
            // and resolveActivity further down would find no match.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
            IntentFilter filter = new IntentFilter("game.intent.action.MAIN");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, filter);

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ViewGroup content = splash.findViewById(android.R.id.content);
            // Assumes the first child of the content view has a ColorDrawable background; any
            // other drawable throws ClassCastException here.
            int color = ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
            System.out.println("[app] splash shows #" + Integer.toHexString(color));
            // Advances the main looper's clock by one second so delayed work posted by the splash
            // runs and its started intent is queued for getNextStartedActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(splash).getNextStartedActivity();
            String target = app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
            System.out.println("[app] splash hands " + next.getAction() + " to " + target + ", finished: " + splash.isFinishing());

            // setup drives create, start and resume, so onCreate begins SDK init and the login
            // that follows a successful init.
            GameActivity activity = Robolectric.buildActivity(GameActivity.class, next).setup().get();
            ShadowActivity.PermissionsRequest request = null;
            // Polls at most 500 times, sleeping 10 ms and running queued main looper tasks each
            // pass, which gives about five seconds for the SDK's permission request to appear.
            for (int i = 0; i < 500 && request == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                request = shadowOf(activity).getLastRequestedPermission();
            }
            assertTrue("the SDK asked for no permission", request != null);
            System.out.println("[app] the user grants " + String.join(", ", request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // Hands the request's own code and permissions back through the Activity, which
            // forwards them to GameUSDK as a real result would.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // The await counts are running totals of answers: 2 covers init success and login
            // success, 4 adds the role report and the payment answer, and 7 ends with exit
            // success.
            await(activity, 2);
            activity.enterServer();
            activity.buy();
            await(activity, 4);
            activity.logout();
            await(activity, 6);
            activity.exit();
            // This is the latest dialog shown; if exit showed none it is null and the run fails on
            // the next line.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("[app] the user confirms: " + shadowOf(dialog).getMessage());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            await(activity, 7);
        } finally {
            server.stop();
        }
    }

    /**
     * Returns once answers holds at least the given count, checked before each 10 ms sleep and
     * looper idle. After 500 passes it fails with the answers gathered so far, which shows where
     * the flow stopped.
     */
    private static void await(GameActivity activity, int answers) throws InterruptedException {
        for (int i = 0; i < 500 && activity.answers.size() < answers; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer after: " + activity.answers, activity.answers.size() >= answers);
    }
}
