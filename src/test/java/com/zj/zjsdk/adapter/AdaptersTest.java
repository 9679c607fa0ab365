/*
 * Drives each platform's banner, interstitial, full-screen video, native express and reward video
 * ad through load, show, click and close, and checks the exact order of listener callbacks each
 * one produces. One dynamic proxy stands in for every listener interface and appends a short event
 * name to a shared list. expect compares that list with the wanted sequence and clears it, so each
 * check sees only the events since the last one. setUp resets the test SDK, starts the TT, BD and
 * gdt platforms from a JSON array, and gives each test a fresh activity whose content view is box,
 * the container that banner and express ads fill. idle is called after each load and show, before
 * the events are checked.
 */
package com.zj.zjsdk.adapter;

import static com.zj.zjsdk.TestSdk.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.video.GdtRewardVideoAd;
import com.zj.zjsdk.adapter.baidu.BannerAdapter;
import com.zj.zjsdk.adapter.baidu.InterstitialAdapter;
import com.zj.zjsdk.adapter.baidu.NativeExpressAdapter;
import com.zj.zjsdk.adapter.baidu.RewardVideoAdapter;
import com.zj.zjsdk.adapter.base.BaseRewardVideoAd;
import com.zj.zjsdk.adapter.toutiao.TtBannerAd;
import com.zj.zjsdk.adapter.toutiao.TtFullScreenVideoAd;
import com.zj.zjsdk.adapter.toutiao.TtInterstitialAd;
import com.zj.zjsdk.adapter.toutiao.TtNativeExpressAd;
import com.zj.zjsdk.adapter.toutiao.TtRewardVideoAd;
import com.zj.zjsdk.adapter.toutiao.TtSdkInitializer;
import com.zj.zjsdk.adtypes.InterstitialAdBase;
import com.zj.zjsdk.core.init.PlatformLoader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 13 to 17: the host app builds each platform adapter itself, platforms set up as PlatformLoader does. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Shared event log, filled by the proxy and emptied by expect; the order of entries is part of
     * every assertion.
     */
    private final List<String> ev = new ArrayList<>();
    /** Records each callback by name ("onZjAd" dropped), errors with their code. */
    private final Object l = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{
            ZjBannerAdListener.class, ZjInterstitialAdListener.class, ZjFullScreenVideoAdListener.class,
            ZjNativeExpressAdListener.class, ZjRewardVideoAdListener.class}, (p, m, a) -> {
        // For example, onZjAdLoaded becomes "Loaded", onZjAdShowError with code 999002 becomes
        // "ShowError999002", and onZjAdError with code 107 becomes "Error107". The a != null test
        // covers callbacks with no arguments, whose argument array is null.
        ev.add(m.getName().replace("onZjAd", "") + (a != null && a[0] instanceof ZjAdError ? ((ZjAdError) a[0]).getErrorCode() : ""));
        return null;
    });
    private Activity act;
    private RelativeLayout box;

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        // Each entry gives a platform and its appId. initPlatforms starts them with the
        // application, so the adapters below find their platforms ready.
        PlatformLoader.initPlatforms(new JSONArray("[{\"platform\":\"TT\",\"appId\":\"tt1\",\"appName\":\"x\"},"
                + "{\"platform\":\"BD\",\"appId\":\"bd1\"},{\"platform\":\"gdt\",\"appId\":\"g1\"}]"), RuntimeEnvironment.getApplication());
        act = Robolectric.buildActivity(Activity.class).setup().get();
        box = new RelativeLayout(act);
        act.setContentView(box);
    }

    /**
     * Fails unless the log equals the given events in this order, then empties it so the next
     * check starts from nothing.
     */
    private void expect(String... events) {
        assertEquals(Arrays.asList(events), ev);
        ev.clear();
    }

    private static void closeDialog() {
        // Dismissing the latest dialog is what produces the Closed event, and idle lets that
        // callback run before the next expect.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    @Test
    public void bannerSizedFromParamsShowsClicksAndCloses() throws Exception {
        TtBannerAd tt = new TtBannerAd(act, "tt_banner", (ZjBannerAdListener) l, box);
        tt.setParams(new JSONObject("{\"size_w\":640,\"size_h\":200}"));
        tt.loadAD();
        idle();
        // The TT banner puts its view in the box as the first child.
        View v = box.getChildAt(0);
        // Screen width (320 dp at density 1), half the configured height.
        assertEquals(Arrays.asList(320, 100), Arrays.asList(v.getLayoutParams().width, v.getLayoutParams().height));
        v.performClick();
        // Choosing the dislike option removes the banner from the box and reports Closed.
        tt.onSelected(0, "dislike");
        assertEquals(0, box.getChildCount());
        // A render failure is still passed on after close, and its code shows as Error107.
        tt.onRenderFail(v, "render failed", 107);
        expect("Loaded", "Show", "Clicked", "Closed", "Error107");

        BannerAdapter bd = new BannerAdapter(act, "bd_banner", (ZjBannerAdListener) l, box);
        bd.setParams(new JSONObject("{\"size_w\":640,\"size_h\":200}"));
        bd.loadAD();
        idle();
        AdView adView = (AdView) box.getChildAt(0);
        // BD keeps the configured aspect ratio: a width of 320 gives a height of 320 * 200 / 640 =
        // 100.
        assertEquals(Arrays.asList(320, 320 * 200 / 640), Arrays.asList(adView.getLayoutParams().width, adView.getLayoutParams().height));
        // The click goes to the AdView's inner child, and close leaves the AdView with no
        // children.
        adView.getChildAt(0).performClick();
        adView.close();
        assertEquals(0, adView.getChildCount());
        expect("Loaded", "Show", "Clicked", "Closed");
    }

    @Test
    public void interstitialShowsOncePerLoad() {
        // Both interstitials must give the same sequence. A show before load fails with 999001. A
        // load and then a show reports Loaded and Show. A second show on the same load fails with
        // 999002 rather than showing again.
        for (InterstitialAdBase ad : new InterstitialAdBase[]{new TtInterstitialAd(act, "tt_inter", (ZjInterstitialAdListener) l),
                new InterstitialAdapter(act, "bd_inter", (ZjInterstitialAdListener) l)}) {
            ad.showAd();
            ad.loadAd();
            idle();
            ad.showAd();
            idle();
            ad.showAd();
            // Closing the dialog from the one successful show gives the final Closed.
            closeDialog();
            expect("Error999001", "Loaded", "Show", "Error999002", "Closed");
        }
        // Before the TT SDK is ready a load reports it.
        TtSdkInitializer.initialized = false;
        new TtInterstitialAd(act, "tt_inter", (ZjInterstitialAdListener) l).loadAd();
        // The error comes straight from loadAd, with no Loaded before it.
        expect("Error999985");
    }

    @Test
    public void fullScreenVideoLoadsCachesShowsCompletesCloses() {
        // Unlike the interstitial, this ad reports VideoCached right after Loaded, and
        // VideoComplete between Show and Closed.
        TtFullScreenVideoAd ad = new TtFullScreenVideoAd(act, "tt_full", (ZjFullScreenVideoAdListener) l);
        ad.showAd();
        expect("Error999001");
        ad.loadAd();
        idle();
        ad.showAd();
        idle();
        closeDialog();
        expect("Loaded", "VideoCached", "Show", "VideoComplete", "Closed");
    }

    @Test
    public void nativeExpressFillsTheContainerAndCloses() {
        TtNativeExpressAd tt = new TtNativeExpressAd(act, "tt_express", (ZjNativeExpressAdListener) l, box);
        tt.loadAd();
        idle();
        box.getChildAt(0).performClick();
        tt.onSelected(0, "dislike");
        assertEquals(0, box.getChildCount());
        // An empty ad list handed to the load callback is reported as error 99879.
        tt.onNativeExpressAdLoad(new ArrayList<>());
        expect("Loaded", "Show", "Clicked", "Closed", "Error99879");

        NativeExpressAdapter bd = new NativeExpressAdapter(act, "bd_express", (ZjNativeExpressAdListener) l, box);
        bd.loadAd();
        idle();
        // The BD express ad takes clicks on the box itself. onLpClosed reports Closed but leaves
        // the ad's view in place, so one child remains.
        box.performClick();
        bd.onLpClosed();
        assertEquals(1, box.getChildCount());
        expect("Loaded", "Show", "Clicked", "Closed");
    }

    @Test
    public void rewardVideoShowsOnceRewardsAndCloses() {
        ZjRewardVideoAdListener rl = (ZjRewardVideoAdListener) l;
        GdtRewardVideoAd gdt = new GdtRewardVideoAd(act, "gdt_reward", rl, false);
        gdt.showAD();
        gdt.loadAd();
        idle();
        gdt.showAD();
        idle();
        // Advancing 5 seconds of looper time is when Reward, VideoComplete and Close arrive in the
        // expected list.
        TestSdk.idleFor(5000);
        // A second show of the same load is refused through the show-error callback, as
        // ShowError999002, not through onZjAdError.
        gdt.showAD();
        gdt.loadAd();
        // After a reload, advancing 30 minutes makes the cached ad unusable, and the next show
        // fails with ShowError999003 instead of Show.
        TestSdk.idleFor(30 * 60 * 1000);
        gdt.showAD();
        expect("ShowError999001", "Loaded", "VideoCached", "Show", "Expose", "Reward", "VideoComplete", "Close",
                "ShowError999002", "Loaded", "VideoCached", "ShowError999003");

        for (BaseRewardVideoAd ad : new BaseRewardVideoAd[]{new TtRewardVideoAd(act, "tt_reward", rl, true),
                new RewardVideoAdapter(act, "bd_reward", rl, true)}) {
            ad.showAD();
            ad.loadAd();
            idle();
            ad.showAD();
            idle();
            closeDialog();
            ad.showAD();
            // Showing again after a close fails differently per platform: TT reports 999001, the
            // same code as not loaded, while BD reports 10000.
            expect("Error999001", "Loaded", "VideoCached", "Show", "Reward", "VideoComplete", "Close",
                    ad instanceof TtRewardVideoAd ? "Error999001" : "Error10000");
        }
    }
}
