/*
 * The start: runs the app under Robolectric, its host here, with the statistics server
 * replacement on a loopback port, and does the game scripts' part. PlatformState.exit ends the
 * process with status 0.
 */
package com.lz.naruto.fl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rallara.gameplatform.statistics.FLVirtualCurrency;
import com.rallara.gameplatform.statistics.RallaRaGA;
import com.rallara.gameplatform.statistics.base.info.AccountInfo;
import com.rallara.gameplatform.statistics.event.entity.MissionEventEntity;
import com.talletra.PlatformState;
import com.talletra.SplashActivity;
import com.talletra.base.Listener;
import com.talletra.base.LoginResult;
import com.talletra.play.LZUnityContext;
import com.zero.base.PayBeans;
import com.zero.base.UserData;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import statserver.StatisticsServer;

/**
 * Robolectric's runner gives the test shadowed Android classes and a main looper that only moves
 * on when the code idles it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * main runs this one test through JUnitCore and prints the trace of each failure.
     */
    public static void main(String[] args) {
        for (Failure failure : JUnitCore.runClasses(Start.class).getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Status 1 is reached only if the run did not end the process earlier, which the exit step
        // at the end does when it gets there.
        System.exit(1);
    }

    private static void step(String text) {
        System.out.println("\n== " + text);
    }

    /**
     * Polls up to 500 times, 20 ms apart (about ten seconds), until the server holds count
     * requests, idling the main looper each round so that posted callbacks run. The last 100 ms
     * and idle let work still in flight finish. It returns without error when the count is never
     * reached.
     */
    private static void awaitRequests(StatisticsServer server, int count) throws InterruptedException {
        for (int i = 0; i < 500 && server.requests.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // Sends Log output to stdout, so the SDKs' own log lines show between the steps.
        ShadowLog.stream = System.out;
        StatisticsServer server = new StatisticsServer();
        server.useAsProxy();

        step("launch: SplashActivity, then LZUnityContext");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup() takes the splash through create, start and resume; one second of looper time
        // then runs what it posted with a delay, such as starting the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Null if the splash started nothing, and the next line would then throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash started " + next.getComponent().getClassName() + ", finishing=" + splash.isFinishing());
        LZUnityContext game = Robolectric.buildActivity(LZUnityContext.class, next).setup().get();

        step("PlatformState.init");
        PlatformState platform = PlatformState.getInstance();
        platform.init(game, () -> System.out.println("game: logged out"));
        // Three seconds of looper time for the work that init posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        step("PlatformState.login");
        // A one-element array, because the anonymous listener can only capture a final local; it
        // stays null unless onLoginSuccess has run, and the account step below reads its userId.
        final LoginResult[] login = new LoginResult[1];
        platform.login(game, "", new Listener.LoginListener() {
            public void onLoginSuccess(LoginResult result) {
                login[0] = result;
                System.out.println("game: login uid=" + result.userId + " token=" + result.token);
            }

            public void onLoginCancel() {
                System.out.println("game: login cancelled");
            }

            public void onloginFailed(int code) {
                System.out.println("game: login failed " + code);
            }
        });

        step("UserData.resolve and submitExtraData(EnterGame)");
        // The role as JSON with the keys that UserData.resolve reads, with numbers given as JSON
        // numbers for its getLong calls.
        String role = "{\"serverId\":3,\"serverName\":\"S3\",\"roleName\":\"Kage\",\"roleId\":9001,\"currentDiamond\":120,"
                + "\"vipLevel\":2,\"roleLevel\":15,\"party\":\"Leaf\",\"roleCreateTime\":1700000000,\"gangId\":7,"
                + "\"fightValue\":3300,\"currentGold\":50}";
        // The shared UserData is filled before submitExtraData is called with the same text.
        UserData.resolve(role);
        platform.submitExtraData(game, "EnterGame", role);

        step("PayBeans.resolve and pay");
        PayBeans.resolve("{\"orderId\":\"cp-1001\",\"ammount\":6,\"pro_id\":\"1\",\"pro_name\":\"60 gems\",\"sdkProId\":\"gem60\"}");
        // pay gets an empty string and no listener; the order is given beforehand through
        // PayBeans.resolve.
        platform.pay(game, "", null);

        step("statistics: activation and events");
        RallaRaGA.init(game.getApplicationContext());
        // With debug mode on, GLogUtils.d writes its messages to the log.
        RallaRaGA.isDebugMode = true;
        // The account is set before any event, since each event carries it and one without an
        // account id is refused.
        AccountInfo.setAccountID(login[0].userId);
        AccountInfo.setServerID("3");
        AccountInfo.setRoleID("9001");
        AccountInfo.setRoleName("Kage");
        FLVirtualCurrency.payRequest("cp-1001", "gem60", "60 gems", "wechat", "6", "60", "gem");
        // Two requests here: on a fresh install the first event brings an activation request
        // before its own log. paySuccess then makes three and the mission event four.
        awaitRequests(server, 2);
        FLVirtualCurrency.paySuccess("cp-1001");
        awaitRequests(server, 3);
        new MissionEventEntity("mission-1").send();
        awaitRequests(server, 4);
        step("the statistics server decoded");
        for (Object request : server.requests) {
            System.out.println(request);
        }

        step("PlatformState.exit");
        // When this ends the process, main does not reach its own exit.
        platform.exit(game, () -> System.out.println("game: exit"));
    }
}
