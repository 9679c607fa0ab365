/*
 * Forwards native express ad callbacks to a ZjNativeExpressAdListener and pushes an AdLog record
 * for start, click, show and error events. It also holds the container view and the size set by
 * setSize. isAdLoading is cleared when the ad loads. While the flag is set, onZjAdError treats the
 * error as a load failure: it may add ad-id limits in ZjSdkConfig and notifies adapterListener.
 * Otherwise the error goes to the app listener. setPlatAndId fills the log's platform and ad id
 * and pushes the start event.
 */
package com.zj.zjsdk.adtypes;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.internal.adapter.callback.AdLoadListener;
import com.zj.zjsdk.internal.log.AdLog;
import com.zj.zjsdk.internal.log.AdLogImpl;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adtypes.base.BaseAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public abstract class NativeExpressAdBase
        extends BaseAd {
    /**
     * Built on the first error during a load and shared by every instance of this class.
     */
    static HashSet<Integer> _pauseCodeList = null;

    public AdLoadListener adapterListener;
    protected ZjNativeExpressAdListener adListener = null;
    AdLog adLog;
    /**
     * Set by the constructor. It is public, so callers can replace it.
     */
    public ViewGroup container;
    public boolean isAdLoading;

    protected String platform;
    /**
     * Stays null until setSize is called.
     */
    protected ZjSize size;
    public String zj_pm;


    public NativeExpressAdBase(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        // The listener is given to BaseAd and also kept in adListener for the close and error
        // paths.
        super(activity, posId, adListener);
        this.adType = "NativeExpress";
        this.adListener = adListener;
        this.container = container;
        this.adLog = new AdLogImpl(this.platform, posId);
        this.adLog.type = "NativeExpress";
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
        // During a load the error feeds the limits and adapterListener. Afterwards it goes only to
        // the app listener and the log.
        if (this.isAdLoading) {
            if (getPauseCodeList().contains(error.getErrorCode())) {
                ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 0);
            }
            // For example, a 6000 error whose message contains 106001 but none of the earlier
            // fragments calls addAdIdLimit(posId, 6000, 106001). A message matching no fragment
            // records nothing.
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
        // Runs after BaseAd's handling. Later errors then take the app-listener route.
        this.isAdLoading = false;
    }

    @Override
    public void onZjAdShow() {
        super.onZjAdShow();
        this.adLog.setEvent("Event_Show", "onZjAdShow");
        super.onZjPushLog(this.adLog);
    }

    /**
     * Stores zj_pm for onAdLoadFail and puts both ids into the log before pushing Event_Start.
     */
    public void setPlatAndId(String zj_pm, String adId) {
        this.zj_pm = zj_pm;
        this.adLog.zjPm = zj_pm;
        this.adLog.adId = adId;
        this.adLog.setEvent("Event_Start", "onZjAdStart");
        super.onZjPushLog(this.adLog);
    }

    public void setSize(ZjSize size) {
        this.size = size;
    }
}
