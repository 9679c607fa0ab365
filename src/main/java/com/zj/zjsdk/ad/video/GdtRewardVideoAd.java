/*
 * Adapts the SDK's RewardVideoAD to the BaseRewardVideoAd contract. The constructor creates the
 * SDK object with this instance as its listener, and loadAd and both showAD overloads forward to
 * it. Each SDK callback is passed on to the matching onZjAd* hook of the base class. Showing is
 * gated by rewardLoaded, which is cleared on each load and set in onADLoad, together with the
 * SDK's hasShown and expiry values, so showAD only works after a successful load.
 */
package com.zj.zjsdk.ad.video;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.adapter.base.BaseRewardVideoAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

/**
 * 激励视频广告封装
 */
public final class GdtRewardVideoAd extends BaseRewardVideoAd implements RewardVideoADListener {

    private RewardVideoAD rewardVideoAd;

    /**
     * Cleared by loadAd and set only in onADLoad; canShow refuses to show while it is false.
     */
    private boolean rewardLoaded = false;

    public GdtRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean muted) {
        super(activity, posId, adListener, muted);
        this.rewardVideoAd = new RewardVideoAD(activity, posId, this, muted);
    }

    @Override
    public void loadAd() {
        // Reset before requesting, so a show call made between this load and its onADLoad is
        // refused instead of showing the previous ad.
        rewardLoaded = false;
        rewardVideoAd.loadAD();
    }

    @Override
    public void showAD() {
        if (canShow()) {
            rewardVideoAd.showAD();
        }
    }

    @Override
    public void showAD(Activity activity) {
        if (canShow()) {
            rewardVideoAd.showAD(activity);
        }
    }

    @Override
    public long getExpireTimestamp() {
        return rewardVideoAd.getExpireTimestamp();
    }

    @Override
    public boolean hasShown() {
        return rewardVideoAd.hasShown();
    }

    @Override
    public void onADLoad() {
        rewardLoaded = true;
        onZjAdLoaded(posId);
    }

    @Override
    public void onVideoCached() {
        onZjAdVideoCached();
    }

    @Override
    public void onADShow() {
        onZjAdShow();
    }

    @Override
    public void onADExpose() {
        onZjAdExpose();
    }

    @Override
    public void onReward() {
        onZjAdReward(posId);
    }

    @Override
    public void onADClick() {
        onZjAdClick();
    }

    @Override
    public void onVideoComplete() {
        onZjAdVideoComplete();
    }

    @Override
    public void onADClose() {
        onZjAdClose();
    }

    @Override
    public void onError(AdError error) {
        // The SDK's code and message are copied unchanged into the ZjAdError.
        onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Checks run in order and stop at the first failure, which is reported through onZjAdShowError
     * with its own code. Callers only need to skip the SDK show call when this returns false.
     */
    private boolean canShow() {
        boolean canShow = true;
        if (!rewardLoaded || rewardVideoAd == null) {
            onZjAdShowError(new ZjAdError(999001, "成功加载广告后再进行广告展示！"));
            canShow = false;
        } else if (rewardVideoAd.hasShown()) {
            onZjAdShowError(new ZjAdError(999002, "此条广告已经展示过，请再次请求广告后进行广告展示！"));
            canShow = false;
        } else if (SystemClock.elapsedRealtime() >= rewardVideoAd.getExpireTimestamp() - 1000) {
            onZjAdShowError(new ZjAdError(999003, "激励视频广告已过期，请再次请求广告后进行广告展示！"));
            canShow = false;
        }
        return canShow;
    }
}
