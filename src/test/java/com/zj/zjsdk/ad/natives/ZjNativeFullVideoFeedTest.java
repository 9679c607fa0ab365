/*
 * Robolectric test of ZjNativeFullVideoFeed with the TT draw test ads: loadAd(2) delivers a list
 * of ads, and the second ad is registered for interaction inside a container. The listener
 * collects the delivered ads and any errors. The interaction listener records each callback
 * together with whether the ad passed back is the very instance that was registered, so the final
 * assertion checks both order and identity.
 */
package com.zj.zjsdk.ad.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.ad.ZjAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZjNativeFullVideoFeedTest {
    private final List<String> events = new ArrayList<>();
    private final List<ZjNativeFullVideoFeedAd> ads = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        TestSdk.init(TestSdk.APP);
    }

    @Test
    public void loadedDrawAdsReportShowAndClicksOfTheirRegisteredViews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ZjNativeFullVideoFeed(activity, "zj_draw_tt", new ZjNativeFullVideoFeedListener() {
            public void onZjNativeFullVideoFeedAdDataLoaded(List<ZjNativeFullVideoFeedAd> list) { ads.addAll(list); }
            public void onZjAdError(ZjAdError e) { events.add("error:" + e.getErrorCode()); }
        }).loadAd(2);
        // Waits for either ads or an error; an error then fails at the size check rather than at a
        // timeout.
        assertTrue(TestSdk.waitFor(() -> !ads.isEmpty() || !events.isEmpty(), 3000));
        assertEquals(2, ads.size());
        // The second ad is used so that a callback carrying the first ad would be recorded as
        // false.
        final ZjNativeFullVideoFeedAd ad = ads.get(1);

        FrameLayout container = new FrameLayout(activity);
        container.addView(ad.getAdView());
        Button button = new Button(activity);
        container.addView(button);
        // The button is registered as a click view and the ad view as a creative view, so clicking
        // each gives click then creative; show is expected before both.
        ad.registerViewForInteraction(container, Collections.<View>singletonList(button),
                Collections.singletonList(ad.getAdView()), new ZjNativeFullVideoFeedAd.InteractionListener() {
                    public void onAdClicked(View v, ZjNativeFullVideoFeedAd a) { events.add("click:" + (a == ad)); }
                    public void onAdCreativeClick(View v, ZjNativeFullVideoFeedAd a) { events.add("creative:" + (a == ad)); }
                    public void onAdShow(ZjNativeFullVideoFeedAd a) { events.add("show:" + (a == ad)); }
                });
        activity.setContentView(container);
        button.performClick();
        ad.getAdView().performClick();
        assertEquals(Arrays.asList("show:true", "click:true", "creative:true"), events);
    }
}
