/*
 * Base for native full-video feed ads: it keeps the activity, position id and listener, and
 * subclasses must supply both load methods.
 */
package com.zj.zjsdk.nativead.adapter;

import android.app.Activity;

import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedListener;

/**
 * Base for native full-video feed ads; adType is the ad type looked up in the config.
 */
public abstract class AbstractNativeFullVideoFeed {
    protected Activity activity;
    protected String posId;
    protected ZjNativeFullVideoFeedListener adListener;
    /**
     * Defaults to this type name; a subclass may change it before the config lookup.
     */
    protected String adType = "NativeFullVideoFeed";

    public AbstractNativeFullVideoFeed(Activity activity, String posId, ZjNativeFullVideoFeedListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.adListener = adListener;
    }

    public abstract void loadAd();

    /**
     * count is the number of ads to request in one load.
     */
    public abstract void loadAd(int count);
}
