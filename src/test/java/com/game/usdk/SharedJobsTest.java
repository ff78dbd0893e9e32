/*
 * Tests SDK work shared across channels against the SdkServer: the init request and its base64
 * device report, the web-page launcher and the parameters it adds, the anti-addiction query's
 * redirect to a real-name page, and the app's FileProvider. Each test runs on a fresh Activity
 * from SdkTestBase. Three of the four tests first call initSdk so that the SDK parameters are
 * loaded.
 */
package com.game.usdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.game.usdk.weidget.webview.GameUSDKWebViewActivity;
import com.game.usdk.weidget.webview.WebViewUtils;
import com.game.usdk.xutils.tools.utils.CommonUtils;
import com.game.usdk.xutils.tools.utils.DBUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.Scanner;

public class SharedJobsTest extends SdkTestBase {

    @Test
    public void initSendsTheInitRequestAndTheDeviceReport() throws Exception {
        assertEquals("initSuccess", initSdk());
        // Read after init has already answered, so the init form has reached the server by then.
        Map<String, String> init = server.lastForm("init");
        assertEquals("1001", init.get("gameId"));
        assertEquals("quick", init.get("channel"));

        Map<String, String> report = awaitReport("init");
        assertEquals("quick", report.get("pt_code"));
        // device_info is NO_WRAP base64 of a '|'-separated list of KEY=value entries. The test
        // checks entries by position, so adding an entry before them would shift the indices 3 and
        // 14 used below.
        String deviceInfo = new String(Base64.decode(report.get("device_info"), Base64.NO_WRAP));
        String[] entries = deviceInfo.split("\\|");
        assertEquals("IC=1", entries[0]);
        assertEquals("DF=android", entries[1]);
        // The AT entry must equal the first-launch time the SDK stored through DBUtil.
        assertEquals("AT=" + DBUtil.getString(activity, "db_usdk_game", "key_first_launch_time"), entries[3]);
        String androidId = CommonUtils.getAndroidID(activity);
        // The Android ID is sent as its MD5 hex digest, not as the raw value.
        assertEquals("ADID=" + CommonUtils.getMd5EncryptionStr(androidId), entries[14]);
    }

    @Test
    public void webPageOpensTheSdkActivityWithTheWrappedAddress() {
        initSdk();
        // The null-activity call must not throw, and the empty address must start no activity,
        // which the assertNull below checks.
        WebViewUtils.startWebView(null, "http://127.0.0.1/page", "标题", null);
        WebViewUtils.startWebView(activity, "", "标题", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        WebViewUtils.startWebView(activity, "http://127.0.0.1/page", "标题", null);
        // The started Intent builds the page Activity, so its title and url extras pass through
        // onCreate.
        GameUSDKWebViewActivity page = Robolectric.buildActivity(GameUSDKWebViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("标题", page.getTitle());
        // setContentView makes the WebView the only child of the content frame.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        // The address had no query, so these values can only have come from the parameters that
        // wrapUrlParams added.
        assertEquals("2001", loaded.getQueryParameter("game_id"));
        assertEquals("1001", loaded.getQueryParameter("fx_c_game_id"));
        assertEquals("3.10.2", loaded.getQueryParameter("package_version_name"));

        // With GameUSDKWebViewActivity unregistered, startWebView is expected to fall back to an
        // ACTION_VIEW intent carrying the address as given.
        shadowOf(activity.getPackageManager()).removeActivity(new ComponentName(activity, GameUSDKWebViewActivity.class));
        WebViewUtils.startWebView(activity, "http://127.0.0.1/page", "标题", null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/page", view.getDataString());
    }

    @Test
    public void antiAddictionOpensTheRealNamePageForAUserNotVerified() {
        initSdk();
        GameUSDK.getInstance().queryAntiAddiction(activity, recorder);
        // Before login the query fails with code 1.
        assertEquals("queryFail 1 未登录", recorder.next());
        GameUSDK.getInstance().login(activity, recorder);
        recorder.next();
        GameUSDK.getInstance().queryAntiAddiction(activity, recorder);
        // The logged-in test user is expected to be unverified with age 0. The page start is
        // posted to the looper, hence idle before reading the started activity.
        assertEquals("queryResult false 0", recorder.next());
        idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameUSDKWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The real-name address carries the uid of the user who has just logged in.
        assertEquals("http://127.0.0.1:18080/realname?uid=" + GameUSDK.getInstance().getGameUser().getUid(),
                page.getStringExtra("url"));
    }

    @Test
    public void fileProviderServesAFileOfTheAppsFilesFolder() throws Exception {
        File file = new File(activity.getFilesDir(), "shared.txt");
        Files.write(file.toPath(), "hello".getBytes());
        Uri uri = FileProvider.getUriForFile(activity, "com.game.usdk.fileprovider", file);
        // The authority must match the provider declared for the app, and the files segment stands
        // for getFilesDir.
        assertEquals("content://com.game.usdk.fileprovider/files/shared.txt", uri.toString());
        // Reading through the content resolver shows that the provider serves the file, not just
        // that it builds the URI.
        assertEquals("hello", new Scanner(activity.getContentResolver().openInputStream(uri)).next());
    }
}
