/*
 * Adapts a TT express interstitial to the ZJ interstitial callbacks. setExtendParams picks a dp
 * size from a scale string, loadAd requests one ad of that size, onNativeExpressAdLoad keeps it
 * and starts rendering, and onRenderSuccess marks it loaded. The loaded and shown flags, reset by
 * each loadAd, gate showAd, so an ad is shown at most once per load and only after it has
 * rendered. Download callbacks are accepted but do nothing.
 */
package com.zj.zjsdk.adapter.toutiao;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.adtypes.AdEventListener;
import com.zj.zjsdk.adtypes.InterstitialAdBase;

import java.util.List;

import org.json.JSONObject;

public class TtInterstitialAd extends InterstitialAdBase implements
        TTAdNative.NativeExpressAdListener,
        TTAppDownloadListener,
        TTNativeExpressAd.AdInteractionListener,
        AdEventListener {
    private static final String TAG = TtInterstitialAd.class.getSimpleName();
    private TTNativeExpressAd interstitialAd;
    /**
     * Default 300 by 300 dp, kept when setExtendParams is never called or throws before assigning.
     */
    private float width = 300;
    private float height = 300;
    private boolean loaded, shown;
    private long loadTime;
    private AdNativeProvider adHolder;

    public TtInterstitialAd(Activity activity, final String posId, ZjInterstitialAdListener listener) {
        super(activity, posId, listener);
        adHolder = AdNativeProvider.create(activity);
    }

    @Override
    public final void setExtendParams(JSONObject params) {
        this.params = params;
        try {
            // Null params or a missing scale key throws and keeps the previous size; 2:3 gives
            // 300x450, 3:2 gives 450x300, and any other value such as 1:1 gives 300x300.
            final String scale = this.params.getString("scale");
            if (scale.equals("2:3")) {
                width = 300;
                height = 450;
            } else if (scale.equals("3:2")) {
                width = 450;
                height = 300;
            } else {
                width = 300;
                height = 300;
            }

            Log.i(TAG, "setExtendParams");
        } catch (Exception ignored) {

        }
    }

    @Override
    public void loadAd() {
        // Reports an error when the loader is not ready.
        if (!adHolder.ensureInitialized(activity)) {
            // Initialization not finished yet is reported as error 999985 before any flag is
            // touched.
            onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }

        // Reset before the request, so showAd refuses until this new ad has rendered, even while
        // an older ad object is still held.
        loaded = false;
        shown = false;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        adHolder.adNative.loadInteractionExpressAd(adSlot, this);
    }

    @Override
    public void showAd(Activity act) {
        // Three outcomes: an ad that is loaded and not shown is played, a loaded ad already shown
        // reports has-shown, and anything else reports not-loaded.
        if (null != interstitialAd && loaded) {
            if (!shown) {
                // Set before the SDK call, so a second showAd made before onAdShow arrives is
                // refused.
                shown = true;
                interstitialAd.showInteractionExpressAd(act);
            } else {
                zjAdHasShown(); //广告已经显示
            }
        } else {
            zjAdNotLoaded(); //广告还未加载好,show()方法无效
        }
    }

    @Override
    public void showAd() {
        // Uses the activity given at construction.
        showAd(activity);
    }

    @Override
    public void showAsPopup() {
        // Popup display takes the same path as showAd.
        showAd();
    }

    @Override
    public void onError(int code, String message) {
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (null != list && list.size() != 0) {
            // onZjAdLoaded fires once the ad has rendered, in onRenderSuccess.
            interstitialAd = list.get(0);
            interstitialAd.setExpressInteractionListener(this);
            loadTime = System.currentTimeMillis();
            // Only download-type ads get the download listener, and every download callback in
            // this class is empty.
            if (interstitialAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                interstitialAd.setDownloadListener(this);
            }
            interstitialAd.render();
        } else {
            onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Makes the ad showable; without this flag showAd reports not-loaded even though
        // interstitialAd is already set.
        loaded = true;
        onZjAdLoaded();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onAdClicked(View view, int type) {
        onZjAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        // Sets shown on the SDK's impression as well, so the flag is true whenever an impression
        // has been reported for this load.
        shown = true;
        onZjAdShow();
    }

    @Override
    public void onAdDismiss() {
        // Dismissal only reports closed; the ad reference and flags stay until the next loadAd.
        onZjAdClosed();
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }
}
