/*
 * Connects one Kuaishou splash request to the base splash class. Loading goes through the Kuaishou
 * load manager with this object as the listener, and the loaded ad's view is put into the
 * container given by fetchAndShowIn or showAd. Each Kuaishou load, error and interaction callback
 * maps to one base onZjAd* method, which forwards it to the app's splash listener and, for some
 * events, logs it.
 */
package com.zj.zjsdk.adapter.ks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adtypes.BaseSplashAd;

/**
 * Kuaishou splash adapter. It supports fetch-only mode, which loads now and shows later through
 * showAd, and fetch-and-show mode.
 */
public final class KsSplashAdapter extends BaseSplashAd
        implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * Null until a load succeeds, so showAd before that attaches nothing and reports nothing.
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdapter(Activity activity, ZjSplashAdListener listener, String posId, int fetchTimeOut) {
        super(activity, listener, posId, fetchTimeOut);
    }

    /**
     * The platform takes its code id as a number; one that is not a number becomes 0, which the
     * platform answers with its own error.
     */
    static long toCodeId(String posId) {
        try {
            // For example, "12345" gives 12345, while "abc" or a value beyond the long range gives
            // 0.
            return Long.parseLong(posId);
        } catch (Exception e) {
            return 0;
        }
    }

    private void loadSplashAd() {
        // Always asks for a single ad.
        KsScene scene = new KsScene.Builder(toCodeId(this.posId)).adNum(1).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, this);
    }

    /**
     * Needs a loaded splashAd. The view is made and attached only when not fetch-only, a container
     * exists and the activity is not finishing.
     */
    private void showSplashView() {
        if (!isFetchAdOnly && splashAd != null && container != null && !activity.isFinishing()) {
            View view = splashAd.getView(activity, this);
            // Cleared first, so a second call replaces the view instead of adding another one.
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public final void fetchAdOnly() {
        // The base call sets fetch-only first, so when the load answers, showSplashView holds the
        // view back.
        super.fetchAdOnly();
        loadSplashAd();
    }

    @Override
    public final void fetchAndShowIn(ViewGroup container) {
        // The base call runs before loading because onSplashScreenAdLoad reads container and
        // isFetchAdOnly.
        super.fetchAndShowIn(container);
        loadSplashAd();
    }

    @Override
    public final void showAd(ViewGroup container) {
        // Takes the container and clears fetch-only, then shows the already loaded ad without a
        // new request.
        super.fetchAndShowIn(container);
        showSplashView();
    }

    @Override
    public final void onError(int code, String msg) {
        super.onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public final void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        if (null == ksSplashScreenAd) {
            // A load callback with no ad reaches the base as an error with code 99879.
            super.onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
        } else {
            // The base forwards the load and clears isAdLoading before the ad is stored and shown,
            // so errors during showing go to the app's listener.
            super.onZjAdLoaded();
            this.splashAd = ksSplashScreenAd;
            // Shows at once unless fetch-only; in that mode the view waits for showAd.
            showSplashView();
        }
    }

    @Override
    public final void onAdClicked() {
        super.onZjAdClicked();
    }

    @Override
    public final void onAdShowError(int code, String extra) {
        // A show failure reaches the app as an ordinary error, with the platform's extra text as
        // its message.
        super.onZjAdError(new ZjAdError(code, extra));
    }

    /**
     * The countdown ending and a skip are reported as separate events.
     */
    @Override
    public final void onAdShowEnd() {
        super.onZjAdTickOver();
    }

    @Override
    public final void onAdShowStart() {
        super.onZjAdShow();
    }

    @Override
    public final void onSkippedAd() {
        super.onZjAdDismissed();
    }
}
