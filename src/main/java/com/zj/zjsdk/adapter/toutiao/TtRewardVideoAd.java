/*
 * Adapts a TT reward video ad to the ZJ reward callbacks. loadAd builds a vertical slot carrying
 * the reward name, amount, user id and media extra, clears the loaded and cached flags and
 * requests the ad. onRewardVideoAdLoad keeps the ad and attaches listeners, and either showAD
 * plays it once through showIfReady, which then drops the reference. A verified reward is reported
 * through onZjAdReward, and both close and skip report a close.
 */
package com.zj.zjsdk.adapter.toutiao;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zj.zjsdk.adapter.base.BaseRewardVideoAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

public final class TtRewardVideoAd extends BaseRewardVideoAd implements
        TTAdNative.RewardVideoAdListener,
        TTAppDownloadListener,
        TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Package-visible; set by onRewardVideoAdLoad and cleared by loadAd. Either this flag or
     * videoCached must be true before showing.
     */
    boolean loaded;
    private TTRewardVideoAd rewardAd;
    private boolean videoCached = false;
    private boolean shown = false;
    /**
     * Set to true by the constructor and not changed afterwards, so loadAd always passes the
     * configured reward name, amount, user id and extra.
     */
    private boolean expressMode = false;
    private AdNativeProvider adHolder;

    public TtRewardVideoAd(Activity activity, final String posId,
                           ZjRewardVideoAdListener listener, boolean volumeOn) {
        super(activity, posId, listener, volumeOn);
        adHolder = AdNativeProvider.create(activity);
        expressMode = true;
    }

    private void showIfReady() {
        // Either flag is enough, but rewardAd must also be set; a second show after the reference
        // is dropped reaches the null check and reports error 999001.
        if (videoCached || loaded) {
            if (rewardAd == null) {
                super.onZjAdError(new ZjAdError(999001, "请先加载广告！或者视频资源缓存到本地"));
                return;
            }

            // Dropping the reference after showing prevents a repeat show.
            rewardAd.showRewardVideoAd(activity);
            rewardAd = null;
            // Stays true until the next onRewardVideoAdLoad clears it; hasShown returns it.
            shown = true;
            return;
        }

        super.onZjAdError(new ZjAdError(999001, "请先加载广告！或者视频资源缓存到本地"));
    }

    @Override
    public final boolean hasShown() {
        return shown;
    }

    @Override
    public final void showAD() {
        showIfReady();
    }

    @Override
    public final void showAD(Activity act) {
        // Shows on the activity held from construction, the same way showAD() does.
        showIfReady();
    }

    @Override
    public final void loadAd() {
        if (!adHolder.ensureInitialized(activity)) {
            super.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }

        Log.d("test", "appId.posId=" + posId);
        // rewardName, rewardAmount, userId and extra are inherited fields, read at load time.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true);
        if (expressMode) {
            builder.setRewardName(rewardName) //奖励的名称
                    .setRewardAmount(rewardAmount)//奖励的数量
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID(userId)
                    .setMediaExtra(extra);
        } else {
            builder.setRewardName("金币")
                    .setRewardAmount(1)
                    .setUserID(userId);
        }

        AdSlot adSlot = builder
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        // Flags are cleared just before the request; an exception thrown synchronously by the SDK
        // call becomes error 999995 instead of propagating.
        try {
            loaded = false;
            videoCached = false;
            adHolder.adNative.loadRewardVideoAd(adSlot, this);
        } catch (Exception ex) {
            super.onZjAdError(new ZjAdError(999995, "SDK加载广告出错！"));
        }
    }

    @Override
    public final void onError(int code, String msg) {
        super.onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public final void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
        // A null ad is reported as error 99879 and leaves loaded false, so a later showAD still
        // refuses unless a cached event has arrived.
        if (null == ad) {
            onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
            return;
        }

        rewardAd = ad;
        // shown is cleared for the new ad, and the loaded event is reported before the interaction
        // listener is attached.
        shown = false;
        loaded = true;
        onZjAdLoaded(posId);
        rewardAd.setRewardAdInteractionListener(this);
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(this);
        }
    }

    @Override
    public final void onRewardVideoCached() {
        videoCached = true;
        onZjAdVideoCached();
    }

    @Override
    public final void onAdShow() {
        super.onZjAdShow();
    }

    @Override
    public final void onAdVideoBarClick() {
        super.onZjAdClick();
    }

    @Override
    public final void onAdClose() {
        super.onZjAdClose();
    }

    @Override
    public final void onVideoError() {
    }

    @Override
    public final void onVideoComplete() {
        super.onZjAdVideoComplete();
    }

    @Override
    public final long getExpireTimestamp() {
        // The expiry comes from getAdInfo, not from the SDK ad object.
        return getAdInfo().expireTimestamp;
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public final void onInstalled(String fileName, String appName) {

    }

    @Override
    public final void onSkippedVideo() {
        // A skip is reported as a close, the same event onAdClose sends.
        super.onZjAdClose();
    }

    @Override
    public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Only a verified reward is forwarded, with this posId; the SDK's amount, name and error
        // values are not passed on.
        if (rewardVerify) {
            super.onZjAdReward(this.posId);
        }
    }
}
