/*
 * Robolectric tests of the analytics pipeline against the local AnalyticsServer. They cover the
 * settings fetch and cache at init, compression of cache data, and event upload. They also check
 * that events are kept as cache files while the server is down, upload is disabled or there is no
 * network, and are sent once that clears.
 */
package com.valnetec.analyse;

import static com.valnetec.analyse.AnalyticsServerFixture.awaitEvent;
import static com.valnetec.analyse.AnalyticsServerFixture.awaitEventFiles;
import static com.valnetec.analyse.AnalyticsServerFixture.findEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Arrays;

import com.bi.libs.BIWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AnalyticsServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private Application app;
    private AnalyticsServer server;

    @Before
    public void setUp() throws Exception {
        server = AnalyticsServerFixture.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Notes the settings request count, runs Init, then polls pathMatches on the settings cache
     * path for up to ten seconds (100 tries of 100 ms). It then checks that Init made exactly one
     * settings request.
     */
    private void initAndAwaitSettings() throws Exception {
        int requests = server.settingsRequests;
        BIWrapper.Init(app);
        SettingManager manager = (SettingManager) SettingManager.getInstance();
        for (int tries = 0; tries < 100 && !FileUploadCallback.pathMatches(manager.cacheFilePath(), false); tries++) {
            Thread.sleep(100);
        }
        assertEquals(requests + 1, server.settingsRequests);
    }

    /**
     * Changes what the server hands out, refreshes, and waits until the manager reports the new
     * disable value, so later steps see it.
     */
    private void setUploadDisabled(String disable) throws Exception {
        server.settings = "{\"upload\":{\"disable\":\"" + disable + "\"}}";
        SettingManager.getInstance().refresh();
        for (int tries = 0; tries < 100 && !SettingManager.getInstance().getString("upload", "disable", "").equals(disable); tries++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void initFetchesAndCachesSettingsAndQueuesLeftOverEvents() throws Exception {
        AppInfo.init(app);
        // A compressed one-event array is planted in the cache as if an earlier run had left it.
        // The installer name holds a space and an ampersand to exercise encoding.
        String leftOver = EventTask.cacheDir() + "left_over";
        FileWriter.write(leftOver, SettingCallback.compress("[{\"id\":\"left_over\"}]"));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "Store & Co");

        initAndAwaitSettings();
        // The installer reaches the settings query form-encoded, with the space as + and the & as
        // %26.
        assertTrue(server.settingsQuery, server.settingsQuery.contains("&9=Store+%26+Co&"));

        SettingManager manager = (SettingManager) SettingManager.getInstance();
        // The server's string "1" is read back as the int 1, and the cache file holds the
        // compressed settings.
        assertEquals(1, manager.getInt("upload", "retry_interval", 60));
        String cache = SettingCallback.decompress(FileReader.read(manager.cacheFilePath()));
        assertTrue(cache, cache.contains("\"retry_interval\":\"1\""));
        // Init queued the planted file, so its event reaches the server and the cache directory
        // empties.
        assertNotNull(awaitEvent("left_over"));
        assertEquals(0, awaitEventFiles(0));
    }

    @Test
    public void truncatedCacheEndsTheRead() throws Exception {
        // Cutting the compressed bytes in half must neither hang nor throw; decompress returns a
        // strict prefix of the text. The reader is a daemon thread joined for at most five
        // seconds, so a hang fails the assertion instead of stalling the run.
        final String settings = "{\"upload\":{\"retry_interval\":\"5\"}}";
        final byte[] cache = SettingCallback.compress(settings);
        final String[] read = new String[1];
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    read[0] = SettingCallback.decompress(Arrays.copyOf(cache, cache.length / 2));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        reader.setDaemon(true);
        reader.start();
        reader.join(5000);
        assertTrue(read[0], read[0] != null && settings.startsWith(read[0]) && read[0].length() < settings.length());
    }

    @Test
    public void eventsReachTheServerWithTheirParams() throws Exception {
        initAndAwaitSettings();
        BIWrapper.logEvent("open_menu");
        BIWrapper.logEvent("level_up", "{\"level\":3}");

        // Params arrive as the same string that was logged.
        assertNotNull(awaitEvent("open_menu"));
        assertEquals("{\"level\":3}", awaitEvent("level_up").get("params"));
    }

    @Test
    public void eventIsSavedWhileTheServerFailsAndSentWhenItAnswers() throws Exception {
        initAndAwaitSettings();
        int port = server.getPort();
        // With the server stopped the upload fails and the event lands in exactly one cache file.
        server.stop();
        try {
            BIWrapper.logEvent("while_down");
            assertEquals(1, awaitEventFiles(1));
        } finally {
            // A new server on the same port is started in finally, so later steps and tests can
            // still reach one.
            server = AnalyticsServerFixture.server = new AnalyticsServer(port, AnalyticsServerFixture.SETTINGS);
        }
        // A later scheduled upload sends the saved event and removes its file.
        assertNotNull(awaitEvent("while_down"));
        assertEquals(0, awaitEventFiles(0));
    }

    @Test
    public void uploadDisabledKeepsEventsUntilEnabled() throws Exception {
        initAndAwaitSettings();
        // With upload disabled the event stays a file, and after waiting 1.5 seconds it still has
        // not been sent.
        setUploadDisabled("true");
        try {
            BIWrapper.logEvent("while_disabled");
            assertEquals(1, awaitEventFiles(1));
            Thread.sleep(1500);
            assertNull(findEvent("while_disabled"));
        } finally {
            // Re-enabled in finally, so a failed assertion cannot leave uploads off for later
            // tests.
            setUploadDisabled("false");
        }
        assertNotNull(awaitEvent("while_disabled"));
        assertEquals(0, awaitEventFiles(0));
    }

    @Test
    public void pendingEventsWaitForTheNetwork() throws Exception {
        initAndAwaitSettings();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Without an active network NetworkState reports none. The saved file then stays unsent
        // until the network info is restored.
        shadowOf(manager).setActiveNetworkInfo(null);
        EventUploader.saveEventLater(new AnalyseEvent("while_offline", null, false));
        assertEquals(1, awaitEventFiles(1));
        Thread.sleep(1500);
        assertNull(findEvent("while_offline"));

        shadowOf(manager).setActiveNetworkInfo(network);
        assertNotNull(awaitEvent("while_offline"));
        assertEquals(0, awaitEventFiles(0));
    }
}
