/*
 * Two static helpers for web pages. startWebView opens GameUSDKWebViewActivity with url, title and
 * extras, or hands the url to an external browser when that activity cannot be resolved.
 * wrapUrlParams appends platform, game and user-session query parameters, all read from the
 * GameUSDK singleton.
 */
package com.game.usdk.weidget.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.game.usdk.GameUSDK;
import com.game.usdk.xutils.tools.log.LoggerU;
import com.game.usdk.xutils.tools.utils.CommonUtils;

public class WebViewUtils {

    /**
     * 启动WebView内容显示界面，在接受到打开网页的指令后调用
     */
    public static void startWebView(Context context, String url, String title, Bundle intentExtras) {
        // A null context or an empty url returns without opening anything or logging.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoggerU.i("sdk open baseurl=" + url);
        Intent webViewIntent = new Intent(context, GameUSDKWebViewActivity.class);
        webViewIntent.putExtra("url", url);
        webViewIntent.putExtra("title", title);
        if (intentExtras != null) {
            // Extras are added after url and title, so a "url" or "title" key in intentExtras
            // replaces them.
            webViewIntent.putExtras(intentExtras);
        }
        //如果找不到对应的activity，则直接用外部浏览器打开web页面
        if (context.getPackageManager().resolveActivity(webViewIntent, PackageManager.MATCH_DEFAULT_ONLY) != null){
            context.startActivity(webViewIntent);
        }else{
            LoggerU.e("Unable to find explicit activity class {com.game.usdk.weidget.webview.GameUSDKWebViewActivity}; have you declared this activity in your AndroidManifest.xml?");
            try {
                // The browser gets the plain address: the session token and account stay out of its history.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Starts from the GameUSDK context instead of the caller's; any exception, such as
                // no app handling the URI, is printed and swallowed.
                GameUSDK.getInstance().getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 附加相关参数到url中
     */
    public static String wrapUrlParams(Context context, String url) {
        // A null context returns the url unchanged, with no parameters added.
        if (context == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        String accountName = GameUSDK.getInstance().getGameUser().getUname();
        String token = GameUSDK.getInstance().getGameUser().getToken();
        String sqGameId = GameUSDK.getInstance().getSQGameId();
        builder.appendQueryParameter("platform", GameUSDK.getInstance().getPlatformId());
        builder.appendQueryParameter("clientid", GameUSDK.getInstance().getClientId());
        builder.appendQueryParameter("user_token", token);
        builder.appendQueryParameter("game_id", sqGameId);
        builder.appendQueryParameter("c_game_id", GameUSDK.getInstance().getGameChannel().c_game_id);
        builder.appendQueryParameter("fx_game_id", GameUSDK.getInstance().getAppId());
        builder.appendQueryParameter("fx_c_game_id", GameUSDK.getInstance().getGameChannel().fx_c_game_id);
        // appstyle and version_name are fixed values, not read from the app.
        builder.appendQueryParameter("appstyle", "4");
        builder.appendQueryParameter("version_name", "3.10.2");
        builder.appendQueryParameter("package_version_name", CommonUtils.getVersionName(context.getApplicationContext()));
        builder.appendQueryParameter("login_account", accountName);
        return builder.toString();
    }
}
