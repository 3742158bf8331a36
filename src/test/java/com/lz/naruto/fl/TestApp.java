/*
 * Brings the app's static state back to a fresh start before each test: lazily built singletons
 * are cleared, and singletons built when their holder class loads get new instances. Fields are
 * reached by name through reflection, so a renamed field makes reset throw NoSuchFieldException.
 * await and logs let tests wait on the Robolectric main looper and read ShadowLog; trapExit turns
 * System.exit into an exception that records the status.
 */
package com.lz.naruto.fl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edfremake.logic.manager.SdkApiManager;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.cmgesdk.SdkAdapter;
import com.quicksdk.apiadapter.cmgesdk.UserAdapter;
import com.rallara.gameplatform.statistics.RallaRaGA;
import com.rallara.gameplatform.statistics.base.info.AccountInfo;
import com.rallara.gameplatform.statistics.base.stroe.DBStore;
import com.talletra.PlatformState;
import com.zero.base.PayBeans;
import com.zero.base.UserData;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Test helper: the app's singletons outlive a test in Robolectric's sandbox, so each test starts them anew. */
public final class TestApp {
    /**
     * -1 means no exit has been asked for; reset sets it back.
     */
    public static int exitStatus = -1;

    /**
     * The holders' adapter fields get new objects instead of null, because a holder only builds
     * its adapter when it is first loaded and would then hand out null. Class.forName with
     * "$AdapterHolder" reaches the private nested class by its binary name.
     */
    public static void reset() throws Exception {
        set(PlatformState.class, "instance", null);
        set(Class.forName(SdkAdapter.class.getName() + "$AdapterHolder"), "adapter", new SdkAdapter());
        set(Class.forName(UserAdapter.class.getName() + "$AdapterHolder"), "adapter", new UserAdapter());
        set(QuickSDK.class, "instance", new QuickSDK());
        set(Payment.class, "instance", new Payment());
        set(SdkApiManager.class, "instance", new SdkApiManager());
        set(UserData.class, "ins", null);
        set(DBStore.class, "instance", null);
        // RallaRaGA's context is cleared too, so a test that sends before init sees no context
        // left over from an earlier test.
        PayBeans.setBean(null);
        set(RallaRaGA.class, "mContext", null);
        RallaRaGA.mOrderId = "";
        AccountInfo.setAccountID("");
        AccountInfo.setServerID("");
        exitStatus = -1;
    }

    /**
     * Only works on static fields, since the target object is null; a non-static field makes set
     * throw NullPointerException. setAccessible lets it write private fields.
     */
    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until done, or for ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds. done is checked before each round, so a
        // condition that is already true returns at once. The loop ends quietly on timeout, so
        // callers assert afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Refuses System.exit, keeping the status that was asked for. */
    public static void trapExit() {
        // checkPermission allows everything, so only exit is refused, and setting a manager again
        // later is not blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status is kept before the throw, so it can still be read after the exception
                // has ended the exit call.
                exitStatus = status;
                throw new SecurityException("exit " + status);
            }
        });
    }
}
