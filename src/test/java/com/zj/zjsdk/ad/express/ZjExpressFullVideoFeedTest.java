/*
 * Robolectric tests of ZjExpressFullVideoFeed, which places one full-video ad into the root view
 * it is given instead of handing ads to the caller. setUp initialises TestSdk with the full app
 * config before every test. The load helper builds the feed with a 360x640 size, calls loadAd and
 * idles 100 ms, so the ad is bound before any assertion reads root's first child. The listener
 * records exposure, show, click and error tokens in order.
 */
package com.zj.zjsdk.ad.express;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;

import io.dcloud.common.fengke.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZjExpressFullVideoFeedTest {
    private final List<String> events = new ArrayList<>();
    private final ZjExpressFullVideoFeedListener listener = new ZjExpressFullVideoFeedListener() {
        public void onADExposed() { events.add("exposed"); }
        public void onAdShow() { events.add("show"); }
        public void onADClicked() { events.add("click"); }
        public void onZjAdError(ZjAdError e) { events.add("error:" + e.getErrorCode()); }
    };
    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        TestSdk.init(TestSdk.APP);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    private ZjExpressFullVideoFeed load(String posId) {
        ZjExpressFullVideoFeed feed = new ZjExpressFullVideoFeed(activity, posId, root, new ZjSize(360, 640), listener);
        feed.loadAd();
        TestSdk.idleFor(100);
        return feed;
    }

    @Test
    public void gdtFillsTheLayoutInTheRootViewAndReportsExposedShowAndClick() {
        ZjExpressFullVideoFeed feed = load("zj_full_video_feed_gdt");
        View view = root.getChildAt(0);
        // For gdt the feed inflates a layout whose root is the native_ad_container view and adds
        // it as root's first child.
        assertEquals(R.id.native_ad_container, view.getId());
        assertEquals("gdt_full_video_feed_1 ad 1", ((TextView) view.findViewById(R.id.text_title)).getText());
        // The video branch: poster hidden, media shown, the info panel shown once the video starts.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.img_poster).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.gdt_media_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_info_container).getVisibility());
        Button button = view.findViewById(R.id.btn_download);
        assertEquals("浏览", button.getText().toString());
        button.performClick();
        // The click is the last token and the list is asserted after onResume, so onResume must
        // report nothing.
        feed.onResume();
        assertEquals(Arrays.asList("exposed", "show", "click"), events);
        // A later load binds the next ad.
        feed.loadAd();
        TestSdk.idleFor(100);
        assertEquals(Arrays.asList("exposed", "show", "click", "exposed", "show"), events);
    }

    @Test
    public void gdtPictureAppAdShowsPosterAndDownloadLabelWithoutVideoShow() {
        load("zj_gdt_app_picture");
        View view = root.getChildAt(0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.img_poster).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.gdt_media_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_info_container).getVisibility());
        assertEquals("下载", ((Button) view.findViewById(R.id.btn_download)).getText().toString());
        // Only the exposure is recorded; the show token that the video item reports is absent for
        // a picture app ad.
        assertEquals(Arrays.asList("exposed"), events);
    }

    @Test
    public void ttRendersIntoTheRootViewAndReportsExposedShowAndClick() {
        ZjExpressFullVideoFeed feed = load("zj_full_video_feed_tt");
        // TT places a single TextView carrying the code id straight into root, rather than the
        // inflated layout gdt uses.
        assertEquals(1, root.getChildCount());
        TextView view = (TextView) root.getChildAt(0);
        assertEquals("tt_full_video_feed_1", view.getText());
        view.performClick();
        feed.onResume();
        assertEquals(Arrays.asList("exposed", "show", "click"), events);
    }
}
