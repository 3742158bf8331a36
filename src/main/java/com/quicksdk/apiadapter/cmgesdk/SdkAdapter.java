/*
 * Connects QuickSDK's adapter interface to the SdkApiManager channel SDK for startup and exit.
 * init starts the channel SDK's initialization and registers a logout listener that forwards to
 * UserAdapter. exit first submits the current role's data as type 4 when UserAdapter holds role
 * info, then asks the channel SDK to exit. Channel results reach QuickSDK's init or exit notifier
 * through the initSuccessed/initFailed and exitSuccessed/exitFailed helpers, which only log when
 * no notifier is set. One shared instance comes from getInstance.
 */
package com.quicksdk.apiadapter.cmgesdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.edfremake.logic.login.bean.UserExtraData;
import com.edfremake.logic.manager.IGameCallBack;
import com.edfremake.logic.manager.SdkApiManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class SdkAdapter implements ISdkAdapter {

    private static String tag = ActivityAdapter.tag;

    /**
     * Returned by isShowExitDialog and never reassigned in this class, so it stays true.
     */
    private boolean channelHasExitDialog = true;

    @Override
    public void checkUpdate(Activity mainActivity) {

    }

    @Override
    public void init(final Activity mainActivity) {
        Log.d(tag, "init");
        // Only exceptions thrown while setting up the two calls are caught here; failures reported
        // later by the channel SDK arrive through onFailure instead.
        try {
            SdkApiManager.getInstance().initAutoPrivacySdk(mainActivity, new IGameCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    // report init success once, after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // isInit is only ever set to true, so repeated onSuccess callbacks
                            // notify QuickSDK once at most.
                            if (!SdkAdapter.this.isInit) {
                                SdkAdapter.this.isInit = true;
                                SdkAdapter.this.initSuccessed();
                            }
                        }
                    }, 3000L);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    // Code and message are joined without a separator, e.g. code 1001 and msg
                    // "timeout" give "初始化失败,code=1001msg=timeout".
                    SdkAdapter.this.initFailed("初始化失败,code=" + errCode + "msg="+errMsg);
                }
            });
            //开启退出回调
            SdkApiManager.getInstance().setUserLogoutStateListener(mainActivity, new IGameCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    //登出成功
                    UserAdapter.getInstance().logoutSuccessed();
                }

                // Logout failures are dropped; UserAdapter is not told.
                @Override
                public void onFailure(int code, String msg) {

                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            SdkAdapter.this.initFailed(e);
        }
    }

    /**
     * Guards the delayed init-success notification so it fires only on the first success.
     */
    private boolean isInit = false;
    @Override
    public void exit(final Activity mainActivity) {
        Log.d(tag, "exit");

        // Role data is sent only when role info exists; with none, exit goes straight to the
        // channel exit request.
        if (null!=UserAdapter.getInstance().getGameRoleInfo()){
            UserExtraData userExtraData = new UserExtraData();
            userExtraData.setType(4);
            // A null power is sent as "0".
            if (null!=UserAdapter.getInstance().getGameRoleInfo().getGameRolePower()){
                userExtraData.setPower(UserAdapter.getInstance().getGameRoleInfo().getGameRolePower());
            }else {
                userExtraData.setPower("0");
            }
            userExtraData.setRoleId(UserAdapter.getInstance().getGameRoleInfo().getGameRoleID());
            userExtraData.setRoleLevel(UserAdapter.getInstance().getGameRoleInfo().getGameRoleLevel());
            userExtraData.setRoleName(UserAdapter.getInstance().getGameRoleInfo().getGameRoleName());
            userExtraData.setServerId(UserAdapter.getInstance().getGameRoleInfo().getServerID());
            userExtraData.setServerName(UserAdapter.getInstance().getGameRoleInfo().getServerName());
            userExtraData.setVip(UserAdapter.getInstance().getGameRoleInfo().getVipLevel());
            SdkApiManager.getInstance().submitExtraData(mainActivity,userExtraData);
        }

        // The role submission above sits outside this try, so an exception from it leaves exit
        // before doExitGame runs.
        try {
            SdkApiManager.getInstance().doExitGame(mainActivity, new IGameCallBack<String>() {
                @Override
                public void onSuccess(String msg) {
                    //exit success
                    SdkAdapter.this.exitSuccessed();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    SdkAdapter.this.exitFailed("退出失败，"+errMsg);
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            SdkAdapter.this.exitFailed(e);
        }
    }

    @Override
    public boolean isShowExitDialog() {
        return this.channelHasExitDialog;
    }

    @Override
    public String getChannelSdkVersion() {
        return "2.3.2";
    }

    @Override
    public String getSdkSubVersion() {
        return "23";
    }

    /*****************************
     * Result Callback
     *****************************/
    public void initSuccessed() {
        // Without an init notifier the success is only logged.
        Log.d(tag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * Logs the full stack trace, then forwards e.getMessage() unchanged as the first argument,
     * with "" as the second.
     */
    public void initFailed(Throwable e) {
        Log.e(tag, "init failed");
        printThrowableInfo(e);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage(), "");
        }
    }

    /**
     * A null msg is forwarded as "", so the notifier always receives a non-null string.
     */
    public void initFailed(String msg) {
        Log.e(tag, "init failed:" + msg);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void exitSuccessed() {
        Log.d(tag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    /**
     * Same pattern as initFailed(Throwable), but reported to the exit notifier.
     */
    public void exitFailed(Throwable e) {
        Log.e(tag, "exit failed");
        printThrowableInfo(e);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(e.getMessage(), "");
        }
    }

    /**
     * A null msg becomes "" before reaching the exit notifier.
     */
    public void exitFailed(String msg) {
        Log.e(tag, "exit failed :" + msg);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    /*****************************
     * Utils
     *****************************/

    public static void printThrowableInfo(Throwable throwable) {
        // The stack trace is rendered into a StringWriter so it goes to Log.e as one entry between
        // the begin and end markers.
        Log.e(tag, "====printThrowableInfo begin====");
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        throwable.printStackTrace(printWriter);
        Log.e(tag, result.toString());
        Log.e(tag, "====printThrowableInfo end====");
    }

    /*****************************
     * Singleton
     *****************************/
    private static class AdapterHolder {
        /**
         * Created when AdapterHolder is first loaded, that is on the first getInstance call; class
         * initialization runs only once, so every caller gets the same object.
         */
        private static SdkAdapter adapter = new SdkAdapter();
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}
