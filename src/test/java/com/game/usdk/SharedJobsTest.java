package com.game.usdk;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.game.usdk.xutils.tools.utils.CommonUtils;
import com.game.usdk.xutils.tools.utils.DBUtil;

import org.junit.Test;

import java.util.Map;

public class SharedJobsTest extends SdkTestBase {

    @Test
    public void initSendsTheInitRequestAndTheDeviceReport() {
        assertEquals("initSuccess", initSdk());
        Map<String, String> init = server.lastForm("init");
        assertEquals("1001", init.get("gameId"));
        assertEquals("quick", init.get("channel"));

        // The report is sent before the channel starts, so it has arrived by now.
        Map<String, String> report = server.lastForm("report");
        assertEquals("init", report.get("event"));
        assertEquals("quick", report.get("pt_code"));
        String deviceInfo = new String(Base64.decode(report.get("device_info"), Base64.NO_WRAP));
        String[] entries = deviceInfo.split("\\|");
        assertEquals("IC=1", entries[0]);
        assertEquals("DF=android", entries[1]);
        assertEquals("AT=" + DBUtil.getString(activity, "db_usdk_game", "key_first_launch_time"), entries[3]);
        String androidId = CommonUtils.getAndroidID(activity);
        assertEquals("ADID=" + CommonUtils.getMd5EncryptionStr(androidId), entries[14]);
    }
}
