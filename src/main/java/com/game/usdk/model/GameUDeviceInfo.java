/*
 * A map from short key codes to device and app values, filled once in the constructor. Because it
 * extends LinkedHashMap, iteration follows the order of the put calls. getDeviceInfo relies on
 * that order to serialize the entries as key=value pairs joined by '|' and then Base64-encode the
 * result. The channel id comes from an optional SDK reached by reflection, and an empty string is
 * stored when that SDK is unavailable.
 */
package com.game.usdk.model;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.game.usdk.manager.DataReportManager;
import com.game.usdk.xutils.tools.utils.CommonUtils;
import com.game.usdk.xutils.tools.utils.DBUtil;
import com.game.usdk.xutils.tools.utils.DeviceUUIDFactory;
import com.game.usdk.xutils.tools.utils.ScreenUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameUDeviceInfo extends LinkedHashMap<String, Object> implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * These codes become the key names in the serialized string, so changing one changes the
     * output format.
     */
    public static final String KEY_PHONE_MODEL = "PM";//设备型号

    public static final String KEY_ACTIVATION_CODE = "AC";

    public static final String KEY_BROWSER = "BW";//默认：空字符串即可

    public static final String KEY_ACTIVATION_TIME = "AT";

    public static final String KEY_DEVICE_CODE = "DC";

    public static final String KEY_OS_VERSION = "OS";

    public static final String KEY_DEVICEFORM = "DF";

    public static final String KEY_RESOLUTION = "RL";//分辨率

    public static final String KEY_ANDROIDID = "ADID"; //MD5加密后的AndroidID

    public static final String KEY_UEANDROIDID = "UEADID";//未加密的AndroidID

    public static final String KEY_IS_CLIENT = "IC";

    public static final String KEY_PACKAGE_NAME = "PN";//应用包名

    public static final String KEY_PACKAGE_VERSION = "PV";//手游应用版本号

    public static final String KEY_SDK_VERSION = "SDKV";//SDK版本号

    public static final String KEY_IDFA = "IDFA";//默认：空字符串即可

    public static final String KEY_IMEI = "IMEI";

    public static final String KEY_CHANNEL_ID = "CHANNEL_ID";

    public static final String KEY_OAID = "OAID";

    public GameUDeviceInfo(Context context){
        put(KEY_IS_CLIENT, "1");
        put(KEY_DEVICEFORM, DataReportManager.getInstance().getDevicePlatform());
        put(KEY_OS_VERSION, CommonUtils.getOSVersion());
        // Stores whatever DBUtil returns for the first-launch key; a null here is written as an
        // empty value by getDeviceInfo.
        put(KEY_ACTIVATION_TIME, DBUtil.getString(context, "db_usdk_game", "key_first_launch_time"));
        put(KEY_DEVICE_CODE, CommonUtils.getUnionDeviceId(context));
        put(KEY_PHONE_MODEL, Build.MODEL);
        put(KEY_BROWSER, "");
        put(KEY_ACTIVATION_CODE, DeviceUUIDFactory.getInstance(context).getDeviceUUID());
        // Yields "width*height" in pixels, for example "1080*2340".
        put(KEY_RESOLUTION, ScreenUtil.getInstance(context).getPxWidth() +"*"+ ScreenUtil.getInstance(context).getPxHeight());
        put(KEY_PACKAGE_NAME, context.getPackageName());
        put(KEY_PACKAGE_VERSION, CommonUtils.getVersionName(context));
        put(KEY_SDK_VERSION, "3.10.2");
        put(KEY_IDFA, "");
        // The raw Android ID and its MD5 digest are stored under separate keys, UEADID and ADID.
        put(KEY_UEANDROIDID, CommonUtils.getAndroidID(context));
        put(KEY_ANDROIDID, CommonUtils.getMd5EncryptionStr(CommonUtils.getAndroidID(context)));
        put(KEY_IMEI, CommonUtils.getDeviceId(context));
        put(KEY_OAID, DataReportManager.getInstance().getOAID());
        try {
           // Reflection means this class needs no compile-time dependency on that SDK, and
           // getChannel is invoked as a static method with a null receiver.
           Class<?> c = Class.forName("com.bytedance.hume.readapk.HumeSDK");
           Method m = c.getMethod("getChannel", Context.class);
           String str = (String)m.invoke(null, context);
           put(KEY_CHANNEL_ID, str);
        }catch (Throwable e){
            e.printStackTrace();
            put(KEY_CHANNEL_ID, "");
        }
    }

    /**
     * Produces, for example, "IC=1|DF=…|…" with the trailing '|' removed, then encodes it with
     * Base64.NO_WRAP so the result has no line breaks. The map must hold at least one entry,
     * otherwise the trim would call substring(0, -1).
     */
    public String getDeviceInfo(){
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String,Object> entry: entrySet()){
           String key = entry.getKey();
           Object value = entry.getValue();
           // A null value is written as an empty string, so the literal text "null" never appears
           // in the output.
           if (value == null){
               value = "";
           }
           sb.append(key).append("=").append(value).append("|");
        }
        return Base64.encodeToString(sb.toString().substring(0,(sb.toString().length()-1)).getBytes(), Base64.NO_WRAP);
    }

}
