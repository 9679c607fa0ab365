/*
 * Adapts a TT splash ad to the ZJ splash callbacks. fetchAdOnly and fetchAndShowIn call the base
 * class first and then request an ad with the fetch timeout. onSplashAdLoad keeps the ad and tries
 * showSplashView, which attaches the view only when isFetchAdOnly is false. After a fetch-only
 * load, showAd supplies the container and attaches the stored view without a new request. Skip,
 * countdown end and timeout map to separate ZJ events.
 */
package com.zj.zjsdk.adapter.toutiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adtypes.BaseSplashAd;
import com.zj.zjsdk.splash.DisplayUtils;

public final class TtSplashAd extends BaseSplashAd
        implements TTAdNative.SplashAdListener, TTAppDownloadListener, TTSplashAd.AdInteractionListener {
    private TTSplashAd splashAd;
    /**
     * Never set to true in this class, so loadSplashAd always builds the slot without an express
     * size.
     */
    private boolean expressMode = false;
    private AdNativeProvider adHolder;

    public TtSplashAd(Activity activity, ZjSplashAdListener listener, String posId, int timeoutMs) {
        super(activity, listener, posId, timeoutMs);
        adHolder = AdNativeProvider.create(activity);
    }

    private void loadSplashAd() {
        // When the loader is not ready, error 999985 is reported and no request is made.
        if (!adHolder.ensureInitialized(activity)) {
            super.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
        } else {
            AdSlot adSlot;
            if (expressMode) {
                // The express size is the full screen width and height.
                final float w = DisplayUtils.getScreenWidth(activity);
                final float h = DisplayUtils.getScreenHeight(activity);
                adSlot = new AdSlot.Builder()
                        .setCodeId(this.posId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(w, h)
                        .build();
            } else {
                adSlot = new AdSlot.Builder()
                        .setCodeId(this.posId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .build();
            }
            // An expired fetch arrives as onTimeout, which reports a load timeout.
            adHolder.adNative.loadSplashAd(adSlot, this, fetchTimeOut);
        }
    }

    /**
     * Needs a loaded splashAd, else shows nothing yet. The view is attached only when not
     * fetch-only, a container exists and the activity is not finishing.
     */
    private void showSplashView() {
        View view = splashAd != null ? splashAd.getSplashView() : null;
        if (!isFetchAdOnly && view != null && container != null && !activity.isFinishing()) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public final void fetchAdOnly() {
        super.fetchAdOnly();
        loadSplashAd();
    }

    @Override
    public final void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        loadSplashAd();
    }

    @Override
    public final void showAd(ViewGroup container) {
        // Calls the base fetchAndShowIn but not loadSplashAd, so the ad already fetched is
        // attached instead of a new request being sent.
        super.fetchAndShowIn(container);
        showSplashView();
    }

    @Override
    public final void onError(int code, String message) {
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public final void onSplashAdLoad(TTSplashAd ttSplashAd) {
        if (null == ttSplashAd) {
            super.onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
        } else {
            // Loaded is reported before the ad is stored; showSplashView then attaches it at once
            // unless it was fetched only.
            super.onZjAdLoaded();
            this.splashAd = ttSplashAd;
            this.splashAd.setSplashInteractionListener(this);
            // Only download-type ads get the download listener, and its callbacks here are all
            // empty.
            if (ttSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                ttSplashAd.setDownloadListener(this);
            }
            showSplashView();
        }
    }

    @Override
    public final void onTimeout() {
        super.onZjAdLoadTimeOut();
    }

    @Override
    public final void onAdClicked(View view, int type) {
        super.onZjAdClicked();
    }

    @Override
    public final void onAdShow(View view, int type) {
        super.onZjAdShow();
    }

    @Override
    public final void onAdSkip() {
        // A skip reports dismissal, and the countdown ending reports tick-over; both are separate
        // from the load timeout.
        super.onZjAdDismissed();
    }

    @Override
    public final void onAdTimeOver() {
        super.onZjAdTickOver();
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
}
