package com.game.usdk.xutils.tools.utils;

import android.content.Context;

import java.util.UUID;

/**
 * A random device id, made at the first call and stored, so that it stays the same afterwards.
 */
public class DeviceUUIDFactory {

    private static DeviceUUIDFactory instance;

    private final String uuid;

    private DeviceUUIDFactory(Context context) {
        String stored = DBUtil.getString(context, "db_usdk_game", "key_device_uuid");
        // Only a missing key makes a new id. Any stored value is reused as it is.
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            DBUtil.putString(context, "db_usdk_game", "key_device_uuid", stored);
        }
        uuid = stored;
    }

    /**
     * synchronized so that two concurrent first calls cannot create and store two different ids.
     */
    public static synchronized DeviceUUIDFactory getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the singleton holds no Activity. Later calls
            // ignore their context.
            instance = new DeviceUUIDFactory(context.getApplicationContext());
        }
        return instance;
    }

    public String getDeviceUUID() {
        return uuid;
    }
}
