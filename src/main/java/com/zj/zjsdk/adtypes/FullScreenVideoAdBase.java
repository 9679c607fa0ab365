/*
 * Forwards full-screen video ad callbacks to a ZjFullScreenVideoAdListener and pushes an AdLog
 * record for start, click, show, video completion and error events. Click, show and load go
 * through BaseAd first. The loaded callback also clears isAdLoading. That flag decides how
 * onZjAdError handles an error: as a load failure, which adds ad-id limits in ZjSdkConfig and
 * notifies adapterListener, or as an ordinary error passed to the app listener. setPlatAndId
 * supplies the platform and ad id the log carries and pushes the start event.
 */
package com.zj.zjsdk.adtypes;

import android.app.Activity;

import com.zj.zjsdk.internal.adapter.callback.AdLoadListener;
import com.zj.zjsdk.internal.log.AdLog;
import com.zj.zjsdk.internal.log.AdLogImpl;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.adtypes.base.BaseAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public abstract class FullScreenVideoAdBase extends BaseAd {
    /**
     * Separate from the other ad types' sets. It is filled once on first use and shared by all
     * instances of this class.
     */
    static HashSet<Integer> _pauseCodeList = null;

    public AdLoadListener adapterListener;
    public ZjFullScreenVideoAdListener adListener = null;
    AdLog adLog;
    public boolean isAdLoading;

    protected String platform;
    public String zj_pm;


    public FullScreenVideoAdBase(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        // The listener goes both to BaseAd and to adListener. The close, cached, complete and
        // error paths here call adListener directly.
        super(activity, posId, adListener);
        this.adListener = adListener;
        this.adType = "FullScreenVideoAd";
        this.adLog = new AdLogImpl(this.platform, posId);
        this.adLog.type = "FullScreenVideo";
    }

    // Error codes after which the ad id gets a limit
    private HashSet<Integer> getPauseCodeList() {
        if (_pauseCodeList == null) {
            _pauseCodeList = new HashSet<>();
            _pauseCodeList.add(5013);
            _pauseCodeList.add(5004);
            _pauseCodeList.add(5005);
            _pauseCodeList.add(5009);
            _pauseCodeList.add(5021);
            _pauseCodeList.add(40020);
        }
        return _pauseCodeList;
    }

    public void loadAd() {
    }

    @Override
    public void onZjAdClicked() {
        // BaseAd handles the click before the log is pushed.
        super.onZjAdClicked();
        this.adLog.setEvent("Event_Click", "onZjAdClicked");
        super.onZjPushLog(this.adLog);
    }

    protected void onZjAdClosed() {
        if (this.adListener != null) {
            this.adListener.onZjAdClosed();
        }
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        // A true flag means the error came during a load. The error then feeds the limits and
        // adapterListener instead of the app listener.
        if (this.isAdLoading) {
            if (getPauseCodeList().contains(error.getErrorCode())) {
                ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 0);
            }
            // For example, code 6000 with a message containing 100126, and neither earlier
            // fragment, calls addAdIdLimit(posId, 6000, 100126). Only one branch runs per error.
            if (error.getErrorCode() == 6000) {
                String errorMsg = error.getErrorMsg();
                if (errorMsg.contains("100133")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, 6000, 100133);
                } else if (errorMsg.contains("100135")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, 6000, 100135);
                } else if (errorMsg.contains("100126")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, 6000, 100126);
                } else if (errorMsg.contains("106001")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, 6000, 106001);
                }
            }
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

    @Override
    public void onZjAdLoaded() {
        super.onZjAdLoaded();
        // Cleared after BaseAd's handling, so any later error goes to the app listener instead of
        // adapterListener.
        this.isAdLoading = false;
    }

    @Override
    public void onZjAdShow() {
        super.onZjAdShow();
        this.adLog.setEvent("Event_Show", "onZjAdShow");
        super.onZjPushLog(this.adLog);
    }

    /**
     * Caching is passed to the listener but not logged.
     */
    protected void onZjAdVideoCached() {
        if (this.adListener != null) {
            this.adListener.onZjAdVideoCached();
        }
    }

    protected void onZjAdVideoComplete() {
        if (this.adListener != null) {
            this.adListener.onZjAdVideoComplete();
        }
        // Completion is logged after the listener has been told.
        this.adLog.setEvent("Event_finish", "onZjAdVideoComplete");
        super.onZjPushLog(this.adLog);
    }

    /**
     * Stores zj_pm for later onAdLoadFail calls and puts both ids into the shared log before
     * pushing Event_Start.
     */
    public void setPlatAndId(String zj_pm, String adId) {
        this.zj_pm = zj_pm;
        this.adLog.zjPm = zj_pm;
        this.adLog.adId = adId;
        this.adLog.setEvent("Event_Start", "onZjAdStart");
        super.onZjPushLog(this.adLog);
    }

    public void showAd() {
    }
}
