/*
 * Checks where the ad base classes send an error. While an ad is still loading, the error goes to
 * adapterListener with the position id, platform and code, and some codes also put that id under a
 * limit in ZjSdkConfig. Once loading is over, the error goes to the app listener instead and
 * nothing is limited. The helper builds an anonymous subclass of each of the four bases and sets
 * its loading flag, adapter listener and platform by reflection. The second half repeats the rule
 * for a native ad and a feed ad through their own error callbacks. The proxy and the lambda write
 * to one list, marked app: or adapter:, so both order and destination are checked.
 */
package com.zj.zjsdk.adtypes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.adapter.ks.KsExpressFullVideoAdapter;
import com.zj.zjsdk.adtypes.base.BaseAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.express.fullvideo.nativeunified.GdtNativeAd;
import com.zj.zjsdk.internal.adapter.callback.AdLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pause-code rule of the bases: an error while loading limits the ad id and goes to adapterListener. */
@RunWith(RobolectricTestRunner.class)
public class PauseCodeTest {
    private final List<String> ev = new ArrayList<>();
    private final Object l = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{
            ZjBannerAdListener.class, ZjInterstitialAdListener.class, ZjFullScreenVideoAdListener.class,
            ZjNativeExpressAdListener.class, ZjExpressFeedFullVideoListener.class}, (p, m, a) -> {
        // Only errors are recorded, as "app:" plus the code. Any other callback has no ZjAdError
        // as its first argument and would fail the test.
        ev.add("app:" + ((ZjAdError) a[0]).getErrorCode());
        return null;
    });
    /**
     * Records errors that reach the adapter side, for example "adapter:0limit/TT/5004".
     */
    private final AdLoadListener al = (id, pm, e) -> ev.add("adapter:" + id + "/" + pm + "/" + e.getErrorCode());

    private BaseAd ad(Activity a, int base, String posId, boolean loading) throws Exception {
        // base 0 to 3 picks banner, interstitial, full-screen video or native express. The empty
        // braces make an anonymous subclass, and the native express base gets a null container.
        BaseAd ad = base == 0 ? new BannerAdBase(a, posId, (ZjBannerAdListener) l) {}
                : base == 1 ? new InterstitialAdBase(a, posId, (ZjInterstitialAdListener) l) {}
                : base == 2 ? new FullScreenVideoAdBase(a, posId, (ZjFullScreenVideoAdListener) l) {}
                : new NativeExpressAdBase(a, posId, (ZjNativeExpressAdListener) l, null) {};
        // getField finds only public members, so isAdLoading and adapterListener must stay public
        // on the bases. Passing true stands for an error that arrives before the load has
        // finished.
        ad.getClass().getField("isAdLoading").set(ad, loading);
        ad.getClass().getField("adapterListener").set(ad, al);
        // Every ad gets platform TT, which is why the adapter entries read /TT/.
        ad.getClass().getMethod("setPlatAndId", String.class, String.class).invoke(ad, "TT", "tt1");
        return ad;
    }

    @Test
    public void loadErrorsLimitTheIdAndGoToTheAdapterListenerLaterOnesToTheApp() throws Exception {
        TestSdk.reset();
        TestSdk.init(TestSdk.APP);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ZjSdkConfig config = ZjSdkConfig.instance();
        for (int b = 0; b < 4; b++) {
            // Four cases for each base. Code 5004 limits the id. Code 6000 with 100135 in its
            // message also limits it. Code 10000 does not, even though its message reads 5004. A
            // 5004 after loading goes to the app and leaves the id valid.
            ad(a, b, b + "limit", true).onZjAdError(new ZjAdError(5004, "no fill"));
            ad(a, b, b + "sub", true).onZjAdError(new ZjAdError(6000, "sub 100135"));
            ad(a, b, b + "other", true).onZjAdError(new ZjAdError(10000, "5004"));
            ad(a, b, b + "shown", false).onZjAdError(new ZjAdError(5004, "no fill"));
            assertEquals("base " + b, Arrays.asList("adapter:" + b + "limit/TT/5004", "adapter:" + b + "sub/TT/6000",
                    "adapter:" + b + "other/TT/10000", "app:5004"), ev);
            // Validity follows the four cases in order: limited, limited, valid, valid.
            assertEquals("base " + b, Arrays.asList(false, false, true, true), Arrays.asList(config.isAdIdValid(b + "limit"),
                    config.isAdIdValid(b + "sub"), config.isAdIdValid(b + "other"), config.isAdIdValid(b + "shown")));
            ev.clear();
        }

        // The feed and native bases: ZjSdkConfig's rule, which reads the sub code from the message.
        GdtNativeAd nativeAd = new GdtNativeAd(a, "n1", null);
        nativeAd.setPlatAndId("gdt", "zj_n");
        nativeAd.adapterListener = al;
        nativeAd.isAdLoading = true;
        // 5005 arriving through the native ad's onNoAD while loading also limits its id, and the
        // null app listener is never reached.
        nativeAd.onNoAD(new AdError(5005, "no fill"));
        // Each case is {posId, code, message}. Code 6000 with sub code 106001 limits the id, code
        // 10000 does not, and id 4 is not loading, so its 5004 goes to the app and the id stays
        // valid.
        String[][] cases = {{"2", "6000", "sub 106001"}, {"3", "10000", "5004"}, {"4", "5004", "after load"}};
        for (String[] c : cases) {
            KsExpressFullVideoAdapter feed = new KsExpressFullVideoAdapter(a, c[0], null, (ZjExpressFeedFullVideoListener) l);
            feed.setPlatAndId("ks", "zj_f");
            feed.adapterListener = al;
            feed.isAdLoading = !c[0].equals("4");
            feed.onError(Integer.parseInt(c[1]), c[2]);
        }
        // The adapter entries carry the position id given to the constructor (n1, 2, 3), not the
        // second argument of setPlatAndId.
        assertEquals(Arrays.asList("adapter:n1/gdt/5005", "adapter:2/ks/6000", "adapter:3/ks/10000", "app:5004"), ev);
        assertEquals(Arrays.asList(false, false, true, true), Arrays.asList(config.isAdIdValid("n1"),
                config.isAdIdValid("2"), config.isAdIdValid("3"), config.isAdIdValid("4")));
    }
}
