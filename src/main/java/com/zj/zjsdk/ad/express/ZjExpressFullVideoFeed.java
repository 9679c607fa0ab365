/*
 * Picks a full-video feed adapter once, in the constructor, from the position's config and
 * forwards loadAd and onResume to it. There is no fallback and no error callback: a missing or
 * invalid config, or a platform other than "gdt" or "TT", leaves adapter null and later calls do
 * nothing.
 */
package com.zj.zjsdk.ad.express;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.adtypes.AdEventListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adtypes.express.AbstractExpressFullVideoFeed;
import com.zj.zjsdk.core.SdkInitializer;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.express.ExpressFullVideoFeedLoader;
import com.zj.zjsdk.express.fullvideo.nativeunified.NativeFullScreenAd;

public class ZjExpressFullVideoFeed extends AbstractExpressFullVideoFeed {
    AbstractExpressFullVideoFeed adapter;

    public ZjExpressFullVideoFeed(Activity activity, String posId, ZjExpressFullVideoFeedListener expressFullVideoFeedListener) {
        // The short form passes null for both rootView and viewSize.
        this(activity, posId, null, null, expressFullVideoFeedListener);
    }

    public ZjExpressFullVideoFeed(Activity activity, String posId, ViewGroup rootView, ZjSize viewSize, ZjExpressFullVideoFeedListener expressFullVideoFeedListener) {
        super(activity, posId, viewSize, expressFullVideoFeedListener);
        SdkInitializer.ensureInitialized();
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "ExpressFullVideoFeed");
        if (adConfig != null && adConfig.isValid()) {
            // The "gdt" adapter receives rootView and the listener but no size; the "TT" one gets
            // rootView, this.viewSize and the listener.
            if (adConfig.platform.equals("gdt")) {
                Log.d("test", "ZjExpressFullVideoFeed2.gdt.adConfig.adID=" + adConfig.adId);
                adapter = new NativeFullScreenAd(activity, adConfig.adId, expressFullVideoFeedListener, rootView);
            } else if (adConfig.platform.equals("TT")) {
                Log.d("test", "ZjExpressFullVideoFeed2.TT.adConfig.adID=" + adConfig.adId);
                adapter = new ExpressFullVideoFeedLoader(activity, adConfig.adId, rootView, this.viewSize, expressFullVideoFeedListener);
            }

            if (adapter != null) {
                // Only adapters that also implement AdEventListener receive the config params.
                if (AdEventListener.class.isAssignableFrom(adapter.getClass())) {
                    ((AdEventListener) adapter).setParams(adConfig.params);
                }
            }
        }
    }

    @Override
    public void loadAd() {
        // The no-argument form loads one ad.
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        if (adapter != null) {
            adapter.loadAd(count);
        }
    }

    @Override
    public void onResume() {
        if (adapter != null) {
            adapter.onResume();
        }
    }
}
