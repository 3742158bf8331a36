/* Stand-in for the QuickSDK sign-in service: login signs in a new guest account. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.cmgesdk.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static User instance = new User();

    public static User getInstance() {
        return instance;
    }

    /**
     * Unlike the real service, shows no login screen and notifies before returning.
     */
    public void login(Activity activity) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUID("guest-" + UUID.randomUUID().toString().substring(0, 8));
        userInfo.setToken(UUID.randomUUID().toString());
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        UserAdapter.getInstance().setGameRoleInfo(activity, roleInfo, isCreate);
    }
}
