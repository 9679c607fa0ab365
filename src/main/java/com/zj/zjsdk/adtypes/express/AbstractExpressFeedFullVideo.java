/*
 * Holds the request state of an express feed full-video adapter and gives no-op defaults for
 * loading and resuming, which subclasses such as the Kuaishou adapter override. isAdLoading is
 * public, and this class only clears it, in onZjAdLoaded. The same adLog object, built in the
 * constructor, is set and pushed for every event.
 */
package com.zj.zjsdk.adtypes.express;

import android.app.Activity;

import com.zj.zjsdk.internal.adapter.callback.AdLoadListener;
import com.zj.zjsdk.internal.log.AdLog;
import com.zj.zjsdk.internal.log.AdLogImpl;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.adtypes.AdLogBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.List;

/**
 * Base for express feed full-video adapters. While a load is in progress, errors go to
 * adapterListener; otherwise they go to the public listener. Each stage also pushes an event log.
 */
public abstract class AbstractExpressFeedFullVideo extends AdLogBase {
    protected String platform;
    protected Activity activity;
    protected String posId;
    protected ZjSize viewSize;
    protected ZjExpressFeedFullVideoListener adListener;
    public AdLoadListener adapterListener;
    AdLog adLog;
    /**
     * Set from outside to mark a load in progress; this class only clears it.
     */
    public boolean isAdLoading;
    /**
     * Passed to adapterListener with every load failure.
     */
    public String zj_pm;

    public AbstractExpressFeedFullVideo(Activity activity, String posId, ZjSize viewSize, ZjExpressFeedFullVideoListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.viewSize = viewSize;
        this.adListener = adListener;
        // platform has not been assigned yet, so the log starts with a null platform; zjPm is
        // filled in later by setPlatAndId.
        this.adLog = new AdLogImpl(this.platform, posId);
        this.adLog.type = "ExpressFeedFullVideo";
    }

    /**
     * These do nothing unless overridden, so calling them on a subclass that lacks them gives no
     * callback.
     */
    public void loadAd() {
    }

    public void loadAd(int count) {
    }

    public void onResume(List<ZjExpressFeedFullVideoAd> ads) {
    }

    protected void onZjAdError(ZjAdError error) {
        // Limits are recorded only while loading, and the error then goes to adapterListener.
        // Outside a load, it goes straight to the public listener.
        if (this.isAdLoading) {
            // For example, an error with code 5 during a load adds a limit for posId with code 5
            // and never reaches adListener.
            ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), error.getErrorMsg());
            adLog.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(adLog);
            if (adapterListener != null) {
                // With no adapterListener, a load-time error is only limited and logged, and
                // reaches no listener.
                adapterListener.onAdLoadFail(posId, zj_pm, error);
            }
        } else {
            if (adListener != null) {
                adListener.onZjAdError(error);
            }
            adLog.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(adLog);
        }
    }

    /**
     * The subclass hands the loaded ads to adListener after this call.
     */
    public void onZjAdLoaded() {
        // Cleared first, so a later error reaches the public listener instead of adapterListener.
        this.isAdLoading = false;
        // The load is logged under the show event name, so the log records a load as Event_Show.
        adLog.setEvent("Event_Show", "onZjAdShow");
        super.onZjPushLog(adLog);
    }

    /**
     * Call this before other events so the log carries zjPm and the ad id. It also records the
     * start event.
     */
    public void setPlatAndId(String zj_pm, String adId) {
        this.zj_pm = zj_pm;
        this.adLog.zjPm = zj_pm;
        this.adLog.adId = adId;
        this.adLog.setEvent("Event_Start", "onZjAdStart");
        super.onZjPushLog(this.adLog);
    }
}
