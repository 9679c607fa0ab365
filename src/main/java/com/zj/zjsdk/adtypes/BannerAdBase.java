/*
 * Forwards banner ad callbacks to the app's ZjBannerAdListener and records click, show, start and
 * error events in one AdLog that is pushed after each update. setPlatAndId adds the platform and
 * ad id to that log and pushes a start event, so events reported before it carry neither id.
 * Errors take one of two routes. While isAdLoading is set, codes in the pause list, or code 6000
 * with certain message fragments, add an ad-id limit in ZjSdkConfig and the failure goes to
 * adapterListener. Otherwise the error goes to the app listener.
 */
package com.zj.zjsdk.adtypes;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.internal.adapter.callback.AdLoadListener;
import com.zj.zjsdk.internal.log.AdLog;
import com.zj.zjsdk.internal.log.AdLogImpl;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.adtypes.base.BaseAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public abstract class BannerAdBase
        extends BaseAd implements ZjBannerAdListener {
    /**
     * Built lazily by getPauseCodeList and shared by every BannerAdBase instance. It stays null
     * until the first error arrives during a load.
     */
    static HashSet<Integer> _pauseCodeList = null;

    /**
     * Receives onAdLoadFail, in place of adListener, for errors that arrive while isAdLoading is
     * true.
     */
    public AdLoadListener adapterListener;
    protected ZjBannerAdListener adListener = null;
    /**
     * One record reused for every event. Each push sends it with whatever event and ids were set
     * last.
     */
    AdLog adLog;
    protected ViewGroup bannerContainer;
    /**
     * Decides which route onZjAdError takes.
     */
    public boolean isAdLoading;

    protected String platform;
    protected int refreshInterval;
    public String zj_pm;


    public BannerAdBase(Activity activity, String posId, ZjBannerAdListener adListener) {
        // No container is given here; setBannerContainer can supply one later.
        this(activity, posId, adListener, null);
    }

    public BannerAdBase(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup bannerContainer) {
        // Passes null as BaseAd's listener. This class keeps the app listener in adListener and
        // implements the listener interface itself.
        super(activity, posId, null);
        this.adListener = adListener;
        setBannerContainer(bannerContainer);
        this.adType = "BannerAD";
        // The log gets posId now; setPlatAndId fills zjPm and adId later.
        this.adLog = new AdLogImpl(this.platform, posId);
        this.adLog.type = "Banner";
    }

    // Error codes after which the ad id gets a limit
    private HashSet<Integer> getPauseCodeList() {
        // The null check means the set is filled on the first call, and later calls return the
        // same set.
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

    public void loadAD() {
    }


    @Override
    public void onZjAdClicked() {
        if (this.adListener != null) {
            this.adListener.onZjAdClicked();
        }
        this.adLog.setEvent("Event_Click", "onZjAdClicked");
        super.onZjPushLog(this.adLog);
    }

    @Override
    public void onZjAdClosed() {
        if (this.adListener != null) {
            this.adListener.onZjAdClosed();
        }
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        // While loading, the error counts as a load failure: limits may be recorded and
        // adapterListener is told, but the app listener is not called.
        if (this.isAdLoading) {
            if (getPauseCodeList().contains(error.getErrorCode())) {
                // For example, error 5004 on this posId calls addAdIdLimit(posId, 5004, 0).
                ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 0);
            }
            // For 6000 the sub-code is read from the message text. The first fragment matched, in
            // the order shown, wins, so a message holding both 100133 and 100135 records only
            // 100133. A message that matches none records no limit.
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
            // The error is logged whether or not a limit was added.
            this.adLog.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(this.adLog);
            if (this.adapterListener != null) {
                this.adapterListener.onAdLoadFail(this.posId, this.zj_pm, error);
            }
        } else {
            // Outside loading, the error reaches the app listener and is logged, and no limit is
            // added.
            if (this.adListener != null) {
                this.adListener.onZjAdError(error);
            }
            this.adLog.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(this.adLog);
        }
    }

    @Override
    public void onZjAdLoaded() {
        // Unlike click and show, a load is passed on but not logged here.
        if (this.adListener != null) {
            this.adListener.onZjAdLoaded();
        }
    }

    @Override
    public void onZjAdShow() {
        if (this.adListener != null) {
            this.adListener.onZjAdShow();
        }
        this.adLog.setEvent("Event_Show", "onZjAdShow");
        super.onZjPushLog(this.adLog);
    }

    public void refreshBanner() {
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    /**
     * Keeps zj_pm for later onAdLoadFail calls, then copies both ids into the log before pushing
     * Event_Start.
     */
    public void setPlatAndId(String zj_pm, String adId) {
        this.zj_pm = zj_pm;
        this.adLog.zjPm = zj_pm;
        this.adLog.adId = adId;
        this.adLog.setEvent("Event_Start", "onZjAdStart");
        super.onZjPushLog(this.adLog);
    }

    public void setRefresh(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
}
