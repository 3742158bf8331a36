/*
 * Tests the statistics SDK against StatisticsServer, which collects each request it gets as a
 * decoded JSON object with a "command" of "active" or "log". Each test resets the app's static
 * state, inits RallaRaGA with the application context, sets the account and starts a server. Sends
 * complete off the test's path, so each check first polls through TestApp.await, which idles the
 * main looper, and then reads the server's requests, the offline store or the toasts. Further
 * tests read device info, the channel number and GMT time directly.
 */
package com.rallara.gameplatform.statistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;

import com.lz.naruto.fl.TestApp;
import com.rallara.gameplatform.statistics.base.SendEventLog;
import com.rallara.gameplatform.statistics.base.info.AccountInfo;
import com.rallara.gameplatform.statistics.base.info.MetaData;
import com.rallara.gameplatform.statistics.base.info.MobileInfo;
import com.rallara.gameplatform.statistics.base.info.ServiceInfo;
import com.rallara.gameplatform.statistics.base.stroe.DBStore;
import com.rallara.gameplatform.statistics.base.stroe.MySQLiteOpenHelper;
import com.rallara.gameplatform.statistics.event.entity.MissionEventEntity;
import com.rallara.gameplatform.statistics.event.entity.MissionFailedEventEntity;
import com.rallara.gameplatform.statistics.event.entity.MissionSuccEventEntity;
import com.rallara.gameplatform.statistics.event.entity.PurchaseEventEntity;
import com.rallara.gameplatform.statistics.event.entity.UseProductEventEntity;
import com.statistcs_http.kit.secret.SimpleCipher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

import statserver.StatisticsServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Replaced by startServer when a test brings the server back; tearDown stops whichever is
     * current.
     */
    private StatisticsServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Reset comes first, so the store and context of the previous test are not reused; init
        // then creates the store again and prunes it.
        TestApp.reset();
        context = RuntimeEnvironment.getApplication();
        RallaRaGA.init(context);
        // A non-empty account id is needed, or events are refused.
        AccountInfo.setAccountID("acc1");
        AccountInfo.setServerID("3");
        startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Used by setUp, and again by tests that stopped the server to make a send fail.
     */
    private void startServer() throws Exception {
        server = new StatisticsServer();
        server.useAsProxy();
    }

    /**
     * Keeps only the "log" requests; optString gives "" for a missing command, so such requests
     * are left out along with the "active" ones.
     */
    private List<JSONObject> logs() {
        return server.requests.stream().filter(r -> "log".equals(r.optString("command"))).collect(Collectors.toList());
    }

    /** Runs the main looper for half a second, so that whatever else would come has come. */
    private static void settle() throws Exception {
        // The done condition depends only on the clock, so this always runs the whole half second,
        // idling every 20 ms.
        long end = System.currentTimeMillis() + 500;
        TestApp.await(() -> System.currentTimeMillis() > end);
    }

    /** The event ids that arrived, sorted, once count logs are in. */
    private List<String> awaitEvents(int count) throws Exception {
        // Times out quietly after about ten seconds. Sorting makes the comparison independent of
        // arrival order, for example fl_payFailed before fl_payRequest.
        TestApp.await(() -> logs().size() >= count);
        return logs().stream().map(r -> r.optJSONObject("logInfo").optString("eventId")).sorted().collect(Collectors.toList());
    }

    @Test
    public void firstEventActivatesAndKeepsTheServersUid() throws Exception {
        // On fresh preferences the first event brings an "active" request before its log; the uid
        // from the server is saved, read back through a new ServiceInfo, and carried in the log.
        new MissionEventEntity("m1").send();
        awaitEvents(1);
        assertEquals("active", server.requests.get(0).getString("command"));
        String uid = new ServiceInfo(context).uid;
        assertEquals(36, uid.length());
        assertEquals(uid, logs().get(0).getJSONObject("serviceInfo").getString("uid"));
        new MissionEventEntity("m2").send();
        awaitEvents(2);
        // Three requests: one activation and two logs, since the stored uid means the second event
        // does not activate again.
        assertEquals(3, server.requests.size());
    }

    @Test
    public void eventCarriesItsInfo() throws Exception {
        // The zone is restored in finally, so it cannot leak into other tests even if send throws.
        // Under UTC+8, a logTime taken from local time would be off by 28,800,000 ms, far over the
        // 60,000 ms allowed below.
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            new MissionEventEntity("m1").send();
        } finally {
            TimeZone.setDefault(saved);
        }
        awaitEvents(1);
        JSONObject log = logs().get(0);
        JSONObject logInfo = log.getJSONObject("logInfo");
        JSONObject game = log.getJSONObject("gameInfo");
        // Compared as one list, so a failure shows every field at once; the account values come
        // from setUp.
        assertEquals(Arrays.asList("fl_mission", "{\"missionId\":\"m1\"}", "acc1", "3", "1001", "flkey1001", "12", "1.1.105", "8001"),
                Arrays.asList(logInfo.getString("eventId"), logInfo.getString("eventValue"),
                        log.getJSONObject("accountInfo").getString("accountId"), log.getJSONObject("accountInfo").getString("serverId"),
                        game.getString("appid"), game.getString("appkey"), game.getString("companyid"),
                        game.getString("gameversion"), game.getString("channelId")));
        assertTrue(Math.abs(System.currentTimeMillis() - logInfo.getLong("logTime")) < 60000);
        assertEquals("Android", log.getJSONObject("mobileInfo").getString("osName"));
        assertEquals("1.0", log.getJSONObject("sdkInfo").getString("sdkVersion"));
        // LocationInfo takes the IPv4 address when it is built, so net must equal a fresh read.
        assertEquals(MobileInfo.getLocalIpAddressV4(), log.getJSONObject("locationInfo").getString("net"));
    }

    @Test
    public void failedSendIsStoredThenSentAfterTheNextGoodSend() throws Exception {
        // With the server stopped the send fails, and the test waits until that log is in the
        // store.
        server.stop();
        new MissionEventEntity("offline").send();
        TestApp.await(() -> DBStore.getInstance(context).getRecordCount() == 1);
        startServer();
        new MissionEventEntity("online").send();
        awaitEvents(2);
        // Not sorted: the live log must come before the stored one that the good send flushed,
        // after which the store is empty.
        assertEquals(Arrays.asList("{\"missionId\":\"online\"}", "{\"missionId\":\"offline\"}"), logs().stream()
                .map(r -> r.optJSONObject("logInfo").optString("eventValue")).collect(Collectors.toList()));
        assertEquals(0, DBStore.getInstance(context).getRecordCount());
        SendEventLog sender = new SendEventLog(context);
        sender.sendToServer("fl_mission", "{\"missionId\":\"again\"}");
        awaitEvents(3);
        // settle lets any flush still running end before the server is stopped, so only "lost" is
        // stored and the count is exactly 1.
        settle();
        server.stop();
        sender.sendToServer("fl_mission", "{\"missionId\":\"lost\"}");
        TestApp.await(() -> DBStore.getInstance(context).getRecordCount() == 1);
        assertEquals(1, DBStore.getInstance(context).getRecordCount());
    }

    @Test
    public void atMostTwentyStoredLogsGoAfterOneSend() throws Exception {
        for (int i = 0; i < 22; i++) {
            // Rows are stored in the same cipher form the store holds for failed sends.
            DBStore.getInstance(context).addOneLog(SimpleCipher.ecryptAfterCompressData("{\"command\":\"log\",\"logInfo\":{}}".getBytes()));
        }
        new MissionEventEntity("m1").send();
        // One good send carries its own log plus at most 20 stored ones: 1 + 20 = 21 arrive and 22
        // - 20 = 2 stay; settle shows that no 22nd arrives.
        awaitEvents(21);
        settle();
        assertEquals(21, logs().size());
        assertEquals(2, DBStore.getInstance(context).getRecordCount());
    }

    @Test
    public void storePrunesByAgeAndByCountAndClosesItsCursors() throws Exception {
        DBStore store = DBStore.getInstance(context);
        Field helper = DBStore.class.getDeclaredField("myOpenHelper");
        helper.setAccessible(true);
        Field factory = SQLiteDatabase.class.getDeclaredField("mCursorFactory");
        factory.setAccessible(true);
        List<Cursor> cursors = new ArrayList<>();
        // Swaps the database's cursor factory through reflection, so every cursor the store's
        // database opens is recorded and can be checked for being closed.
        factory.set(((MySQLiteOpenHelper) helper.get(store)).getReadableDatabase(), (SQLiteDatabase.CursorFactory) (db, driver, table, query) -> {
            cursors.add(new SQLiteCursor(driver, table, query));
            return cursors.get(cursors.size() - 1);
        });
        for (int i = 0; i < 101; i++) {
            store.addOneLog(new byte[] {(byte) i});
        }
        // A separate helper on the same gamelog.db adds a row dated eight days back, past the
        // seven days that init keeps.
        new MySQLiteOpenHelper(context).getWritableDatabase().execSQL("INSERT INTO gamelog (logtime, logdata) VALUES (?, ?)",
                new Object[] {System.currentTimeMillis() - Duration.ofDays(8).toMillis(), new byte[] {-1}});
        // Pruning: the old row goes by age, 102 to 101, then the count limit trims 101 to 100 by
        // dropping the oldest row {0}, so the next log is {1}.
        RallaRaGA.init(context);
        assertEquals(100, store.getRecordCount());
        assertArrayEquals(new byte[] {1}, store.getNextLog());
        // The count fixes how many queries these steps make, so a change to the store's queries
        // changes it.
        assertEquals(103, cursors.size());
        assertTrue(cursors.stream().allMatch(Cursor::isClosed));
    }

    @Test
    public void virtualCurrencyChecksOrderIdsAndSendsItsEvents() throws Exception {
        // paySuccess before any payRequest is refused with a toast saying to call payRequest
        // first; payFailed with a null order id is refused with one saying the order id cannot be
        // empty.
        FLVirtualCurrency.paySuccess("o1");
        TestApp.await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("调用逻辑错误,请先调用payRequest事件！", ShadowToast.getTextOfLatestToast());
        FLVirtualCurrency.payFailed(null, "declined");
        TestApp.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("订单号不能为空！", ShadowToast.getTextOfLatestToast());
        // Neither refused call reached the server, not even for activation.
        assertEquals(0, server.requests.size());
        FLVirtualCurrency.payRequest("o1", "iap", "type", "channel", "6", "60", "gem");
        // The other three calls are made only once the payRequest log, and so the activation, is
        // in.
        awaitEvents(1);
        FLVirtualCurrency.paySuccess("o1");
        FLVirtualCurrency.payFailed("o1", "declined");
        FLVirtualCurrency.reward("10", "quest", "gem");
        assertEquals(Arrays.asList("fl_payFailed", "fl_payRequest", "fl_paySucc", "fl_reward"), awaitEvents(4));
    }

    @Test
    public void otherEventsArrive() throws Exception {
        // The four events go out back to back without waiting; awaitEvents sorts their ids.
        new MissionSuccEventEntity("m1").send();
        new MissionFailedEventEntity("m2", "timeout").send();
        new PurchaseEventEntity("sword", "1", "30", "gem").send();
        new UseProductEventEntity("potion", "2").send();
        assertEquals(Arrays.asList("fl_missionFailed", "fl_missionSucc", "fl_purchase", "fl_use"), awaitEvents(4));
    }

    @Test
    public void eventWithoutAccountIsRefused() throws Exception {
        AccountInfo.setAccountID("");
        new UseProductEventEntity("potion", "2").send();
        // The one request that comes is the activation; the toast asks for the user account id to
        // be set, and settle shows that no log follows.
        TestApp.await(() -> server.requests.size() == 1);
        settle();
        assertEquals("参数配置错误\n1、请设置用户帐号ID", ShadowToast.getTextOfLatestToast());
        assertEquals(0, logs().size());
    }

    /**
     * Wraps a context whose Resources answer every openRawResource with the given text, whatever
     * the id, so MetaData reads that text instead of the packaged one.
     */
    private static Context rawParent(Context base, String text) {
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                Resources r = base.getResources();
                return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        return new ByteArrayInputStream(text.getBytes());
                    }
                };
            }
        };
    }

    @Test
    public void channelNumberDropsOneLeadingNonDigitAndIsMinusOneWhenUnread() {
        assertEquals("8001", MetaData.getChannelNum(context));
        // Worked cases: "a123" gives "123" with one leading non-digit dropped, "ab12" gives "b12"
        // since only one is dropped, "-5" is kept whole, and empty text gives "-1".
        assertEquals(Arrays.asList("123", "b12", "-5", "-1"), Arrays.asList(MetaData.getChannelNum(rawParent(context, "a123")),
                MetaData.getChannelNum(rawParent(context, "ab12")), MetaData.getChannelNum(rawParent(context, "-5")),
                MetaData.getChannelNum(rawParent(context, ""))));
    }

    @Test
    public void deviceIsReadWithoutPhoneStatePermission() {
        // Without the phone-state permission the device id is empty, while OS version, machine and
        // screen resolution still have values.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        MobileInfo info = new MobileInfo(context);
        assertEquals(Arrays.asList("", "15", "GSM", "320,470"), Arrays.asList(info.getDvid(), info.getOSVersion(), info.getMachine(), info.getScreenResolution()));
    }

    @Test
    public void chineseLanguageTellsSimplifiedFromTraditional() {
        // The default locale is restored in finally, so other tests keep theirs.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            assertEquals("zh-hans", new MobileInfo(context).getLanguage());
            Locale.setDefault(Locale.TRADITIONAL_CHINESE);
            assertEquals("zh-hant", new MobileInfo(context).getLanguage());
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void gmtTimeShiftsLocalTimeAndIsNullForBadText() {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        // The expected text is built the same way, local zone to UTC, so the test holds in any
        // default zone; under UTC+8, 08:30 becomes 00:30.
        String expected = LocalDateTime.parse("2024-05-01 08:30", format).atZone(ZoneId.systemDefault())
                .withZoneSameInstant(ZoneOffset.UTC).format(format);
        assertEquals(expected, SendEventLog.getGMTTime("2024-05-01 08:30"));
        // Text that does not match the pattern gives null.
        assertNull(SendEventLog.getGMTTime("May 1st"));
    }
}
