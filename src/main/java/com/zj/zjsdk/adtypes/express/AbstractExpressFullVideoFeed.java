package com.zj.zjsdk.adtypes.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;

/**
 * Full-video feed ads render into viewContain; adapters report straight to adListener.
 */
public abstract class AbstractExpressFullVideoFeed {
    protected Activity activity;
    protected String posId;
    protected ZjSize viewSize;
    protected ViewGroup viewContain;
    protected ZjExpressFullVideoFeedListener adListener;

    public AbstractExpressFullVideoFeed(Activity activity, String posId, ZjSize viewSize, ZjExpressFullVideoFeedListener adListener) {
        this(activity, posId, viewSize, null, adListener);
    }

    public AbstractExpressFullVideoFeed(Activity activity, String posId, ZjSize viewSize, ViewGroup viewContain, ZjExpressFullVideoFeedListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.viewSize = viewSize;
        this.viewContain = viewContain;
        this.adListener = adListener;
    }

    public void loadAd() {
    }

    public void loadAd(int count) {
    }

    public void onResume() {
    }
}
