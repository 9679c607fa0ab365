/*
 * Checks that ad events reach the test server's log endpoint with the expected fields. logsOf
 * filters all the server's logs by pos_id, and waitForLogs polls for up to 5 seconds until enough
 * have arrived. One test shows and clicks a splash ad and expects start, show and click entries.
 * The other creates a splash for an unknown position and expects a single error entry.
 */
package com.zj.zjsdk.internal.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class LogSenderTest {
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSdk.reset();
    }

    /** The server's logs for posId (the server runs for the whole test run). */
    private List<Map<String, String>> logsOf(String posId) {
        List<Map<String, String>> logs = new ArrayList<>();
        for (Map<String, String> log : server.logs()) {
            if (posId.equals(log.get("pos_id"))) {
                logs.add(log);
            }
        }
        return logs;
    }

    /**
     * Fails after 5 seconds if fewer than n logs exist for posId; otherwise returns a freshly
     * filtered list.
     */
    private List<Map<String, String>> waitForLogs(final String posId, final int n) throws Exception {
        assertTrue(TestSdk.waitFor(() -> logsOf(posId).size() >= n, 5000));
        return logsOf(posId);
    }

    @Test
    public void splashStartShowAndClickReachTheLogEndpoint() throws Exception {
        TestSdk.init(TestSdk.APP);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new ZjSplashAd(activity, new Listener(), "zj_splash_log", 3000).fetchAndShowIn(container);
        // 100 ms of looper time lets the splash load and add the view that the next line clicks.
        TestSdk.idleFor(100);
        container.getChildAt(0).performClick();

        // pos_id holds the platform ad id gdt_splash_log, while ad_id holds the position
        // zj_splash_log.
        List<Map<String, String>> logs = waitForLogs("gdt_splash_log", 3);
        assertEquals(3, logs.size());
        String[] events = {"Event_Start", "Event_Show", "Event_Click"};
        // Entries must arrive in event order: start, then show, then click.
        for (int i = 0; i < 3; i++) {
            Map<String, String> log = logs.get(i);
            assertEquals(events[i], log.get("event"));
            assertEquals(TestSdk.APP, log.get("app_id"));
            assertEquals("Splash", log.get("type"));
            assertEquals("gdt", log.get("zj_pm"));
            assertEquals("zj_splash_log", log.get("ad_id"));
        }
    }

    @Test
    public void anErrorIsLoggedWithItsCode() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Just constructing a splash for an unknown position is enough to log the error.
        new ZjSplashAd(activity, new Listener(), "zj_no_such_pos", 3000);

        // With no platform ad id found, pos_id holds the position itself.
        Map<String, String> log = waitForLogs("zj_no_such_pos", 1).get(0);
        assertEquals("Event_Error", log.get("event"));
        // The message is the error code and its text, joined by a colon.
        assertEquals("999999:未找到广告位", log.get("msg"));
    }

    /**
     * Listener that does nothing; these tests read the server's logs, not callbacks.
     */
    private static class Listener implements ZjSplashAdListener {
        @Override public void onZjAdLoaded() { }
        @Override public void onZjAdShow() { }
        @Override public void onZjAdClicked() { }
        @Override public void onZjAdError(ZjAdError error) { }
        @Override public void onZjAdDismissed() { }
        @Override public void onZjAdLoadTimeOut() { }
        @Override public void onZjAdTickOver() { }
    }
}
