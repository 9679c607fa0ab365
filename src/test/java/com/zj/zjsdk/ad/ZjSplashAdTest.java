/*
 * Robolectric tests that drive ZjSplashAd against the TestSdk test platforms and check the exact
 * order of its listener callbacks. Every callback appends a short token to the shared events list,
 * so each assertion compares the whole ordered list at once. Each test resets TestSdk and then
 * initialises it with an app config before building any ad. TestSdk.idleFor advances the main
 * looper so that delayed countdown and fallback steps run. The events list and the container are
 * shared fields, so they are cleared by hand between the scenarios inside one test.
 */
package com.zj.zjsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;
import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.ad.video.GdtSplashAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZjSplashAdTest {
    /**
     * Ordered record of listener callbacks; tokens such as "error:" plus the code let one
     * assertEquals check both the order and the error code.
     */
    private final List<String> events = new ArrayList<>();
    private final ZjSplashAdListener listener = new ZjSplashAdListener() {
        public void onZjAdLoaded() { events.add("loaded"); }
        public void onZjAdShow() { events.add("show"); }
        public void onZjAdClicked() { events.add("click"); }
        public void onZjAdError(ZjAdError e) { events.add("error:" + e.getErrorCode()); }
        public void onZjAdDismissed() { events.add("dismiss"); }
        public void onZjAdLoadTimeOut() { events.add("timeout"); }
        public void onZjAdTickOver() { events.add("tickover"); }
    };
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        // A fully set-up activity is needed because the splash is shown into a view attached to
        // it; the container becomes its content view so added children sit in a live window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private void waitForShow() throws Exception {
        // Waits until either a show or any error is recorded, so a failing platform ends the wait
        // early instead of running out the 3000 ms; that failure then surfaces at the next
        // assertion.
        assertTrue(TestSdk.waitFor(() -> events.contains("show") || events.toString().contains("error"), 3000));
    }

    /** The placeholder's text: the code id (TT and ks put it in a child). */
    private String shownCodeId() {
        android.view.View v = container.getChildAt(0);
        // The placeholder is either a TextView itself or a FrameLayout holding one as its first
        // child; any other view here makes the cast throw.
        return (v instanceof TextView ? (TextView) v : (TextView) ((FrameLayout) v).getChildAt(0)).getText().toString();
    }

    @Test
    public void fetchAndShowInShowsEachPlatformsSplash() throws Exception {
        TestSdk.init(TestSdk.APP);
        // Each row holds the position id, the code id expected in the placeholder, and the last
        // callback expected: the gdt, TT and ks rows end with a tick-over, while the bd row ends
        // with a dismissal.
        String[][] cases = {
                {"zj_splash_gdt", "gdt_splash_1", "tickover"},
                {"zj_splash_tt", "tt_splash_1", "tickover"},
                {"zj_splash_ks", "1000001", "tickover"},
                {"zj_splash_bd", "bd_splash_1", "dismiss"},
        };
        for (String[] c : cases) {
            events.clear();
            // Without this, the previous row's splash would still be child 0 when shownCodeId
            // reads it.
            container.removeAllViews();
            new ZjSplashAd(activity, listener, c[0], 3000).fetchAndShowIn(container);
            waitForShow();
            assertEquals(c[0], c[1], shownCodeId());
            // The click must be recorded before the final callback; the 6000 ms idle then lets
            // every delayed callback run, well past the 3000 ms passed to the constructor.
            container.getChildAt(0).performClick();
            TestSdk.idleFor(6000);
            assertEquals(c[0], Arrays.asList("loaded", "show", "click", c[2]), events);
        }
        events.clear();
        // No idling precedes the assertion, so for an unknown position the error must already be
        // recorded when fetchAndShowIn returns.
        new ZjSplashAd(activity, listener, "zj_no_such_position", 3000).fetchAndShowIn(container);
        assertEquals(Arrays.asList("error:999999"), events);
    }

    @Test
    public void failedPlatformFallsBackOnceThenReportsTheError() throws Exception {
        // APP_NO_KS leaves ks uninitialised, which is what makes the first pick for this position
        // fail.
        TestSdk.init(TestSdk.APP_NO_KS);
        // ks (weight 1) is picked first but was not initialised: the gdt item shows instead.
        new ZjSplashAd(activity, listener, "zj_splash_fallback", 3000).fetchAndShowIn(container);
        waitForShow();
        assertEquals("gdt_splash_2", shownCodeId());
        TestSdk.idleFor(6000);
        assertEquals(Arrays.asList("loaded", "show", "tickover"), events);

        // After fetchAdOnly the fallback item is only fetched, and shows on showAd.
        events.clear();
        container.removeAllViews();
        ZjSplashAd ad = new ZjSplashAd(activity, listener, "zj_splash_fallback", 3000);
        // Only loaded is expected and the container stays empty; the later showAd must place the
        // fallback item's view without a second loaded callback.
        ad.fetchAdOnly();
        TestSdk.idleFor(500);
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals(0, container.getChildCount());
        ad.showAd(container);
        TestSdk.idleFor(100);
        assertEquals("gdt_splash_2", shownCodeId());
        TestSdk.idleFor(6000);
        assertEquals(Arrays.asList("loaded", "show", "tickover"), events);

        // With gdt failing too, its error reaches the listener once, and nothing is loaded after it.
        ReflectionHelpers.setStaticField(GDTADManager.class, "instance", null);
        events.clear();
        container.removeAllViews();
        new ZjSplashAd(activity, listener, "zj_splash_fallback", 3000).fetchAndShowIn(container);
        TestSdk.idleFor(6000);
        assertEquals(Arrays.asList("error:2003"), events);
        assertEquals(0, container.getChildCount());

        // The failed ks item is not loaded again, though ks is ready by then: its error ends the load.
        events.clear();
        new ZjSplashAd(activity, listener, "zj_splash_unknown", 3000).fetchAndShowIn(container);
        // KsAdSDK is initialised on the main looper after the load has started, so a retry of ks
        // would succeed; a single ks error therefore shows the item is not tried twice.
        new Handler(Looper.getMainLooper()).post(() -> KsAdSDK.init(activity, new SdkConfig.Builder().appId("ks_app_2").build()));
        TestSdk.idleFor(6000);
        assertEquals(Arrays.asList("error:100001"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void fetchOnlyThenShowAndGdtTickOverRule() throws Exception {
        TestSdk.init(TestSdk.APP);
        ZjSplashAd ad = new ZjSplashAd(activity, listener, "zj_splash_gdt", 3000);
        ad.fetchAdOnly();
        // The 500 ms idle is long enough for the fetch to deliver loaded, yet nothing may be added
        // to the container before showAd.
        TestSdk.idleFor(500);
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals(0, container.getChildCount());
        ad.showAd(container);
        TestSdk.idleFor(6000);
        // A second show of the same ad counts down afresh.
        ad.showAd(container);
        TestSdk.idleFor(6000);
        assertEquals(Arrays.asList("loaded", "show", "tickover", "show", "tickover"), events);

        // TT and BD: a show before the fetched ad arrives shows it once it does.
        for (String posId : new String[]{"zj_splash_tt", "zj_splash_bd"}) {
            events.clear();
            container.removeAllViews();
            ZjSplashAd early = new ZjSplashAd(activity, listener, posId, 3000);
            early.fetchAdOnly();
            // showAd follows fetchAdOnly with no idle, so the ad has not arrived yet; the 100 ms
            // idle lets it arrive and be shown.
            early.showAd(container);
            TestSdk.idleFor(100);
            assertEquals(posId, 1, container.getChildCount());
            assertTrue(posId, events.contains("show"));
        }

        // A dismissal before the countdown's last second (a skip) is reported.
        events.clear();
        // The adapter is built directly and never loaded, so only the two callbacks called here
        // run, and the list must hold just the dismissal, with no tick-over.
        GdtSplashAd skipped = new GdtSplashAd(activity, listener, "gdt_splash_1", 3000);
        skipped.onADTick(1500);
        skipped.onADDismissed();
        assertEquals(Arrays.asList("dismiss"), events);

        // Showing with nothing fetched is a load error (5004): a pause code, so the id is limited.
        events.clear();
        // A fresh ad that was never fetched; after the error, the check below reads ZjSdkConfig's
        // shared instance to see that gdt_splash_1 is now marked invalid.
        new ZjSplashAd(activity, listener, "zj_splash_gdt", 3000).showAd(container);
        TestSdk.idleFor(500);
        assertEquals(Arrays.asList("error:5004"), events);
        assertFalse(ZjSdkConfig.instance().isAdIdValid("gdt_splash_1"));
    }
}
