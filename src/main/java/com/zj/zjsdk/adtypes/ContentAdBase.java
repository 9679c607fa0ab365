/*
 * Holds the activity, listener and posId for a content ad and forwards errors to the listener.
 * showAd only records the container id, and hideAd does nothing in this class.
 */
package com.zj.zjsdk.adtypes;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjContentAdListener;

public abstract class ContentAdBase {
    protected Activity activity = null;
    protected ZjContentAdListener adListener = null;
    protected int container;
    protected String posId = null;

    public ContentAdBase(Activity activity, ZjContentAdListener adListener, String posId) {
        this.activity = activity;
        this.adListener = adListener;
        this.posId = posId;
    }

    public ZjContentAdListener getAdListener() {
        return this.adListener;
    }

    public void hideAd() {
    }

    /**
     * Errors are dropped when no listener is set, and setAdListener can replace the listener at
     * any time.
     */
    protected void onZjAdError(ZjAdError error) {
        if (this.adListener != null) {
            this.adListener.onZjAdError(error);
        }
    }

    public void setAdListener(ZjContentAdListener adListener) {
        this.adListener = adListener;
    }

    public void showAd(int container) {
        this.container = container;
    }


}
