/*
 * Tests app start-up without the SDK fixture. One test checks that the GameApplication proxy
 * forwards its lifecycle calls, as its log lines show. The other checks that SplashActivity shows
 * a white screen, then after a delay starts the game's main action in the same package and
 * finishes.
 */
package com.game.usdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.game.usdk.platform.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void proxyApplicationPassesItsCallsToThePlatformApplication() {
        // Robolectric creates the application class the manifest names, so attachBaseContext and
        // onCreate have already run before the test body.
        GameApplication application = (GameApplication) RuntimeEnvironment.getApplication();
        application.onConfigurationChanged(new Configuration());
        List<String> logs = SdkTestBase.logs("GameUSDK");
        assertTrue(logs.toString(), logs.contains("GameApplication.attachBaseContext"));
        assertTrue(logs.toString(), logs.contains("GameApplication.onProxyCreate"));
        assertTrue(logs.toString(), logs.contains("GameApplication.onProxyConfigurationChanged"));
    }

    @Test
    public void splashShowsWhiteThenStartsTheGameAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        // Advancing the main looper clock by one second runs the delayed start, so the splash
        // delay must not exceed one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("game.intent.action.MAIN", next.getAction());
        // The package is set so that only an activity of this app can answer the game action.
        assertEquals(splash.getPackageName(), next.getPackage());
        assertTrue(splash.isFinishing());
    }
}
