/*
 * Robolectric tests of ZjExpressFeedFullVideo across the gdt, TT and ks test platforms, and of
 * falling back between a position's items. The listener sets an interaction listener on every ad
 * as it is delivered, stores the ads in a shared list and records tokens in events. As a result,
 * load results and interaction callbacks land in one ordered list. The load helper waits for the
 * first event; renderShowClick then renders the first stored ad, attaches its view and clicks it.
 * Assertions compare the whole list, including the numeric type that each show and click carries.
 */
package com.zj.zjsdk.ad.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;
import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.express.fullvideo.nativeunified.NativeFeedFullVideoAd;

import io.dcloud.common.fengke.R;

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
public class ZjExpressFeedFullVideoTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Ads delivered by every load in a test; cleared by hand between scenarios because
     * renderShowClick always takes element 0.
     */
    private final List<ZjExpressFeedFullVideoAd> ads = new ArrayList<>();
    private Activity activity;
    private FrameLayout root;

    /** Sets each ad's interaction listener as it arrives, as a host app would. */
    private final ZjExpressFeedFullVideoListener listener = new ZjExpressFeedFullVideoListener() {
        public void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> list) {
            for (ZjExpressFeedFullVideoAd ad : list) {
                // The interaction listener is set on every ad before the list is stored or loaded
                // is recorded, so callbacks fired right after delivery already reach events.
                ad.setExpressInteractionListener(new ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener() {
                    public void onAdClicked(View v, int type) { events.add("click:" + type); }
                    public void onAdShow(View v, int type) { events.add("show:" + type); }
                    public void onRenderFail(View v, ZjAdError e) { events.add("renderFail"); }
                    // Width and height are truncated to int, so a 360x640 ZjSize is recorded as
                    // render:360x640.
                    public void onRenderSuccess(View v, float w, float h) { events.add("render:" + (int) w + "x" + (int) h); }
                });
            }
            ads.addAll(list);
            events.add("loaded:" + list.size());
        }

        public void onZjAdError(ZjAdError e) { events.add("error:" + e.getErrorCode()); }
    };

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    private ZjExpressFeedFullVideo load(String posId, ZjSize size, int count) throws Exception {
        ZjExpressFeedFullVideo feed = new ZjExpressFeedFullVideo(activity, posId, size, listener);
        feed.loadAd(count);
        // Any event ends the wait, loaded or error alike, so this helper also serves the scenarios
        // that expect an error.
        assertTrue(TestSdk.waitFor(() -> !events.isEmpty(), 3000));
        return feed;
    }

    /** Renders the first ad, shows its view and clicks it; returns the view. */
    private View renderShowClick() {
        ZjExpressFeedFullVideoAd ad = ads.get(0);
        // Rendering comes before the view is taken, and the 100 ms idle lets the render callback
        // arrive; that is why render precedes show and click in the expected lists.
        ad.render();
        TestSdk.idleFor(100);
        View view = ad.getExpressAdView();
        root.addView(view);
        view.performClick();
        return view;
    }

    @Test
    public void gdtVideoItemsBindAndReportShowAndClick() throws Exception {
        TestSdk.init(TestSdk.APP);
        // With a null size the gdt render still reports 1080x1920, as the expected list below
        // shows.
        ZjExpressFeedFullVideo feed = load("zj_feed_full_video_gdt", null, 2);
        TestSdk.idleFor(100);
        View view = ads.get(0).getExpressAdView();
        // The video branch: poster hidden, media shown, the info panel shown once the video starts.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.img_poster).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.gdt_media_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_info_container).getVisibility());
        assertEquals("gdt_feed_full_video_1 ad 1", ((TextView) view.findViewById(R.id.text_title)).getText());
        Button button = view.findViewById(R.id.btn_download);
        assertEquals("浏览", button.getText().toString());
        ads.get(0).render();
        root.addView(view);
        button.performClick();
        // The click is the last expected token and the list is checked after onResume, so onResume
        // must add no further callback.
        feed.onResume(ads);
        assertEquals(Arrays.asList("loaded:2", "show:2", "show:2", "render:1080x1920", "click:2"), events);
    }

    @Test
    public void gdtPictureAppItemShowsPosterAndDownloadLabelAndShowOnExposure() throws Exception {
        TestSdk.init(TestSdk.APP);
        // A picture app item that is never rendered or clicked: a single show is expected, with no
        // render or click.
        load("zj_gdt_app_picture", null, 1);
        TestSdk.idleFor(100);
        View view = ads.get(0).getExpressAdView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.img_poster).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.gdt_media_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_info_container).getVisibility());
        assertEquals("下载", ((Button) view.findViewById(R.id.btn_download)).getText().toString());
        assertEquals(Arrays.asList("loaded:1", "show:1"), events);
    }

    @Test
    public void ttAndKsAdsRenderShowAndClick() throws Exception {
        TestSdk.init(TestSdk.APP);
        load("zj_feed_full_video_tt", new ZjSize(360, 640), 1);
        // TT reports type 3 for show and click, ks reports 0 below and gdt reported 2 above; each
        // platform is held to its own number.
        renderShowClick();
        assertEquals(Arrays.asList("loaded:1", "render:360x640", "show:3", "click:3"), events);

        events.clear();
        ads.clear();
        load("zj_feed_full_video_ks", new ZjSize(360, 640), 1);
        // For ks the express view is itself the TextView holding the code id.
        assertEquals("1000002", ((TextView) renderShowClick()).getText());
        assertEquals(Arrays.asList("loaded:1", "render:360x640", "show:0", "click:0"), events);
    }

    @Test
    public void failedPlatformFallsBackToTheNextItem() throws Exception {
        // ks (weight 1) is picked first but was not initialised: the TT item loads instead.
        TestSdk.init(TestSdk.APP_NO_KS);
        // Two ads arrive from the TT item in one load, and the rendered view shows the TT code id,
        // not the ks one.
        load("zj_feed_full_video_fallback", null, 2);
        assertEquals(Arrays.asList("loaded:2"), events);
        assertEquals("tt_feed_full_video_2", ((TextView) renderShowClick()).getText());

        // When the next item fails too, the listener hears its error once and nothing reloads.
        events.clear();
        // Clearing TTAdSdk's app id makes the TT item fail as well, so the chain ends with TT's
        // error.
        ReflectionHelpers.setStaticField(TTAdSdk.class, "appId", null);
        load("zj_feed_full_video_fallback", null, 1);
        TestSdk.idleFor(100);
        assertEquals(Arrays.asList("error:40001"), events);

        // A next item of an unknown platform ends the load: the failed ks item is not loaded again.
        events.clear();
        new ZjExpressFeedFullVideo(activity, "zj_feed_full_video_unknown", null, listener).loadAd(1);
        // KsAdSDK becomes ready on the main looper after loadAd has started, yet only one error is
        // recorded, so ks is not retried.
        new Handler(Looper.getMainLooper()).post(() -> KsAdSDK.init(activity, new SdkConfig.Builder().appId("ks_app_2").build()));
        TestSdk.idleFor(100);
        assertEquals(Arrays.asList("error:100001"), events);

        // The gdt adapter loads again after a failed load.
        events.clear();
        ReflectionHelpers.setStaticField(GDTADManager.class, "instance", null);
        // The gdt adapter is built directly, so both loads below use one instance: the first fails
        // while GDT is uninitialised, and the second, after initWith, delivers one ad that reports
        // a show.
        NativeFeedFullVideoAd gdtFeed = new NativeFeedFullVideoAd(activity, "gdt_feed_full_video_2", null, listener);
        gdtFeed.loadAd(1);
        TestSdk.idleFor(100);
        GDTADManager.getInstance().initWith(activity, "gdt_app_2");
        gdtFeed.loadAd(1);
        TestSdk.idleFor(100);
        assertEquals(Arrays.asList("error:2003", "loaded:1", "show:2"), events);
    }
}
