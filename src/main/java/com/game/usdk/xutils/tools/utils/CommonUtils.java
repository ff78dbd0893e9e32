/*
 * Collects device and app facts for the SDK: a device id with fallbacks, the OS and app versions,
 * the Android ID, an MD5 hex digest and a short toast. getUnionDeviceId tries the IMEI first, then
 * the Android ID, then the id that DeviceUUIDFactory stores. It moves on to the next step whenever
 * a step gives null or empty text.
 */
package com.game.usdk.xutils.tools.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.math.BigInteger;
import java.security.MessageDigest;

public class CommonUtils {

    /**
     * 设备唯一标识：IMEI, else the Android ID, else the UUID made once and stored.
     */
    public static String getUnionDeviceId(Context context) {
        String id = getDeviceId(context);
        if (TextUtils.isEmpty(id)) {
            id = getAndroidID(context);
        }
        if (TextUtils.isEmpty(id)) {
            id = DeviceUUIDFactory.getInstance(context).getDeviceUUID();
        }
        return id;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        return LocalUtil.getPackageVersionName(context);
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes; "" for null.
     */
    public static String getMd5EncryptionStr(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 reads the digest as a positive number, and %032x pads leading zeros, so a
            // digest that starts with a zero byte still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * IMEI, or "" when there is none or the permission is refused.
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Null becomes "" so that getUnionDeviceId moves on to the Android ID.
            String id = manager.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
