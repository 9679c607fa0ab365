/*
 * Base for native ad adapters: it holds the slot id and listeners and logs start, error and show
 * events through AdLogImpl. Errors are routed by isAdLoading. While loading, certain codes record
 * a limit for the slot in ZjSdkConfig and the failure goes to adapterListener. Otherwise the error
 * goes to the public listener. A successful load clears isAdLoading, notifies the listener and
 * logs a show event.
 */
package com.zj.zjsdk.nativead.adapter;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.internal.adapter.callback.AdLoadListener;
import com.zj.zjsdk.internal.log.AdLog;
import com.zj.zjsdk.internal.log.AdLogImpl;
import com.zj.zjsdk.adtypes.AdLogBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public abstract class BaseNativeAd extends AdLogBase {
    static HashSet<Integer> _pauseCodeList;
    protected String platform;
    protected Activity activity;
    protected String posId;
    protected ZjNativeAdListener listener;
    public AdLoadListener adapterListener;
    AdLog adLog;
    public boolean isAdLoading;
    public String zj_pm;

    public BaseNativeAd(Activity activity, String posId, ZjNativeAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        // platform has not been assigned at this point, so the log starts with a null platform;
        // setPlatAndId later fills zjPm and adId.
        this.adLog = new AdLogImpl(this.platform, posId);
        this.adLog.type = "Native";
    }

    /**
     * Built once and shared by all instances through the static field; callers only test whether
     * an error code is in the set.
     */
    private HashSet<Integer> getPauseCodeList() {
        if (this._pauseCodeList == null) {
            this._pauseCodeList = new HashSet<Integer>();
            this._pauseCodeList.add(5013);
            this._pauseCodeList.add(5004);
            this._pauseCodeList.add(5005);
            this._pauseCodeList.add(5009);
            this._pauseCodeList.add(5021);
            this._pauseCodeList.add(40020);
        }
        return this._pauseCodeList;
    }

    public void loadAd() {
    }

    protected void onZjAdError(ZjAdError error) {
        if (this.isAdLoading) {
            // A code in the pause set records a limit with sub-code 0.
            if (this.getPauseCodeList().contains(error.getErrorCode())) {
                ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 0);
            }
            // For code 6000 the message text picks the sub-code: the first listed number found, in
            // the order checked, is recorded. For example, a message containing "100135" calls
            // addAdIdLimit(posId, 6000, 100135). A message with none of them records nothing.
            if (error.getErrorCode() == 6000) {
                String msg = error.getErrorMsg();
                if (msg.contains("100133")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 100133);
                } else if (msg.contains("100135")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 100135);
                } else if (msg.contains("100126")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 100126);
                } else if (msg.contains("106001")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 106001);
                }
            }
            adLog.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(adLog);
            if (adapterListener != null) {
                adapterListener.onAdLoadFail(posId, zj_pm, error);
            }
        } else {
            if (listener != null) {
                listener.onZjAdError(error);
            }
            adLog.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(adLog);
        }
    }

    public void onZjNativeAdLoaded(ZjNativeAdData ad) {
        this.isAdLoading = false;
        if (listener != null) {
            listener.onZjNativeAdLoaded(ad);
        }
        adLog.setEvent("Event_Show", "onZjAdShow");
        super.onZjPushLog(adLog);
    }

    /**
     * Tags the log with the platform tag and ad id before sending the start event, so later error
     * and show events carry them too.
     */
    public void setPlatAndId(String pm, String id) {
        this.zj_pm = pm;
        this.adLog.zjPm = pm;
        this.adLog.adId = id;
        this.adLog.setEvent("Event_Start", "onZjAdStart");
        super.onZjPushLog(this.adLog);
    }
}
