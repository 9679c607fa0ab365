/*
 * Robolectric tests for the splash plug-in running inside ZjBaseActivity. Each test resets and
 * inits the SDK, starts the page with a splash ad id and a 3000 ms timeout, and waits until the ad
 * shows. The tests then check the order of listener events, what a click and the end of the splash
 * do, and the granted and denied permission paths.
 */
package com.zj.zjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import com.zj.zjsdk.splash.SplashListenerHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dcloud.common.ZjBaseActivity;
import io.dcloud.common.ads.SplashAdListener;
import io.dcloud.common.fengke.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Listener events in arrival order, compared as whole lists.
     */
    private final List<String> events = new ArrayList<>();
    private final SplashAdListener listener = new SplashAdListener() {
        public void onZjAdLoaded() { events.add("loaded"); }
        public void onZjAdShow() { events.add("show"); }
        public void onZjAdClicked() { events.add("click"); }
        public void onZjAdDismissed() { events.add("dismiss"); }
        public void onZjAdTickOver() { events.add("tickover"); }
        public void onZjAdLoadTimeOut() { events.add("timeout"); }
        public void onZjAdError(int code, String msg) { events.add("error:" + code); }
    };

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        TestSdk.init(TestSdk.APP);
        // The holder keeps only a weak reference, and this final field keeps the listener
        // reachable for the whole test.
        SplashListenerHolder.getInstance().listenerRef = new WeakReference<>(listener);
    }

    private ZjBaseActivity start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjBaseActivity.class)
                .putExtra("className", "com.zj.zjsdk.SplashActivity")
                .putExtra("adId", "zj_splash_gdt")
                .putExtra("timeout", 3000)
                .putExtra("isFullScreen", true);
        // setup runs the lifecycle through resume. The ad arrives later from background work, so
        // the looper is idled until "show" appears or 3 s pass.
        ZjBaseActivity activity = Robolectric.buildActivity(ZjBaseActivity.class, intent).setup().get();
        assertTrue(TestSdk.waitFor(() -> events.contains("show"), 3000));
        return activity;
    }

    @Test
    public void showsTheSplashPassesItsEventsAndFinishesAtTheEnd() throws Exception {
        ZjBaseActivity activity = start();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.splash_container);
        // Exactly one child: the ad view added into the splash container.
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        // A click is reported but does not close the page.
        assertFalse(activity.isFinishing());
        // After 6000 ms of scheduled work, the page reports tick-over rather than dismiss and is
        // finishing.
        TestSdk.idleFor(6000);
        assertEquals(Arrays.asList("loaded", "show", "click", "tickover"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionResultRefetchesWhenGrantedAndFinishesWhenNot() throws Exception {
        ZjBaseActivity activity = start();
        String[] permissions = {"android.permission.READ_PHONE_STATE"};
        // Cleared so that only events caused by the permission result count.
        events.clear();
        // 0 is PERMISSION_GRANTED: the ad is fetched and shown again, and the page stays open.
        activity.onRequestPermissionsResult(1024, permissions, new int[]{0});
        TestSdk.idleFor(500);
        assertEquals(Arrays.asList("loaded", "show"), events);
        assertFalse(activity.isFinishing());

        events.clear();
        // -1 is PERMISSION_DENIED: a single error with code 1000 follows, the app-details settings
        // screen is started and the page finishes.
        activity.onRequestPermissionsResult(1024, permissions, new int[]{-1});
        assertEquals(Arrays.asList("error:1000"), events);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
