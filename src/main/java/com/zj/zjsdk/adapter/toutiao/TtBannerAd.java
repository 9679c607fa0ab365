/*
 * Adapts a TT express banner to the ZJ banner callbacks. loadAD requests one ad sized to the
 * screen width and half the configured height. The SDK then calls onNativeExpressAdLoad, which
 * sets the carousel interval and starts rendering, and onRenderSuccess swaps the rendered view
 * into bannerContainer. Clicks, impressions and dislike choices map to the base class's onZjAd
 * events, while SDK errors, render failures and an empty result become ZjAdError reports.
 */
package com.zj.zjsdk.adapter.toutiao;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.adtypes.AdEventListener;
import com.zj.zjsdk.adtypes.BannerAdBase;
import com.zj.zjsdk.splash.DisplayUtils;

import java.util.List;

import org.json.JSONObject;

public class TtBannerAd extends BannerAdBase implements
        TTAdDislike.DislikeInteractionCallback,
        TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.ExpressAdInteractionListener,
        AdEventListener {
    private static final String TAG = TtBannerAd.class.getSimpleName();
    private TTNativeExpressAd expressAd;
    /**
     * Default height, overridden by size_h in setExtendParams; only half of it reaches the ad
     * slot.
     */
    private float width = 600;
    private float height = 300;
    private boolean carousel;
    private boolean adLoaded = false;
    private long loadTime = 0;
    /**
     * Created in the constructor, but it may hold no loader until the SDK has been initialized.
     */
    private AdNativeProvider adHolder;

    public TtBannerAd(Activity activity, final String posId, ZjBannerAdListener listener) {
        this(activity, posId, listener, null);
    }

    public TtBannerAd(Activity activity, final String posId, ZjBannerAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
        adHolder = AdNativeProvider.create(activity);
    }

    /**
     * Keys are read in order, and the first missing or mistyped key skips the rest. For example, a
     * missing "size_h" keeps height at 300 while width is already updated. Null params leave all
     * defaults.
     */
    @Override
    public final void setExtendParams(JSONObject params) {
        this.params = params;
        try {
            width = this.params.getInt("size_w");
            height = this.params.getInt("size_h");
            carousel = this.params.getBoolean("isCarousel");
            Log.i(TAG, "setExtendParams");
        } catch (Exception ignored) {

        }
    }

    @Override
    public void loadAD() {
        // Without a container there is nowhere to put the rendered view, so the load is skipped
        // with no callback at all.
        if (null != bannerContainer) {
            // When the loader is not ready, error 999985 is reported and no request is sent.
            if (!adHolder.ensureInitialized(activity)) {
                super.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
                return;
            }

            // Width follows the screen and height is half the configured value, e.g. the default
            // 300 gives 150, and size_h 400 gives 200.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(DisplayUtils.getScreenWidth(activity), height / 2)
                    .setImageAcceptedSize(640, 320)
                    .build();

            adHolder.adNative.loadBannerExpressAd(adSlot, this);
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        onZjAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        onZjAdShow();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int code, String message) {
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (null != list && list.size() != 0) {
            // Loaded is reported before rendering starts, so onRenderFail can still follow a
            // loaded event.
            onZjAdLoaded();
            expressAd = list.get(0);
            // The interval is refreshInterval seconds, floored at 3 and converted to milliseconds:
            // 0 or 2 gives 3000, 10 gives 10000.
            expressAd.setSlideIntervalTime((refreshInterval < 3 ? 3 : refreshInterval) * 1000);
            expressAd.setExpressInteractionListener(this);
            //设置dislike弹窗
            expressAd.setDislikeCallback(activity, this);
            loadTime = System.currentTimeMillis();
            expressAd.render();

            if (expressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            }
        } else {
            super.onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
        }
    }

    @Override
    public void onRefuse() {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        super.onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clearing first keeps a single banner view in the container if a render success arrives
        // again, e.g. after another loadAD.
        bannerContainer.removeAllViews();
        bannerContainer.addView(view);
    }

    @Override
    public void onSelected(int position, String value) {
        // A dislike choice removes the banner and reports it closed; onCancel and onRefuse change
        // nothing.
        bannerContainer.removeAllViews();
        onZjAdClosed();
    }

    @Override
    public void setRefresh(int second) {
        super.setRefresh(second);
    }
}
