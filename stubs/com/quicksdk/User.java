/* Stand-in for the channel sign-in and billing SDK com.quicksdk (not the real library): see README. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * The channel account: login makes a new user once init has succeeded.
 */
public class User {

    private static final User instance = new User();

    private UserInfo userInfo;
    private GameRoleInfo gameRoleInfo;
    private boolean roleLogin;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        if (!Sdk.getInstance().initialized) {
            QuickSDK.getInstance().loginNotifier.onFailed("-1", "not initialized");
            return;
        }
        userInfo = newUser();
        QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        userInfo = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /**
     * The player switches account in the channel's own view (a test's call stands for that).
     */
    public void switchAccount(Activity activity) {
        userInfo = newUser();
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(userInfo);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isLogin) {
        gameRoleInfo = roleInfo;
        roleLogin = isLogin;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isRoleLogin() {
        return roleLogin;
    }

    private static UserInfo newUser() {
        String id = UUID.randomUUID().toString().substring(0, 8);
        return new UserInfo("qk" + id, "quick_" + id, UUID.randomUUID().toString());
    }
}
