/*
 * Posts a realname request with the common fields and the current game user, then turns the answer
 * into listener calls. A realname value of 1 means verified. Any other value, a missing one
 * included, counts as unverified: the answer's url is stored and the callback is asked to show the
 * real-name page. The singleton keeps only that last url, which the callback reads back.
 */
package com.game.usdk.manager;

import android.content.Context;

import com.game.usdk.GameUSDK;
import com.game.usdk.listener.GameURealNameListener;
import com.game.usdk.model.GameUBaseParams;
import com.game.usdk.xutils.tools.net.NetworkUtil;

import org.json.JSONObject;

/**
 * 防沉迷：asks the SDK server whether the logged-in user has given a real name.
 */
public class AntiAddictionManager {

    public interface AntiAddictionRequestCallBack {
        void showRealNameView();
    }

    private static AntiAddictionManager instance;

    private String realNameUrl;

    public static synchronized AntiAddictionManager getInstance() {
        if (instance == null) {
            instance = new AntiAddictionManager();
        }
        return instance;
    }

    /**
     * The address of the real-name page from the last answer for a user not verified.
     */
    public String getRealNameUrl() {
        return realNameUrl;
    }

    public void queryRealName(Context context, final GameURealNameListener listener, final AntiAddictionRequestCallBack callBack) {
        NetworkUtil.post("realname", new NetworkUtil.RequestListener() {
            @Override
            public void onSuccess(JSONObject data) {
                boolean isRealName = data.optInt("realname") == 1;
                listener.queryResult(isRealName, data.optInt("age"));
                if (!isRealName) {
                    // Stored before the callback so showRealNameView can read it through
                    // getRealNameUrl; a verified answer leaves any earlier url in place.
                    realNameUrl = data.optString("url");
                    callBack.showRealNameView();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                listener.queryFail(code, msg);
            }
        }, new GameUBaseParams(context), GameUSDK.getInstance().getGameUser());
    }
}
