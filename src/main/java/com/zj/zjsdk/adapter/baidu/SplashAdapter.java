/*
 * Adapts a Baidu SplashAd to the SDK splash base class. Each fetch or show builds a new SplashAd
 * with this object as its listener. fetchAndShowIn and showAd build it in the given container, and
 * fetchAdOnly builds it with a null container. Baidu callbacks map to the onZjAd* events, and a
 * landing-page close is ignored.
 */
package com.zj.zjsdk.adapter.baidu;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adtypes.BaseSplashAd;

public final class SplashAdapter extends BaseSplashAd implements SplashLpCloseListener {
    private SplashAd splashAd;

    public SplashAdapter(Activity activity, ZjSplashAdListener adListener, String posId, int fetchDelay) {
        super(activity, adListener, posId, fetchDelay);
    }

    @Override
    public final void fetchAndShowIn(ViewGroup container) {
        // The base-class call runs first, and the Baidu ad is then built in the same container.
        super.fetchAndShowIn(container);
        loadSplashAd(container);
    }

    @Override
    public final void fetchAdOnly() {
        super.fetchAdOnly();
        loadSplashAd(null);
    }

    private void loadSplashAd(ViewGroup container) {
        // splashAd is replaced on every call, and the previous object is dropped.
        splashAd = new SplashAd(activity, container, this, posId, true, null);
    }

    @Override
    public final void showAd(ViewGroup container) {
        // The fetched splash was built without a container, so a new SplashAd is built in this one.
        super.fetchAndShowIn(container);
        loadSplashAd(container);
    }

    @Override
    public void onAdDismissed() {
        super.onZjAdDismissed();
    }

    @Override
    public void onAdFailed(String reason) {
        super.onZjAdError(new ZjAdError(10000, reason));
    }

    @Override
    public void onAdPresent() {
        super.onZjAdShow();
    }

    @Override
    public void onAdClick() {
        super.onZjAdClicked();
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onADLoaded() {
        super.onZjAdLoaded();
    }
}
