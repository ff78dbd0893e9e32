/*
 * Builds the parameter set for an init request at construction time. uid, puid and token are read
 * from GameUSDK's current game user in field initializers, which run before the constructor body,
 * so a game user must exist before an instance is created. The rest comes from the Context,
 * ChannelUtil and DataReportManager's game channel.
 */
package com.game.usdk.model;

import android.content.Context;

import com.game.usdk.GameUSDK;
import com.game.usdk.manager.DataReportManager;
import com.game.usdk.xutils.ChannelUtil;
import com.game.usdk.xutils.IpUtils;
import com.game.usdk.xutils.tools.net.NetworkUtil;
import com.game.usdk.xutils.tools.utils.CommonUtils;
import com.game.usdk.xutils.tools.utils.LocalUtil;

import java.util.Date;

public class GameUInitParams {

    /**
     * os is fixed at "1" to mark an Android device.
     */
    public String deviceNum, ip, packageName, versionCode, versionName, gameId, pid, os = "1",/*安卓设备*/
                channel,
                timestamp,
                network,
                uid = GameUSDK.getInstance().getGameUser().getUid(),
                puid = GameUSDK.getInstance().getGameUser().getPuid(),
                token = GameUSDK.getInstance().getGameUser().getToken();
    public String sdkVersion;
    public int deviceType;

    public String c_game_id, fx_c_game_id;

    public String referer;

    public String referParams;

    public String adParams;

    public static int DEVICE_TYPE_ANDROID = 1;
    public static int DEVICE_TYPE_IOS = 2;

    public GameUInitParams(Context context){
        this.deviceNum = CommonUtils.getUnionDeviceId(context);
        this.deviceType = DEVICE_TYPE_ANDROID;
        this.network = NetworkUtil.getNetworkName(context);
        // Whole seconds since the epoch; 12345 ms becomes "12".
        this.timestamp = new Date().getTime() / 1000 + "";
        this.ip = IpUtils.getIpAddressString();
        this.packageName = context.getPackageName();
        this.versionCode = LocalUtil.getPackageVersion(context);
        this.versionName = LocalUtil.getPackageVersionName(context);
        this.gameId = GameUSDK.getInstance().getAppId();
        this.pid = GameUSDK.getInstance().getPlatformId();
        // The channel here comes from ChannelUtil, not from DataReportManager's game channel.
        this.channel = ChannelUtil.getChannel(context);
        this.sdkVersion = "3.10.2";

        /**
         * CPS渠道混服参数
         *
         */
        this.c_game_id = DataReportManager.getInstance().getGameChannel().c_game_id;
        this.fx_c_game_id = DataReportManager.getInstance().getGameChannel().fx_c_game_id;
        this.referer = DataReportManager.getInstance().getGameChannel().referer;
        // The channel's referer_param and ad_param are stored under the shorter names referParams
        // and adParams.
        this.referParams = DataReportManager.getInstance().getGameChannel().referer_param;
        this.adParams = DataReportManager.getInstance().getGameChannel().ad_param;

    }

}
