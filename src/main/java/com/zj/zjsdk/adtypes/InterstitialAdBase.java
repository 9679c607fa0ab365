/*
 * Forwards interstitial ad callbacks to a ZjInterstitialAdListener and pushes an AdLog record for
 * start, click, show and error events. isAdLoading is cleared when the ad loads. While it is set,
 * onZjAdError treats the error as a load failure: it may add ad-id limits in ZjSdkConfig and
 * reports the failure to adapterListener. Otherwise the error goes to the app listener.
 * setPlatAndId and load-time errors also write the current ids to logcat under the tag main.
 */
package com.zj.zjsdk.adtypes;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.internal.adapter.callback.AdLoadListener;
import com.zj.zjsdk.internal.log.AdLog;
import com.zj.zjsdk.internal.log.AdLogImpl;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.adtypes.base.BaseAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public abstract class InterstitialAdBase
        extends BaseAd {
    /**
     * Each ad type has its own copy. This one is built on first use and shared by all interstitial
     * instances.
     */
    static HashSet<Integer> _pauseCodeList = null;

    public AdLoadListener adapterListener;
    protected ZjInterstitialAdListener adListener = null;
    AdLog adLog;
    public boolean isAdLoading;

    protected String platform;
    public String zj_pm;


    public InterstitialAdBase(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        // The listener is handed to BaseAd and also kept in adListener for the close and error
        // paths here.
        super(activity, posId, adListener);
        this.adType = "InterstitialAd";
        this.adListener = adListener;
        this.adLog = new AdLogImpl(this.platform, posId);
        this.adLog.type = "Interstitial";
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

    public void close() {
    }

    public void loadAd() {
    }


    @Override
    public void onZjAdClicked() {
        // BaseAd handles the click first, then the click event is pushed.
        super.onZjAdClicked();
        this.adLog.setEvent("Event_Click", "onZjAdClicked");
        super.onZjPushLog(this.adLog);
    }

    public void onZjAdClosed() {
        if (this.adListener != null) {
            this.adListener.onZjAdClosed();
        }
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        // While loading, errors go to adapterListener. Otherwise they go to adListener, and no
        // limit is added.
        if (this.isAdLoading) {
            if (getPauseCodeList().contains(error.getErrorCode())) {
                // Listed codes record a limit with 0 as the third argument. For example, 5021
                // calls addAdIdLimit(posId, 5021, 0).
                ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 0);
            }
            // The message is tested against the fragments in order, and only the first one found
            // is recorded.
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
            // Prints the ids the log holds at this moment, so the output shows whether
            // setPlatAndId ran before the error.
            Log.d("main", "setPlatAndId.adLog.zj_pm=" + this.adLog.zjPm + ",,adid=" + this.adLog.adId);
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
        // Clearing the flag after BaseAd runs sends any later errors down the app-listener route.
        this.isAdLoading = false;
    }

    @Override
    public void onZjAdShow() {
        super.onZjAdShow();
        this.adLog.setEvent("Event_Show", "onZjAdShow");
        super.onZjPushLog(this.adLog);
    }

    /**
     * zj_pm is kept for later onAdLoadFail calls. Both ids go into the log before Event_Start is
     * pushed.
     */
    public void setPlatAndId(String zj_pm, String adId) {
        this.zj_pm = zj_pm;
        this.adLog.zjPm = zj_pm;
        this.adLog.adId = adId;
        Log.d("main", "setPlatAndId.zj_pm=" + zj_pm + ",,adid=" + adId);
        this.adLog.setEvent("Event_Start", "onZjAdStart");
        super.onZjPushLog(this.adLog);
    }

    public void showAd() {
    }

    public void showAd(Activity activity) {
    }

    public void showAsPopup() {
    }
}
