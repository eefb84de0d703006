/*
 * Robolectric tests that launch Game with the analytics server fixture running. They check crash
 * handling, login records, SIM detection and the two payment paths. Results are read from log
 * lines captured by ShadowLog and from events the server received. The paid switches that some
 * tests turn on are reset after each test.
 */
package com.tencent.tmgp.com.coco.wlsswz;

import static com.valnetec.analyse.AnalyticsServerFixture.awaitEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.bi.libs.BIWrapper;
import com.common.libs.CrashHandler;
import com.common.payInterface.PayInterface;
import com.common.payInterface.SimPayInterface;
import com.cyledor.pay.outinterface.PayOutInterface;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.valnetec.analyse.AnalyticsServerFixture;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private ActivityController<Game> controller;
    private Game game;

    @Before
    public void setUp() throws Exception {
        // The fixture starts first, so its HTTP proxy properties are set before any upload is
        // sent.
        AnalyticsServerFixture.start();
        controller = Robolectric.buildActivity(Game.class).setup();
        game = controller.get();
        // Initialises the analytics wrapper with the activity before each test.
        BIWrapper.Init(game);
    }

    @After
    public void tearDown() {
        // The paid switches are static, so they are cleared after each test to keep one test's
        // purchases from reaching the next.
        YSDKApi.setPaid(false);
        SimPayInterface.setPaid(false);
    }

    /**
     * Collects just the message text of each line logged under the tag, in order.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Reads the platform's login record; these tests treat 0 as logged in and 1 as logged out.
     */
    private static int loginFlag() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        return ret.flag;
    }

    /**
     * Sets the operator code that the shadowed TelephonyManager reports to the SIM type checks.
     */
    private void setSimOperator(String operator) {
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
    }

    private static void pay(String bill) {
        // Idling the main looper runs any work that Pay posted there, so its results are logged
        // before the assertions.
        PayOutInterface.Pay(bill);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startInstallsCrashHandlerAndLogsInAsGuest() {
        // After setup the crash handler is already the default handler, and the record shows
        // logged in (0) without a login call.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertEquals(0, loginFlag());
        assertTrue(logs(Game.TAG).contains("setup mmu"));
        game.ShowAd("banner");
        assertTrue(logs(Game.TAG).contains("show ad"));

        // Drives the remaining lifecycle steps so each activity callback is seen in YSDKApi's log.
        controller.pause().stop().restart().stop().destroy();
        assertTrue(logs(YSDKApi.TAG).containsAll(Arrays.asList("onCreate", "onResume", "onPause", "onStop", "onRestart", "onDestroy")));
    }

    @Test
    public void crashIsWrittenToFileAndHandedOn() throws Exception {
        // The recording handler is installed first, so that initApplication keeps it as the
        // handler to pass crashes on to.
        final List<Throwable> handedOn = new ArrayList<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                handedOn.add(ex);
            }
        });
        PayOutInterface.initApplication(game.getApplication());

        // The exception is thrown on a separate thread so the default handler catches it without
        // failing the test thread; join waits until handling is done.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom");
            }
        });
        thread.start();
        thread.join();

        assertEquals("boom", handedOn.get(0).getMessage());
        File[] logs = game.getApplication().getFilesDir().listFiles();
        String log = "";
        // The last matching crash_ file in the listing is the one read.
        for (File file : logs) {
            if (file.getName().startsWith("crash_")) {
                log = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        // The saved log is the printed stack trace, whose first line names the exception class and
        // message.
        assertTrue(log, log.contains("IllegalStateException: boom"));
    }

    @Test
    public void loginRecordFollowsLogoutAndLogin() {
        // logout sets the flag to 1, and both Login and LoginGuest bring it back to 0.
        game.logout();
        assertEquals(1, loginFlag());
        game.Login();
        assertEquals(0, loginFlag());
        game.logout();
        game.LoginGuest();
        assertEquals(0, loginFlag());
    }

    @Test
    public void simTypeFollowsTheCarrierTable() {
        // With no operator set the type is 0. Each row pairs a code with its expected type, and
        // row[0] is the failure message, so a failing row names its code.
        assertEquals(0, PayOutInterface.GetSimType());
        String[][] table = {{"46000", "1"}, {"46008", "1"}, {"46001", "2"}, {"46009", "2"},
                {"46003", "3"}, {"46011", "3"}, {"46010", "0"}, {"310260", "0"}};
        for (String[] row : table) {
            setSimOperator(row[0]);
            assertEquals(row[0], Integer.parseInt(row[1]), PayOutInterface.GetSimType());
        }
    }

    @Test
    public void payThroughThePlatformReportsOnlyAPaidPurchase() throws Exception {
        // The bill has payType pay_qq, count 6 and num 60. The first pay, unpaid, asks the
        // platform to buy at price 60 x 1 but sends nothing to the script.
        String bill = "{\"id\":\"gem_60\",\"name\":\"60 gems\",\"payType\":\"pay_qq\",\"count\":6,\"num\":60}";
        pay(bill);
        assertTrue(logs(YSDKApi.TAG).contains("buyGoods gem_60 price 60 x 1"));
        assertTrue(logs("UnityPlayer").isEmpty());

        // Once paid, exactly one success callback reaches the script, carrying the payType and id
        // JSON, and the charge success is logged.
        YSDKApi.setPaid(true);
        pay(bill);
        String result = PayInterface.getPaySucResult("pay_qq", "gem_60");
        assertEquals("[AndroidScript.PayCallBack(" + result + ")]", logs("UnityPlayer").toString());
        assertTrue(logs(PayOutInterface.TAG).contains("log charge success"));

        // The charge_request event is uploaded in the background, so the test waits for it with
        // each bill field present in its params.
        assertNotNull(awaitEvent("charge_request", "\"id\":\"gem_60\"", "\"count\":6", "\"num\":60", "\"payType\":\"pay_qq\""));
    }

    @Test
    public void payWhenNotLoggedInLogsInAndDropsThePurchase() {
        // Even with paying on, a logged-out player is logged in again instead of buying, and the
        // script gets no callback.
        YSDKApi.setPaid(true);
        game.logout();
        pay("{\"id\":\"gem_60\",\"name\":\"60 gems\",\"payType\":\"pay_qq\",\"count\":6,\"num\":60}");
        assertEquals(0, loginFlag());
        assertFalse(logs(YSDKApi.TAG).toString().contains("buyGoods"));
        assertTrue(logs("UnityPlayer").isEmpty());
    }

    @Test
    public void smsPayWithASimGoesThroughTheCarrier() throws Exception {
        // Operator code 46000 (type 1) with payType pay_offline sends the bill through the SIM
        // channel. Unpaid, the script gets PayCallBackFail with the bill id, and a charge_failed
        // event whose reason starts with sdk is uploaded.
        setSimOperator("46000");
        String bill = "{\"id\":\"gift\",\"name\":\"gift\",\"payType\":\"pay_offline\",\"count\":2,\"num\":1}";
        pay(bill);
        assertEquals("[AndroidScript.PayCallBackFail(gift)]", logs("UnityPlayer").toString());
        assertTrue(logs(PayOutInterface.TAG).contains("log charge fail"));
        assertNotNull(awaitEvent("charge_failed", "\"reason\":\"sdk"));
        // The platform purchase is never asked for on this path.
        assertFalse(logs(YSDKApi.TAG).toString().contains("buyGoods"));

        // With the SIM channel paid, the success callback carries the pay_offline result JSON.
        SimPayInterface.setPaid(true);
        pay(bill);
        assertTrue(logs("UnityPlayer").contains("AndroidScript.PayCallBack(" + PayInterface.getPaySucResult("pay_offline", "gift") + ")"));
    }
}
