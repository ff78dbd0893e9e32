/*
 * Builds URL-encoded forms from maps or from objects' instance fields by reflection, posts them to
 * the configured server on a new thread, and hands the JSON answer back on the main looper; it
 * also names the active connection type. post encodes the form on the caller's thread, so a
 * reflection failure surfaces there as IllegalArgumentException. Network and parse failures
 * instead reach the listener as code -1. Each call to post starts its own thread.
 */
package com.game.usdk.xutils.tools.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.game.usdk.GameUSDK;
import com.game.usdk.xutils.tools.log.LoggerU;

import org.json.JSONObject;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

public class NetworkUtil {

    /**
     * The answer of the SDK server: its data when its code is 0, else its code and message.
     */
    public interface RequestListener {
        void onSuccess(JSONObject data);

        void onFail(int code, String msg);
    }

    /**
     * "wifi", "mobile", or "none" without an active connection.
     */
    public static String getNetworkName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, counts as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * Posts the fields of each part (a Map, or an object's fields and its superclasses') as a form
     * to the server that game.cfg names, off the main thread. The listener is called on the main
     * thread.
     */
    public static void post(String path, final RequestListener listener, Object... parts) {
        // Parts are appended in argument order into one form, and a key found in two parts appears
        // twice: parts {a=1} and {a=2} give a=1&a=2.
        final StringBuilder form = new StringBuilder();
        try {
            for (Object part : parts) {
                appendFields(form, part);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        // The path is appended to SERVER_URL as it is, with no slash added between them.
        final String url = GameUSDK.getInstance().getParams().getString("SERVER_URL") + path;
        // The handler is created on the calling thread but bound to the main looper, so the
        // listener runs on the main thread whichever thread called post.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                JSONObject data = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    // The \A delimiter makes next() return the whole body as one token. An error
                    // status makes getInputStream throw, and so does an empty body, so both end in
                    // the catch with code -1.
                    JSONObject answer = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                    // A reply without a code counts as -1, so only an explicit 0 calls onSuccess.
                    code = answer.optInt("code", -1);
                    msg = answer.optString("msg");
                    data = answer.optJSONObject("data");
                } catch (Exception e) {
                    code = -1;
                    // The exception's message follows the fixed prefix, so transport, timeout and
                    // JSON failures all reach the listener as code -1.
                    msg = "网络异常：" + e.getMessage();
                }
                LoggerU.i("[net] " + url + " code:" + code + " msg:" + msg);
                final int finalCode = code;
                final String finalMsg = msg;
                // onSuccess never gets null, because a missing data entry or one that is not an
                // object becomes an empty JSONObject.
                final JSONObject finalData = data == null ? new JSONObject() : data;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalCode == 0) {
                            listener.onSuccess(finalData);
                        } else {
                            listener.onFail(finalCode, finalMsg);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Adds one part's key=value pairs to form, putting '&' before each pair except the first pair
     * of the whole form.
     */
    private static void appendFields(StringBuilder form, Object part) throws Exception {
        Map<Object, Object> fields = new LinkedHashMap<Object, Object>();
        if (part == null) {
            return;
        } else if (part instanceof Map) {
            fields.putAll((Map<?, ?>) part);
        } else {
            // Walks from the runtime class up to Object, but not into it, so subclass fields come
            // first. A name that is declared again in a superclass keeps the subclass's position
            // but takes the superclass field's value, because put replaces the value in place.
            for (Class<?> c = part.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Static fields such as constants are skipped, so only instance state is sent.
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.put(field.getName(), field.get(part));
                    }
                }
            }
        }
        for (Map.Entry<Object, Object> entry : fields.entrySet()) {
            // Null values are sent as empty text, so a null name becomes name=.
            Object value = entry.getValue() == null ? "" : entry.getValue();
            // URLEncoder turns spaces into '+' and writes non-ASCII text as UTF-8 percent escapes.
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey().toString(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
    }
}
