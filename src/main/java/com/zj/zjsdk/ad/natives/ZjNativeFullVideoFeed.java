/*
 * Builds a NativeFullVideoFeedLoader from the position's config in the constructor and forwards
 * loadAd to it; the config's platform is not checked. A missing or invalid config leaves adapter
 * null, with no error, and loads do nothing.
 */
package com.zj.zjsdk.ad.natives;

import android.app.Activity;

import com.zj.zjsdk.core.SdkInitializer;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.nativead.NativeFullVideoFeedLoader;
import com.zj.zjsdk.nativead.adapter.AbstractNativeFullVideoFeed;

public class ZjNativeFullVideoFeed extends AbstractNativeFullVideoFeed  {
    AbstractNativeFullVideoFeed adapter;

    public ZjNativeFullVideoFeed(Activity activity, String posId, ZjNativeFullVideoFeedListener listener) {
        super(activity, posId, listener);
        SdkInitializer.ensureInitialized();
        // adType comes from the superclass.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        if (adConfig != null && adConfig.isValid()) {
            adapter = new NativeFullVideoFeedLoader(activity, adConfig.adId,listener);
        }
    }

    @Override
    public void loadAd() {
        this.loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        if (this.adapter != null) {
            this.adapter.loadAd(count);
        }
    }
}
