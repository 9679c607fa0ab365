/*
 * Adapts a TT native express ad to the ZJ native express callbacks and places the rendered view in
 * a container supplied by the caller. loadAd empties the container and requests one ad with an
 * accepted size of 350 by 0 dp. onNativeExpressAdLoad reports loaded, attaches the listeners and
 * renders, and onRenderSuccess swaps the view in. API errors and dislike choices also empty the
 * container before their events.
 */
package com.zj.zjsdk.adapter.toutiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adtypes.NativeExpressAdBase;

import java.util.List;

public class TtNativeExpressAd extends NativeExpressAdBase implements
        TTAdDislike.DislikeInteractionCallback,
        TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.ExpressAdInteractionListener {
    private static final String TAG = TtNativeExpressAd.class.getSimpleName();
    private TTNativeExpressAd expressAd;
    private long loadTime;
    private AdNativeProvider adHolder;

    public TtNativeExpressAd(Activity activity, final String posId,
                             ZjNativeExpressAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
        adHolder = AdNativeProvider.create(activity);
    }

    /**
     * Removes views only when the container exists and has children, so it is safe to call with no
     * container.
     */
    private void clearContainer() {
        if (null != this.container && this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }
    }

    @Override
    public void loadAd() {
        // Cleared before loading, so a previous ad does not stay visible while the new one loads
        // or fails.
        clearContainer();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 0) //期望模板广告view的size,单位dp
                .build();
        adHolder.adNative.loadNativeExpressAd(adSlot, this);
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }

    @Override
    public void onError(int code, String message) {
        // Empties the container before reporting, so no stale ad is left in view alongside the
        // error.
        clearContainer();
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list is reported as an error.
        if (null != list && list.size() != 0) {
            // Loaded is reported before rendering, so onRenderFail can still follow it.
            onZjAdLoaded();
            expressAd = list.get(0);
            expressAd.setExpressInteractionListener(this);
            //设置dislike弹窗
            expressAd.setDislikeCallback(activity, this);
            loadTime = System.currentTimeMillis();
            expressAd.render();
        } else {
            onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clearing first keeps a single ad view if a render success arrives more than once.
        clearContainer();
        container.addView(view);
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
    public void onSelected(int position, String value) {
        // A dislike choice removes the ad and reports it closed; onCancel and onRefuse change
        // nothing.
        clearContainer();
        onZjAdClosed();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }
}
