/*
 * Robolectric tests of ZjNativeAd. They cover loading a native ad, binding it into
 * ZjNativeAdContainer and ZjMediaView, and falling back to the next position item when a platform
 * fails. The listener stores each delivered ZjNativeAdData and records tokens. The event and media
 * listeners of a bound ad write to the same list, so one assertion fixes the combined order of all
 * callbacks. setUp resets and fully initialises TestSdk before every test, and the fallback test
 * then clears GDT's singleton to make gdt fail.
 */
package com.zj.zjsdk.ad.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.video.GdtAdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZjNativeAdTest {
    private final List<String> events = new ArrayList<>();
    private final List<ZjNativeAdData> loaded = new ArrayList<>();
    private final ZjNativeAdListener listener = new ZjNativeAdListener() {
        public void onZjNativeAdLoaded(ZjNativeAdData ad) { loaded.add(ad); events.add("loaded"); }
        public void onZjAdError(ZjAdError e) { events.add("error:" + e.getErrorCode()); }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        TestSdk.init(TestSdk.APP);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void waitForLoad() throws Exception {
        assertTrue(TestSdk.waitFor(() -> !events.isEmpty(), 3000));
    }

    @Test
    public void loadedAdBindsIntoContainerAndMediaViewAndReportsShowAndClick() throws Exception {
        GdtAdConfig.maxVideoDuration = 10; // read when the platform ad is built
        ZjNativeAd nativeAd = new ZjNativeAd(activity, "zj_native_gdt_video", listener);
        // It is reset to 0 before loadAd, yet onZjVideoLoaded later receives 10, so the value must
        // be captured when the ad object is constructed.
        GdtAdConfig.maxVideoDuration = 0;
        nativeAd.loadAd();
        waitForLoad();
        assertEquals(Arrays.asList("loaded"), events);
        ZjNativeAdData ad = loaded.get(0);
        assertEquals("gdt_native_video_1 ad 1", ad.getTitle());

        // As a layout builds them: the attribute-set constructors, children added with their params.
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        ZjNativeAdContainer container = new ZjNativeAdContainer(activity, attrs);
        ZjMediaView mediaView = new ZjMediaView(activity, attrs);
        Button button = new Button(activity);
        container.addView(mediaView, new FrameLayout.LayoutParams(-1, -1));
        container.addView(button, new FrameLayout.LayoutParams(-2, -2));
        activity.setContentView(container);
        // Children added to the container go into its inner view from getContainer, so that inner
        // view, not the container, is the media view's parent.
        assertEquals(mediaView.getParent(), container.getContainer());
        // Built in code, they route children the same way.
        ZjMediaView codeMediaView = new ZjMediaView(activity);
        ZjNativeAdContainer codeContainer = new ZjNativeAdContainer(activity);
        // Each addView lands in the inner view, so each inner view holds exactly one child.
        codeMediaView.addView(new View(activity), new FrameLayout.LayoutParams(-1, -1));
        codeContainer.addView(new View(activity), new FrameLayout.LayoutParams(-1, -1));
        assertEquals(1, codeMediaView.getContainer().getChildCount());
        assertEquals(1, codeContainer.getContainer().getChildCount());

        ad.setNativeAdEventListener(new ZjNativeAdEventListener() {
            public void onZjAdShown() { events.add("shown"); }
            public void onZjAdClicked() { events.add("clicked"); }
            public void onZjAdError(ZjAdError e) { events.add("adError"); }
            public void onZjAdStatusChanged() { events.add("status"); }
        });
        // The button is passed as the clickable view; its performClick below is what must produce
        // the clicked token.
        ad.bindAdToView(activity, container, null, Collections.<View>singletonList(button));
        ad.bindMediaView(mediaView, new ZjNativeAdMediaListener() {
            public void onZjVideoInit() { }
            public void onZjVideoLoading() { }
            public void onZjVideoReady() { }
            public void onZjVideoLoaded(int d) { events.add("video:" + d); }
            public void onZjVideoStart() { events.add("start"); }
            public void onZjVideoPause() { }
            public void onZjVideoResume() { }
            public void onZjVideoStop() { }
            public void onZjVideoCompleted() { }
            public void onZjVideoClicked() { }
            public void onZjVideoError(ZjAdError e) { }
        });
        // Idling lets the shown and video callbacks run; the expected order is shown, then
        // video:10 from the value set above, then start, all before the click.
        TestSdk.idleFor(100);
        // The ad's placeholder went into the inner container, the video's into the inner media view.
        assertEquals(3, container.getContainer().getChildCount());
        assertEquals(1, mediaView.getContainer().getChildCount());
        button.performClick();
        assertEquals(Arrays.asList("loaded", "shown", "video:10", "start", "clicked"), events);
        // A later load brings the next ad.
        nativeAd.loadAd();
        TestSdk.idleFor(100);
        assertEquals(2, loaded.size());
    }

    @Test
    public void platformFailingWhileLoadingFallsBackToTheNextItem() throws Exception {
        // GDT is uninitialised for the first item's load only: its failure loads the next item.
        ReflectionHelpers.setStaticField(GDTADManager.class, "instance", null);
        new ZjNativeAd(activity, "zj_native_fallback", listener).loadAd();
        // GDT is initialised on the main looper only after loadAd returns, so the first item's
        // attempt fails and the next item succeeds; the title shows which item's code id loaded.
        new Handler(Looper.getMainLooper()).post(
                () -> GDTADManager.getInstance().initWith(RuntimeEnvironment.getApplication(), "gdt_app_1"));
        waitForLoad();
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("gdt_native_4 ad 1", loaded.get(0).getTitle());

        // With both items failing, the error reaches the listener once.
        ReflectionHelpers.setStaticField(GDTADManager.class, "instance", null);
        events.clear();
        new ZjNativeAd(activity, "zj_native_fallback", listener).loadAd();
        TestSdk.idleFor(1000);
        // One error and no loaded: only the last item's failure is reported.
        assertEquals(Arrays.asList("error:2003"), events);

        // A next item of a platform without a native adapter (TT) ends the load with the error.
        events.clear();
        // GDT is still uninitialised from the step above, so the first item fails with the same
        // code; reaching the TT item reports that code rather than a new one.
        new ZjNativeAd(activity, "zj_native_tt_fallback", listener).loadAd();
        TestSdk.idleFor(1000);
        assertEquals(Arrays.asList("error:2003"), events);
    }
}
