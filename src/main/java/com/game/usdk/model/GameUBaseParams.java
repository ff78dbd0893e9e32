/*
 * Gathers one snapshot of request parameters when constructed. It combines device and package data
 * from the Context, app and platform ids from the GameUSDK singleton, and channel and referral
 * fields from DataReportManager's game channel. Every value is read once, in the constructor, and
 * stored in public mutable fields. Both singletons must be ready before an instance is built,
 * because the constructor dereferences their results directly.
 */
package com.game.usdk.model;

import android.content.Context;
import android.os.Build;

import com.game.usdk.GameUSDK;
import com.game.usdk.manager.DataReportManager;
import com.game.usdk.xutils.IpUtils;
import com.game.usdk.xutils.tools.net.NetworkUtil;
import com.game.usdk.xutils.tools.utils.CommonUtils;
import com.game.usdk.xutils.tools.utils.LocalUtil;

import java.util.Date;

public class GameUBaseParams {
    public String dev;
    public int deviceType;
    /**
     * These three fields are filled by their initializers from android.os.Build, before the
     * constructor body runs.
     */
    public String phone_model = Build.MODEL;
    public String os_sdk_code = Build.VERSION.SDK_INT + "";
    public String os_version = Build.VERSION.RELEASE;
    public String nettype, timestamp, ip, pkgName, pkgVersionCode, pkgVersionName, gid;
    public String sdkVersion;
    /**
     * 设备唯一标识
     */
    public String guid;

    /**
     * 设备所属平台
     */
    public String device_plate;

    /**
     * CPS渠道混服参数
     *
     */
    public String pt_code = "";
    public String referer = "";
    public String referer_type = "";
    public String referer_param = "";
    public String ad_type = "";
    public String ad_param = "";
    public String bid = "";
    public String lid = "";
    public String app_param = "";
    //混服参数
    public String browser = "";
    public String game_id;
    public String c_game_id = "";
    public String sub_game_id = "";
    public String sq_game_id;
    public String pid;
    /**
     * This initializer value never survives construction, because the constructor always replaces
     * it with the channel's pt_type.
     */
    public String pt_type = "2";
    public String fx_c_game_id;
    public static int DEVICE_TYPE_ANDROID = 1;
    public static int DEVICE_TYPE_IOS = 2;

    public GameUBaseParams(Context context){
        this.dev = CommonUtils.getUnionDeviceId(context);
        this.deviceType = DEVICE_TYPE_ANDROID;
        this.nettype = NetworkUtil.getNetworkName(context);
        // Converts milliseconds to whole seconds, and the integer division drops the remainder:
        // 12345 ms becomes "12".
        this.timestamp = new Date().getTime() / 1000 + "";
        this.ip = IpUtils.getIpAddressString();
        this.pkgName = context.getPackageName();
        this.pkgVersionCode = LocalUtil.getPackageVersion(context);
        this.pkgVersionName = LocalUtil.getPackageVersionName(context);
        // gid and game_id both hold the same app id.
        this.gid = GameUSDK.getInstance().getAppId();
        this.game_id = GameUSDK.getInstance().getAppId();
        this.sq_game_id = GameUSDK.getInstance().getSQGameId();
        this.pid = GameUSDK.getInstance().getPlatformId();
        this.sdkVersion = "3.10.2";

        /**
         * 设备唯一标识
         */
        this.guid = DataReportManager.getInstance().getGUID();

        /**
         * 设备所属平台
         */
        this.device_plate = DataReportManager.getInstance().getDevicePlatform();

        // Each channel field is copied by value at construction, so later changes to the channel
        // object are not reflected here.
        this.pt_code = DataReportManager.getInstance().getGameChannel().pt_code;

        this.referer = DataReportManager.getInstance().getGameChannel().referer;
        this.referer_type = DataReportManager.getInstance().getGameChannel().referer_type;
        this.referer_param = DataReportManager.getInstance().getGameChannel().referer_param;

        this.ad_type = DataReportManager.getInstance().getGameChannel().ad_type;
        this.ad_param = DataReportManager.getInstance().getGameChannel().ad_param;
        this.bid = DataReportManager.getInstance().getGameChannel().bid;
        this.lid = DataReportManager.getInstance().getGameChannel().lid;
        // app_param is a fixed literal and is not taken from the channel.
        this.app_param ="jhsdk";
        this.browser = "";

        this.pt_type = DataReportManager.getInstance().getGameChannel().pt_type;
        this.c_game_id = DataReportManager.getInstance().getGameChannel().c_game_id;

        // sub_game_id is filled from the channel's c_game_id, so it always equals c_game_id.
        this.sub_game_id = DataReportManager.getInstance().getGameChannel().c_game_id;

        this.fx_c_game_id = DataReportManager.getInstance().getGameChannel().fx_c_game_id;
    }

}
