package com.tencent.tmgp.com.coco.wlsswz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bi.libs.BIWrapper;
import com.cyledor.pay.outinterface.PayOutInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: Android launches Game under Robolectric, then the calls that the game's scripts make.
// With the server running: java stubs/server/AnalyticsServer.java 8765
// mvn -q test -Dtest=UnityHostExample -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8765
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Game game = Robolectric.buildActivity(Game.class).setup().get();

        BIWrapper.Init(game);
        BIWrapper.logEvent("game_start");
        BIWrapper.logEvent("level_up", "{\"level\":2}");
        System.out.println("GetSimType: " + PayOutInterface.GetSimType());
        PayOutInterface.Pay("{\"id\":\"gem_60\",\"name\":\"60 gems\",\"payType\":\"pay_qq\",\"count\":6,\"num\":60}");
        shadowOf(Looper.getMainLooper()).idle();

        // the uploads run in the background
        Thread.sleep(3000);
    }
}
