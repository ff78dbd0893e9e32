package com.game.usdk.manager;

import android.content.Context;

import com.game.usdk.GameUSDK;
import com.game.usdk.model.GameChannel;
import com.game.usdk.model.GameUBaseParams;
import com.game.usdk.model.GameUDeviceInfo;
import com.game.usdk.xutils.tools.log.LoggerU;
import com.game.usdk.xutils.tools.net.NetworkUtil;
import com.game.usdk.xutils.tools.utils.DBUtil;
import com.game.usdk.xutils.tools.utils.DeviceUUIDFactory;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Device and channel facts, and the data reports to the SDK server.
 */
public class DataReportManager {

    private static DataReportManager instance;

    private GameChannel gameChannel;

    public static synchronized DataReportManager getInstance() {
        if (instance == null) {
            instance = new DataReportManager();
        }
        return instance;
    }

    public String getGUID() {
        // Needs GameUSDK.init to have run, because it uses the Activity stored there.
        return DeviceUUIDFactory.getInstance(GameUSDK.getInstance().getContext()).getDeviceUUID();
    }

    public String getDevicePlatform() {
        return "android";
    }

    /**
     * The channel of game.cfg; null before GameUSDK.init has read it.
     */
    public GameChannel getGameChannel() {
        return gameChannel;
    }

    public void setGameChannel(GameChannel gameChannel) {
        this.gameChannel = gameChannel;
    }

    /**
     * No OAID provider is built in, so it stays empty.
     */
    public String getOAID() {
        return "";
    }

    /**
     * Sends the common request fields, the device report, the event and its data (an object's
     * fields or a Map, may be null). The first report writes the first launch time.
     */
    public void report(Context context, final String event, Object data) {
        // Written once, in whole seconds. For example, 1712345678901 ms is stored as "1712345678".
        // Later reports keep that first value.
        if (DBUtil.getString(context, "db_usdk_game", "key_first_launch_time") == null) {
            DBUtil.putString(context, "db_usdk_game", "key_first_launch_time", System.currentTimeMillis() / 1000 + "");
        }
        // Event and device report go together in one map. The caller's data object travels beside
        // it, not inside it.
        Map<String, String> report = new HashMap<String, String>();
        report.put("event", event);
        report.put("device_info", new GameUDeviceInfo(context).getDeviceInfo());
        // The outcome is only logged, and the caller gets no answer either way.
        NetworkUtil.post("report", new NetworkUtil.RequestListener() {
            @Override
            public void onSuccess(JSONObject data) {
                LoggerU.i("data report sent: " + event);
            }

            @Override
            public void onFail(int code, String msg) {
                LoggerU.e("data report failed: " + event + ", " + code + " " + msg);
            }
        }, new GameUBaseParams(context), report, data);
    }
}
