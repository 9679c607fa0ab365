/*
 * Keeps a splash request's state and turns adapter events into calls on the app's
 * ZjSplashAdListener, writing some of them to an AdLog pushed through AdLogBase. isAdLoading
 * splits errors in two: during a load they record an id limit in ZjSdkConfig and go to
 * adapterListener, and once onZjAdLoaded clears the flag they go to the app. Click, show, error
 * and start events are logged, while dismissal, timeout and tick-over are only forwarded.
 */
package com.zj.zjsdk.adtypes;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.internal.adapter.callback.AdLoadListener;
import com.zj.zjsdk.internal.log.AdLog;
import com.zj.zjsdk.internal.log.AdLogImpl;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.core.config.ZjSdkConfig;

/**
 * Splash ads keep the container to show in and whether only a fetch was asked for; adapters load
 * and show, and report back through the onZjAd* methods.
 */
public abstract class BaseSplashAd extends AdLogBase {
    protected Activity activity;
    protected ZjSplashAdListener adListener;
    protected String posId;
    protected int fetchTimeOut;
    protected ViewGroup container;
    /**
     * True after fetchAdOnly and false again after fetchAndShowIn; showAd in this class leaves it
     * unchanged.
     */
    protected boolean isFetchAdOnly;

    /**
     * Public and set from outside. If it is null, load-time failures reach no listener at all.
     */
    public AdLoadListener adapterListener;
    AdLog adLog;
    /**
     * Public and set from outside; this class only clears it, in onZjAdLoaded.
     */
    public boolean isAdLoading;

    protected String platform;
    /**
     * Set by setPlatAndId and passed to adapterListener with every load failure.
     */
    public String zj_pm;


    public BaseSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int fetchTimeOut) {
        this.activity = activity;
        this.adListener = adListener;
        this.posId = posId;
        this.fetchTimeOut = fetchTimeOut;
        // platform is still unassigned here, so the log holds null for it.
        this.adLog = new AdLogImpl(this.platform, posId);
        this.adLog.type = "Splash";
    }

    /**
     * Only stores the container and clears fetch-only; starting the load is up to the subclass.
     */
    public void fetchAndShowIn(ViewGroup container) {
        this.container = container;
        this.isFetchAdOnly = false;
    }

    public void fetchAdOnly() {
        this.isFetchAdOnly = true;
    }

    /**
     * Unlike fetchAndShowIn, this leaves isFetchAdOnly unchanged.
     */
    public void showAd(ViewGroup container) {
        this.container = container;
    }

    /**
     * No permissions are needed unless an adapter says otherwise.
     */
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        return true;
    }

    public boolean checkAndRequestPermission() {
        return true;
    }

    public void onZjAdClicked() {
        if (this.adListener != null) {
            this.adListener.onZjAdClicked();
        }
        // Logged after the app has been told.
        this.adLog.setEvent("Event_Click", "onZjAdClicked");
        super.onZjPushLog(this.adLog);
    }

    /**
     * Dismissal, load timeout and tick-over are forwarded without a log event.
     */
    public void onZjAdDismissed() {
        if (this.adListener != null) {
            this.adListener.onZjAdDismissed();
        }
    }

    public void onZjAdError(ZjAdError error) {
        // While loading, errors limit the ad id and go to adapterListener rather than to the app.
        if (this.isAdLoading) {
            // Every load-time error is recorded against posId with its code and message. For
            // example, the Kuaishou splash's empty-load error 99879 adds a limit for that
            // position.
            ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), error.getErrorMsg());
            this.adLog.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(this.adLog);
            if (this.adapterListener != null) {
                this.adapterListener.onAdLoadFail(this.posId, this.zj_pm, error);
            }
        } else {
            if (this.adListener != null) {
                this.adListener.onZjAdError(error);
            }
            this.adLog.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(this.adLog);
        }
    }

    public void onZjAdLoadTimeOut() {
        if (this.adListener != null) {
            this.adListener.onZjAdLoadTimeOut();
        }
    }

    public void onZjAdLoaded() {
        if (this.adListener != null) {
            this.adListener.onZjAdLoaded();
        }
        // Cleared after forwarding the load, so later errors count as show-time errors.
        this.isAdLoading = false;
    }

    public void onZjAdShow() {
        if (this.adListener != null) {
            this.adListener.onZjAdShow();
        }
        this.adLog.setEvent("Event_Show", "onZjAdShow");
        super.onZjPushLog(this.adLog);
    }

    public void onZjAdTickOver() {
        if (this.adListener != null) {
            this.adListener.onZjAdTickOver();
        }
    }

    /**
     * Sets platform and id for all later log events and sends the start event right away.
     */
    public void setPlatAndId(String zj_pm, String adId) {
        // zj_pm goes both into the field used for load-failure reports and into the log.
        this.zj_pm = zj_pm;
        this.adLog.zjPm = zj_pm;
        this.adLog.adId = adId;
        Log.d("main", "setPlatAndId.zj_pm=" + zj_pm + ",,adid=" + adId);
        // Pushed at once with the new platform and id; events logged before this call carry
        // whatever adLog held before it.
        this.adLog.setEvent("Event_Start", "onZjAdStart");
        super.onZjPushLog(this.adLog);
    }
}
