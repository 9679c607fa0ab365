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

import java.util.HashSet;
import java.util.List;

/**
 * Base for express feed full-video adapters. While a load is in progress, errors go to
 * adapterListener; otherwise they go to the public listener. Each stage also pushes an event log.
 */
public abstract class AbstractExpressFeedFullVideo extends AdLogBase {
    /**
     * Static, so every instance shares this set and it is filled only once.
     */
    static HashSet<Integer> _pauseCodeList;
    protected String platform;
    protected Activity activity;
    protected String posId;
    protected ZjSize viewSize;
    protected ZjExpressFeedFullVideoListener adListener;
    public AdLoadListener adapterListener;
    AdLog adLog;
    public boolean isAdLoading;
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
     * Built lazily. An error whose code is in this set puts a limit on posId with a sub-code of 0.
     */
    private HashSet<Integer> getPauseCodeList() {
        if (_pauseCodeList == null) {
            _pauseCodeList = new HashSet<Integer>();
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

    public void loadAd(int count) {
    }

    public void onResume(List<ZjExpressFeedFullVideoAd> ads) {
    }

    protected void onZjAdError(ZjAdError error) {
        // Limits are recorded only while loading. Outside a load, the error goes straight to the
        // public listener and no limit is added.
        if (this.isAdLoading) {
            if (this.getPauseCodeList().contains(error.getErrorCode())) {
                ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 0);
            }
            // For code 6000 the sub-code is found in the message text. Only the first match, in
            // this order, is recorded.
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
        adLog.setEvent("Event_Show", "onZjAdShow");
        super.onZjPushLog(adLog);
    }

    /**
     * Call this before other events so the log carries zjPm and the ad id. It also records the
     * start event.
     */
    public void setPlatAndId(String pm, String id) {
        this.zj_pm = pm;
        this.adLog.zjPm = pm;
        this.adLog.adId = id;
        this.adLog.setEvent("Event_Start", "onZjAdStart");
        super.onZjPushLog(this.adLog);
    }
}
