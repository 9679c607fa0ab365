/*
 * Adapts a Baidu RewardVideoAd to the SDK's reward-video base class. The Baidu ad is built once in
 * the constructor, with this as its listener and with the autoShow flag. loadAd clears cached and
 * starts a load, and onVideoDownloadSuccess sets cached and then reports loaded and cached. showAD
 * plays the video only while cached is true. When playback completes, the reward for posId is
 * reported before video complete.
 */
package com.zj.zjsdk.adapter.baidu;

import android.app.Activity;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.zj.zjsdk.adapter.base.BaseRewardVideoAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

public final class RewardVideoAdapter extends BaseRewardVideoAd implements RewardVideoAd.RewardVideoAdListener {
    private RewardVideoAd rewardVideoAd;
    private boolean cached = false;

    public RewardVideoAdapter(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean autoShow) {
        super(activity, posId, adListener, autoShow);
        rewardVideoAd = new RewardVideoAd(activity, posId, this, autoShow);
    }

    @Override
    public final boolean hasShown() {
        // Always returns false, because this adapter tracks no show state.
        return false;
    }

    @Override
    public final long getExpireTimestamp() {
        return getAdInfo().expireTimestamp;
    }

    @Override
    public final void loadAd() {
        cached = false;
        rewardVideoAd.load();
    }

    @Override
    public final void showAD() {
        boolean canShow = true;
        // Showing before the video download has finished, or without an ad object, reports error
        // 999001 instead of showing.
        if (!cached || rewardVideoAd == null) {
            canShow = false;
            onZjAdError(new ZjAdError(999001, "成功加载广告后再进行广告展示！"));
        }
        if (canShow) {
            rewardVideoAd.show();
        }
    }

    @Override
    public final void showAD(Activity activity) {
        showAD();
    }

    @Override
    public void onAdShow() {
        super.onZjAdShow();
    }

    @Override
    public void onAdClick() {
        super.onZjAdClick();
    }

    @Override
    public void onAdClose(float playScale) {
        super.onZjAdClose();
    }

    @Override
    public void onAdFailed(String reason) {
        super.onZjAdError(new ZjAdError(10000, reason));
    }

    @Override
    public void playCompletion() {
        super.onZjAdReward(posId);
        super.onZjAdVideoComplete();
    }

    @Override
    public void onVideoDownloadSuccess() {
        cached = true;
        super.onZjAdLoaded(posId);
        super.onZjAdVideoCached();
    }

    @Override
    public void onVideoDownloadFailed() {
        super.onZjAdError(new ZjAdError(10000, "视频缓存失败，请重新加载"));
    }
}
