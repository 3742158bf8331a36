/*
 * Robolectric tests that drive PlatformState and the game activity against the channel and
 * QuickSDK stubs. Each test checks the results in three places: TestApp's per-tag logs, the
 * listener events gathered in calls, and fields exposed by the stubs. setUp resets TestApp, takes
 * the PlatformState singleton and builds a fresh LZUnityContext. Most tests then call init()
 * before anything else, so the platform is set up before login, pay, role data or exit run.
 * Delayed behaviour is checked by moving the main looper forward with idle().
 */
package com.talletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.edfremake.logic.manager.SdkApiManager;
import com.lz.naruto.fl.TestApp;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.apiadapter.cmgesdk.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.talletra.base.Listener;
import com.talletra.base.LoginResult;
import com.talletra.play.LZUnityContext;
import com.zero.base.PayBeans;
import com.zero.base.UserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    /**
     * Role JSON used by the role and pay tests; the role test expects it to come out as the
     * strings "Kage", "9001", "3", "15", "2" and "3300".
     */
    private static final String ROLE = "{\"serverId\":3,\"serverName\":\"S3\",\"roleName\":\"Kage\",\"roleId\":9001,"
            + "\"roleLevel\":15,\"vipLevel\":2,\"fightValue\":3300,\"currentGold\":50}";
    private PlatformState platform;
    private LZUnityContext game;
    /**
     * Listener events are stored in the order they happen, so tests can compare exact sub-lists
     * and check single entries by index.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Each login outcome becomes one string: "login <userId> <token>", "cancel" or "failed
     * <code>".
     */
    private final Listener.LoginListener loginListener = new Listener.LoginListener() {
        public void onLoginSuccess(LoginResult result) {
            calls.add("login " + result.userId + " " + result.token);
        }

        public void onLoginCancel() {
            calls.add("cancel");
        }

        public void onloginFailed(int code) {
            calls.add("failed " + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        platform = PlatformState.getInstance();
        game = Robolectric.buildActivity(LZUnityContext.class).setup().get();
    }

    private void init() {
        // The second argument is the callback the tests expect to run when the channel logs out;
        // it records "logout" in calls.
        platform.init(game, () -> calls.add("logout"));
    }

    /**
     * Advancing the paused main looper runs every delayed post that falls due within the given
     * time, such as the splash stub's 1000 ms post.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashOpensTheUnityActivityAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash stub posts onSplashStop after 1000 ms, so idling exactly that long is enough
        // for the next activity to start.
        idle(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LZUnityContext.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unityActivityLifecycleReachesTheSdk() {
        Robolectric.buildActivity(LZUnityContext.class).setup().pause().stop().restart().destroy();
        // The test compares the seven QuickSDK log entries from index 2 onward; restart() is
        // expected to produce onRestart followed by a second onStart.
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onDestroy"),
                TestApp.logs("QuickSDK").subList(2, 9));
    }

    @Test
    public void initTellsUnityToStartOnceThreeSecondsAfterTheChannel() {
        init();
        // Nothing may reach Unity 2900 ms after init; the start signal is expected only once the
        // full 3000 ms has passed.
        idle(2900);
        assertEquals(0, TestApp.logs("Unity").size());
        idle(100);
        // A second init followed by another 3000 ms must still leave exactly one LanuchStart
        // entry, so a repeated init must not send the start again.
        init();
        idle(3000);
        assertEquals(Arrays.asList("UnitySendMessage GameObject.LanuchStart()"), TestApp.logs("Unity"));
    }

    @Test
    public void channelInitFailureReachesTheInitNotifier() {
        // With failMessage set, the stub's init answers onFailure(7, "offline"); the channel log
        // is expected to join them as "code=7msg=offline", and Unity must get nothing.
        SdkApiManager.getInstance().failCode = 7;
        SdkApiManager.getInstance().failMessage = "offline";
        init();
        idle(3000);
        assertTrue(TestApp.logs("channel.cmgesdk").contains("init failed:初始化失败,code=7msg=offline"));
        assertEquals(0, TestApp.logs("Unity").size());
    }

    @Test
    public void loginAnswersSuccessCancelAndFailure() {
        init();
        // The stub's User.login signs in a random guest before returning, so calls.get(0) is
        // already filled on the next line.
        platform.login(game, "", loginListener);
        assertTrue(calls.get(0).matches("login guest-\\S+ \\S+"));
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        QuickSDK.getInstance().getLoginNotifier().onFailed("denied", "");
        // A failure from the login notifier is expected to reach the listener as code 1, whatever
        // the message.
        assertEquals(Arrays.asList("cancel", "failed 1"), calls.subList(1, 3));
    }

    @Test
    public void channelLogoutReachesTheInitListener() {
        init();
        // The stub calls whatever listener was registered through setUserLogoutStateListener, so
        // seeing only "logout" shows that init registered it and routed it to the init callback.
        SdkApiManager.getInstance().userLogout();
        assertEquals(Arrays.asList("logout"), calls);
    }

    @Test
    public void switchedAccountIsReturnedByTheNextLoginOnly() {
        init();
        UserInfo other = new UserInfo();
        other.setUID("u2");
        other.setToken("t2");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(other);
        platform.login(game, "", loginListener);
        platform.login(game, "", loginListener);
        // A successful account switch is expected to fire the logout callback first and then hand
        // u2/t2 to the next login; the login after that falls back to a new guest.
        assertEquals(Arrays.asList("logout", "login u2 t2"), calls.subList(0, 2));
        assertTrue(calls.get(2).startsWith("login guest-"));
    }

    @Test
    public void roleDataReachesTheAdapter() {
        init();
        UserData.resolve(ROLE);
        // The malformed JSON must not produce any role on the adapter.
        platform.submitExtraData(game, "LevelUp", "{bad");
        assertNull(UserAdapter.getInstance().getGameRoleInfo());
        platform.submitExtraData(game, "EnterGame", ROLE);
        GameRoleInfo role = UserAdapter.getInstance().getGameRoleInfo();
        assertEquals(Arrays.asList("Kage", "9001", "3", "15", "2", "3300"), Arrays.asList(role.getGameRoleName(),
                role.getGameRoleID(), role.getServerID(), role.getGameRoleLevel(), role.getVipLevel(), role.getGameRolePower()));
        // Even with unparseable data, CreateAccount is expected to submit role Kage with
        // isCreate=true as the last channel log entry.
        platform.submitExtraData(game, "CreateAccount", "not json either");
        // UserCenter with null data is expected to end in Extend's callFunction 102, which the
        // stub only logs.
        platform.submitExtraData(game, "UserCenter", null);
        List<String> log = TestApp.logs("channel.cmgesdk");
        assertTrue(log.get(log.size() - 1).startsWith("setGameRoleInfo isCreate=true role=Kage"));
        assertEquals("callFunction 102", TestApp.logs("QuickSDK").get(TestApp.logs("QuickSDK").size() - 1));
    }

    @Test
    public void payGivesUnityTheResultOnlyWhenPaid() {
        init();
        UserData.resolve(ROLE);
        PayBeans.resolve("{\"orderId\":\"cp-1\",\"ammount\":6,\"pro_id\":\"1\",\"pro_name\":\"60 gems\",\"sdkProId\":\"gem60\"}");
        // The Payment stub answers unpaid by default; the expected log shows the amount 6 as 6.0
        // and a count of 1, and a failed payment must send nothing to Unity.
        platform.pay(game, "", null);
        assertTrue(TestApp.logs("QuickSDK").contains("pay cp-1 60 gems 6.0 x1: unpaid"));
        assertEquals(0, TestApp.logs("Unity").size());
        Payment.getInstance().setPaid(true);
        platform.pay(game, "", null);
        // Once paid, the stub's first order id is "sdk1"; the expected message lists it followed
        // by cp-1 twice.
        assertEquals(Arrays.asList("UnitySendMessage GameObject.OnPayResult(sdk1;cp-1;cp-1;)"), TestApp.logs("Unity"));
    }

    @Test
    public void exitHandsTheRoleToTheChannelAndEndsTheProcess() {
        init();
        User.getInstance().setGameRoleInfo(game, new GameRoleInfo(), false);
        // The security manager installed for trapping exit is removed in the finally block even if
        // exit throws, so it does not stay in place for later tests.
        TestApp.trapExit();
        try {
            platform.exit(game, null);
        } finally {
            System.setSecurityManager(null);
        }
        // An empty GameRoleInfo is expected to reach the channel as exit type 4 with power "0".
        assertTrue(SdkApiManager.getInstance().extraData.toString().startsWith("type=4 power=0 "));
        assertEquals(0, TestApp.exitStatus);
    }

    @Test
    public void channelExitFailureIsReported() {
        init();
        // Only failMessage is set, so the stub's exit fails with failCode left at 0.
        SdkApiManager.getInstance().failMessage = "busy";
        platform.exit(game, null);
        assertTrue(TestApp.logs("channel.cmgesdk").contains("exit failed :退出失败，busy"));
    }

    @Test
    public void payBeansKeepEarlierValuesAndRefuseWrongTypes() {
        PayBeans bean = PayBeans.resolve("{\"orderId\":\"o1\",\"ammount\":6.5,\"pro_id\":\"p\",\"pro_name\":\"n\",\"sdkProId\":\"s\"}");
        // pro_name is expected to fill both the product name and its description, and ammount 6.5
        // to become the float price.
        assertEquals(Arrays.asList("o1", 6.5f, "p", "n", "n", "s"), Arrays.asList(bean.getOrderId(), bean.getPrice(),
                bean.getProductIndex(), bean.getProductName(), bean.getProductDesc(), bean.getProductId()));
        // Resolving a second JSON that holds only orderId must leave the first bean's fields
        // unchanged.
        assertEquals("o2", PayBeans.resolve("{\"orderId\":\"o2\"}").getOrderId());
        assertEquals("n", bean.getProductName());
        // A string where a number belongs, or text that is not JSON, is expected to give null.
        assertNull(PayBeans.resolve("{\"ammount\":\"six\"}"));
        assertNull(PayBeans.resolve("not json"));
    }
}
