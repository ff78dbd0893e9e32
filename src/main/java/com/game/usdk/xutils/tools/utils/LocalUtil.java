/*
 * Reads the host package's own PackageInfo and gives its version code or name as text, falling
 * back to "" when the package manager cannot find the package.
 */
package com.game.usdk.xutils.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class LocalUtil {

    /**
     * The host app's version code, or "" when the package can't be read.
     */
    @SuppressWarnings("deprecation")
    public static String getPackageVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is deprecated on later API levels, hence the suppression; a code of 31
        // becomes "31".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getPackageVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // This happens only when the package manager cannot find the app's own name, and both
            // getters turn it into "".
            return null;
        }
    }
}
