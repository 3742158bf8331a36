/*
 * Bridges the game's login, payment, role reporting and exit requests to QuickSDK, and relays the
 * SDK's results back to listeners, LZSDK or Unity. init has to run first, because it registers all
 * the SDK notifiers and then initializes the Sdk. Later login, pay and exit calls depend on those
 * notifiers to deliver their outcomes. All session state lives in one lazily created singleton:
 * the activity stored on first use, the current and switched account IDs and tokens, and a flag
 * that lets the next login replay a switched account. The lifecycle methods at the end forward
 * each event to the Sdk using that stored activity.
 */
package com.talletra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.talletra.base.LZSDK;
import com.talletra.base.Listener;
import com.talletra.base.LoginResult;
import com.talletra.base.PayResult;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;
import com.zero.base.PayBeans;
import com.zero.base.UserData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台管理器
 */
public class PlatformState {
    /**
     * Created on first getInstance call and then shared, so every field below is session-wide
     * state.
     */
    private static PlatformState instance;
    //接口
    private Listener.InitListener mInitListener;
    private Listener.LoginListener mLoginListener;
    private Listener.LogoutListener mLogoutListener;
    private Listener.PayListener mPayListener;
    private Listener.ExitListener mExitListener;

    private UserData userData;
    /**
     * Assigned only while still null, so the first activity handed to any public method is kept
     * and later activities are ignored.
     */
    private Activity mActivity;
    private String UserId = "";   //用户唯一标识
    private String Token = "";         //token

    /**
     * Filled by the switch-account notifier and returned by the next login call in place of a
     * fresh SDK login.
     */
    private String switchedUserId = "";   //用户唯一标识
    private String switchedToken = "";         //token

    //是否已切换账号
    private boolean isAccountSwitched = false;

    /**
     * 获取单例
     */
    public static PlatformState getInstance() {
        if (instance == null) {
            instance = new PlatformState();
        }
        return instance;
    }

    public void init(Activity activity, Listener.InitListener listener) {
        mInitListener = listener;
        if (mActivity == null) {
            mActivity = activity;
        }
        // All notifiers are registered before the Sdk init at the end of this method, so they are
        // in place when the SDK starts reporting.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // On init success, Unity's GameObject receives a LanuchStart message with an empty
                // argument; the init listener itself is not called here.
                UnityPlayer.UnitySendMessage("GameObject", "LanuchStart", "");
            }

            @Override
            public void onFailed(String msg, String msg2) {
            }
        });
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LoginResult mResult = new LoginResult();
                mResult.userId = userInfo.getUID();
                mResult.token = userInfo.getToken();

                // The IDs are stored even when no login listener is set yet, since mLoginListener
                // is assigned only by login().
                UserId = userInfo.getUID();
                Token = userInfo.getToken();
                if (mLoginListener != null) {
                    mLoginListener.onLoginSuccess(mResult);
                }
            }

            @Override
            public void onCancel() {
                if (mLoginListener != null) {
                    mLoginListener.onLoginCancel();
                }
            }

            @Override
            public void onFailed(String msg, String msg2) {
                if (mLoginListener != null) {
                    // Every failure is reported as code 1, and both SDK message strings are
                    // dropped.
                    mLoginListener.onloginFailed(1);
                }
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // Clears the stored user ID, then notifies the listener that was passed to init.
                UserId = "";
                listener.onLogoutSuccess();
            }

            @Override
            public void onFailed(String msg, String msg2) {
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LoginResult mResult = new LoginResult();
                mResult.userId = userInfo.getUID();
                mResult.token = userInfo.getToken();

                // The new account is stored, a logout is signalled, and the flag makes the next
                // login() report this account directly.
                switchedUserId = userInfo.getUID();
                switchedToken = userInfo.getToken();
                listener.onLogoutSuccess();

                isAccountSwitched = true;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String msg, String msg2) {
            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String msg, String msg2, String msg3) {
                PayResult mResult = new PayResult();
                // Joins the three strings, each followed by a semicolon; for example a, b and c
                // become "a;b;c;". The result goes to LZSDK's pay-result handler.
                mResult.data = msg + ";" + msg2 + ";" + msg3 + ";";
                LZSDK.getInstance().onPayResult(mResult);
            }

            @Override
            public void onCancel(String msg) {
            }

            @Override
            public void onFailed(String msg, String msg2, String msg3) {
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                if (mExitListener != null) {
                    mExitListener.onExitSuccess();
                }
                // Ends the process with status 0 right after the exit listener returns.
                System.exit(0);
            }

            @Override
            public void onFailed(String msg, String msg2) {
            }
        });

        LZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Uses mActivity, which is the activity passed here only if none was stored earlier.
        Sdk.getInstance().init(mActivity,"YOUR_PRODUCT_CODE","YOUR_PRODUCT_KEY");

        Sdk.getInstance().onCreate(mActivity);

    }

    public void login(Activity activity, String param, Listener.LoginListener listener) {
        mLoginListener = listener;
        if (mActivity == null) {
            mActivity = activity;
        }

        //切换账号不用登陆

        if (isAccountSwitched) {
            // After an account switch, the switched account is reported as a fresh login without
            // showing the SDK login. The flag is cleared only when a listener is present.
            if (mLoginListener != null) {
                LoginResult mResult = new LoginResult();
                mResult.userId = switchedUserId;
                mResult.token = switchedToken;
                mLoginListener.onLoginSuccess(mResult);
                isAccountSwitched = false;
            }
        } else {
            // The SDK shows its own login, and the outcome arrives through the login notifier
            // registered in init.
            User.getInstance().login(mActivity);
        }
    }

    public void logout(Activity activity, Listener.LogoutListener listener) {
        if (mActivity == null) {
            mActivity = activity;
        }
        // Only records the activity and listener; no SDK call is made here.
        mLogoutListener = listener;
    }

    public void submitExtraData(Activity activity, String type, String jsonData) {
        if (mActivity == null) {
            mActivity = activity;
        }
        try {
            // 校验数据格式
            if (jsonData != null && !"UserCenter".equals(type) && !"CreateAccount".equals(type)) {
                // Parsing serves only as a format check and the object is discarded. A
                // JSONException skips every later step, including the role report. UserCenter and
                // CreateAccount payloads are not checked.
                new JSONObject(jsonData);
            }

            if ("UserCenter".equals(type)) {
                // Function 102 is invoked only when the SDK reports it as supported, and it uses
                // the passed activity rather than mActivity.
                if (Extend.getInstance().isFunctionSupported(102)) {
                    Extend.getInstance().callFunction(activity, 102);
                }
            }

            // Role data comes from the UserData singleton; when it is null, nothing is reported.
            userData = UserData.getIns();

            if (userData == null) {
                return;
            }

            int dataType = -1;

            // A switch on a null type throws NullPointerException, which the JSONException catch
            // does not handle. Unknown types leave dataType at -1.
            switch (type) {
                case "EnterGame" -> dataType = 0;
                case "CreateAccount" -> dataType = 1;
                case "LevelUp" -> dataType = 2;
                case "ExitGame" -> dataType = 3;
                case "VIPLevelUp" -> dataType = 4;
                case "EnterCopy" -> dataType = 5;
                default -> {
                }
            }

            // 只上报进入游戏、创建角色和升级
            switch (dataType) {
                case 0:
                    User.getInstance().setGameRoleInfo(mActivity, CreateRoleInfoObj(), false);
                    break;
                case 1:
                    User.getInstance().setGameRoleInfo(mActivity, CreateRoleInfoObj(), true);
                    break;
                case 2:
                    User.getInstance().setGameRoleInfo(mActivity, CreateRoleInfoObj(), false);
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the userData field, so it must run after that field has been assigned. Numeric values
     * become strings through + "". Gender, profession and friend list are fixed literals.
     */
    private GameRoleInfo CreateRoleInfoObj() {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(userData.getServerId() + "");                        //游戏服务器
        gameRoleInfo.setServerName(userData.getServerName());
        gameRoleInfo.setGameRoleName(userData.getRoleName());                       //游戏昵称
        gameRoleInfo.setGameRoleID(userData.getRoleId() + "");                        //游戏角色ID
        gameRoleInfo.setGameBalance(userData.getCurrentDiamond() + "");                                  //游戏余额
        gameRoleInfo.setVipLevel(userData.getVipLevel() + "");                               //vip等级
        gameRoleInfo.setGameUserLevel(userData.getRoleLevel() + "");                               //游戏等级
        gameRoleInfo.setPartyName(userData.getParty());                               //工会、帮派
        gameRoleInfo.setRoleCreateTime(userData.getRoleCreateTime() + "");                      //角色创建时间
        gameRoleInfo.setPartyId(userData.getGangId() + "");                                 //工会ID
        gameRoleInfo.setGameRoleGender("default");               //性别
        gameRoleInfo.setGameRolePower(userData.getFightValue() + "");                               //角色战力
        gameRoleInfo.setPartyRoleId(userData.getRoleId() + "");                        //角色在工会的ID
        gameRoleInfo.setPartyRoleName(userData.getRoleName());                         //角色在工会的名称
        gameRoleInfo.setProfessionId("1");     //角色职业ID
        gameRoleInfo.setProfession("default");           //角色职业名称
        gameRoleInfo.setFriendlist("default");
        return gameRoleInfo;
    }

    public void pay(Activity activity, String jsonData, Listener.PayListener listener) {
        mPayListener = listener;
        if (mActivity == null) {
            mActivity = activity;
        }

        // Returns silently, without calling the pay listener, when either the order bean or the
        // user data is missing.
        PayBeans payBeans = PayBeans.getBean();

        if (payBeans == null) {
            return;
        }

        userData = UserData.getIns();

        if (userData == null) {
            return;
        }

        // Builds a smaller role record than CreateRoleInfoObj, with no gender, power or party IDs.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(userData.getServerId() + "");                        //游戏服务器
        gameRoleInfo.setServerName(userData.getServerName());
        gameRoleInfo.setGameRoleName(userData.getRoleName());                       //游戏昵称
        gameRoleInfo.setGameRoleID(userData.getRoleId() + "");                        //游戏角色ID
        gameRoleInfo.setRoleCreateTime(userData.getRoleCreateTime() + "");                      //角色创建时间
        gameRoleInfo.setGameUserLevel(userData.getRoleLevel() + "");                               //游戏等级
        gameRoleInfo.setVipLevel(userData.getVipLevel() + "");                               //vip等级
        gameRoleInfo.setGameBalance(userData.getCurrentDiamond() + "");                                  //游戏余额
        gameRoleInfo.setPartyName(userData.getParty());                               //工会、帮派

        OrderInfo orderInfo = new OrderInfo();

        /*
        游戏生成的订单号
        */
        orderInfo.setCpOrderID(payBeans.getOrderId());

        /*
        金额
        */
        orderInfo.setAmount(payBeans.getPrice());

        // One order buys one product.
        orderInfo.setCount(1); //购买数量

        /*
        商品名称
        */
        orderInfo.setGoodsName(payBeans.getProductName());

        /*
        商品id
        */
        orderInfo.setGoodsID(payBeans.getProductId());

        /*
        商品描述
        */
        orderInfo.setGoodsDesc(payBeans.getProductName());

        /*
        价格
        */
        orderInfo.setPrice(payBeans.getPrice());

        /*
        额外参数
        */
        orderInfo.setExtrasParams(payBeans.getOrderId());

        // Uses the passed activity, and the outcome comes back through the pay notifier set in
        // init.
        Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
    }

    public void exit(Activity activity, Listener.ExitListener listener) {
        mExitListener = listener;
        if (mActivity == null) {
            mActivity = activity;
        }

        // When the SDK provides its own exit dialog, exit is called directly. Otherwise a confirm
        // dialog is shown, and cancelling it simply dismisses the dialog. Either way, the exit
        // notifier then runs the listener and ends the process.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        } else {
            new AlertDialog.Builder(mActivity).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(mActivity);
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    public void switchAccount(Activity activity, Listener.LogoutListener listener) {
        if (mActivity == null) {
            mActivity = activity;
        }
        // Only records the listener; the actual switch is delivered by the switch-account notifier
        // registered in init.
        mLogoutListener = listener;
    }

    public void onRestart() {
        // These forwarders all pass the stored mActivity, so they rely on an earlier call such as
        // init having set it.
        Sdk.getInstance().onRestart(mActivity);
    }

    public void onStart() {
        Sdk.getInstance().onStart(mActivity);
    }

    public void onResume() {
        Sdk.getInstance().onResume(mActivity);
    }

    public void onPause() {
        Sdk.getInstance().onPause(mActivity);
    }

    public void onStop() {
        Sdk.getInstance().onStop(mActivity);
    }

    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    public void onDestroy() {
        Sdk.getInstance().onDestroy(mActivity);

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Sdk.getInstance().onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }
}
