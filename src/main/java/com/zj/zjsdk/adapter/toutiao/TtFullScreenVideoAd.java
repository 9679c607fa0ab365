/*
 * Adapts a TT full-screen video ad to the ZJ full-screen callbacks. loadAd builds a slot with a
 * fixed orientation and resets the loaded and cached flags before requesting. The SDK then
 * delivers the ad to onFullScreenVideoAdLoad, which keeps it and attaches this object as its
 * interaction listener, and showAd plays it on the activity given at construction. Show, bar
 * click, close and completion are forwarded as ZJ events, while skipping is not forwarded.
 */
package com.zj.zjsdk.adapter.toutiao;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.adtypes.AdEventListener;
import com.zj.zjsdk.adtypes.FullScreenVideoAdBase;

import org.json.JSONObject;

public class TtFullScreenVideoAd extends FullScreenVideoAdBase implements
        TTAdNative.FullScreenVideoAdListener,
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener,
        AdEventListener {
    private static final String TAG = TtFullScreenVideoAd.class.getSimpleName();
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Set to true by the constructor and not changed afterwards, so loadAd always adds the express
     * view size and image size.
     */
    private boolean expressMode = false;
    private boolean loaded = false;
    private boolean cached = false;

    private int orientation = TTAdConstant.VERTICAL;
    private AdNativeProvider adHolder;

    public TtFullScreenVideoAd(Activity activity, final String posId,
                               ZjFullScreenVideoAdListener listener) {
        super(activity, posId, listener);
        adHolder = AdNativeProvider.create(activity);
        expressMode = true;
    }

    /**
     * Only stores params; no key is read, so nothing here changes the slot.
     */
    @Override
    public final void setExtendParams(JSONObject params) {
        this.params = params;
        try {
            Log.i(TAG, "setExtendParams");
        } catch (Exception ignored) {

        }
    }

    @Override
    public void loadAd() {
        // Reports an error when the loader is not ready yet.
        if (!adHolder.ensureInitialized(activity)) {
            // Initialization not finished yet is reported as error 999985, and no request is made.
            super.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true);

        if (expressMode) {
            builder.setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920);
        }

        AdSlot adSlot = builder.setOrientation(orientation).build();

        loaded = false;
        cached = false;
        adHolder.adNative.loadFullScreenVideoAd(adSlot, this);
    }

    @Override
    public void showAd() {
        // A showAd call before onFullScreenVideoAdLoad has delivered an ad reports not-loaded
        // instead of playing.
        if (fullScreenAd == null) {
            zjAdNotLoaded();
            return;
        }
        // The reference is kept after showing, so a later showAd call passes the same ad object to
        // the SDK again.
        fullScreenAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void onError(int code, String message) {
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        cached = false;
        loaded = true;
        fullScreenAd = ad;
        // The listener is attached before onZjAdLoaded, so a show started from inside the loaded
        // callback already reports to this object.
        fullScreenAd.setFullScreenVideoAdInteractionListener(this);
        onZjAdLoaded();
    }

    @Override
    public void onFullScreenVideoCached() {
        // Caching is reported as its own event after loading; loadAd clears this flag for each new
        // request.
        cached = true;
        onZjAdVideoCached();
    }

    @Override
    public void onAdShow() {
        onZjAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        onZjAdClicked();
    }

    @Override
    public void onAdClose() {
        onZjAdClosed();
    }

    @Override
    public void onVideoComplete() {
        onZjAdVideoComplete();
    }

    /**
     * Skipping sends no ZJ event; only onAdClose reports the end of the ad.
     */
    @Override
    public void onSkippedVideo() {

    }
}
