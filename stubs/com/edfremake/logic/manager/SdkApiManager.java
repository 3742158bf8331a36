/*
 * Stand-in for the channel SDK's manager. Init and exit succeed unless failMessage is set, then
 * they fail with failCode and it; userLogout() stands for the player's logout in the channel's UI.
 */
package com.edfremake.logic.manager;

import android.app.Activity;
import android.util.Log;

import com.edfremake.logic.login.bean.UserExtraData;

public class SdkApiManager {
    private static final String TAG = "ChannelSDK";
    private static SdkApiManager instance = new SdkApiManager();
    private IGameCallBack<String> logoutListener;
    public int failCode;
    public String failMessage;
    public UserExtraData extraData;

    public static SdkApiManager getInstance() {
        return instance;
    }

    public void initAutoPrivacySdk(Activity activity, IGameCallBack<String> callBack) {
        answer("init", callBack);
    }

    public void setUserLogoutStateListener(Activity activity, IGameCallBack<String> listener) {
        logoutListener = listener;
    }

    public void userLogout() {
        Log.d(TAG, "logout");
        if (logoutListener != null) {
            logoutListener.onSuccess("logout");
        }
    }

    public void submitExtraData(Activity activity, UserExtraData data) {
        extraData = data;
        Log.d(TAG, "submitExtraData " + data);
    }

    public void doExitGame(Activity activity, IGameCallBack<String> callBack) {
        answer("exit", callBack);
    }

    private void answer(String call, IGameCallBack<String> callBack) {
        Log.d(TAG, call + (failMessage == null ? " ok" : " failed: " + failMessage));
        if (failMessage == null) {
            callBack.onSuccess(call);
        } else {
            callBack.onFailure(failCode, failMessage);
        }
    }
}
