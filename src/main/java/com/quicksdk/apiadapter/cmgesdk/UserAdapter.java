/*
 * The one UserAdapter is made when getInstance first loads the holder class, so every caller
 * shares its stored role. setGameRoleInfo replaces the role on each call; isCreate is only logged.
 * logoutSuccessed tells QuickSDK's logout notifier only when one is registered, and otherwise does
 * nothing.
 */
package com.quicksdk.apiadapter.cmgesdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the role that the game last reported, for the exit call, and relays the channel's logout
 * to the QuickSDK logout notifier.
 */
public class UserAdapter {

    private static String tag = ActivityAdapter.tag;

    private GameRoleInfo gameRoleInfo;

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        // roleInfo must not be null, since its getters are read for this log line before it is
        // stored.
        Log.d(tag, "setGameRoleInfo isCreate=" + isCreate + " role=" + roleInfo.getGameRoleName()
                + " id=" + roleInfo.getGameRoleID() + " server=" + roleInfo.getServerID()
                + " level=" + roleInfo.getGameRoleLevel());
        this.gameRoleInfo = roleInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public void logoutSuccessed() {
        Log.d(tag, "logout successed");
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    /*****************************
     * Singleton
     *****************************/
    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}
