/*
 * Base for express full-video feed ads. It keeps the activity, position id, size, optional
 * container and listener for subclasses. Its load and resume methods do nothing here, so each
 * subclass overrides the ones it supports.
 */
package com.zj.zjsdk.adtypes.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;

/**
 * Full-video feed ads render into viewContainer; adapters report straight to adListener.
 */
public abstract class AbstractExpressFullVideoFeed {
    protected Activity activity;
    protected String posId;
    protected ZjSize viewSize;
    protected ViewGroup viewContainer;
    protected ZjExpressFullVideoFeedListener adListener;

    public AbstractExpressFullVideoFeed(Activity activity, String posId, ZjSize viewSize, ZjExpressFullVideoFeedListener adListener) {
        // Passes null as the container, so a subclass built this way has no viewContainer to
        // render into.
        this(activity, posId, viewSize, null, adListener);
    }

    public AbstractExpressFullVideoFeed(Activity activity, String posId, ZjSize viewSize, ViewGroup viewContainer, ZjExpressFullVideoFeedListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.viewSize = viewSize;
        this.viewContainer = viewContainer;
        this.adListener = adListener;
    }

    public void loadAd() {
    }

    public void loadAd(int count) {
    }

    public void onResume() {
    }
}
