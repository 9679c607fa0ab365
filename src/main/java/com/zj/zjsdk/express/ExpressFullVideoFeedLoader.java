/*
 * Loads draw-style express feed ads, renders each one and shows it in a container view. loadAd
 * uses the same loading guard and AdSlot setup as the feed loader, and onError and
 * onNativeExpressAdLoad both clear the flag. On load, every ad is allowed to interrupt video play,
 * given an inline interaction listener and then rendered. A render success replaces the
 * container's contents with that ad's view, so when several ads load, the last one to render stays
 * on screen. Events reach adListener as click, show, exposure and error callbacks.
 */
package com.zj.zjsdk.express;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.adapter.toutiao.AdNativeProvider;
import com.zj.zjsdk.adtypes.express.AbstractExpressFullVideoFeed;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedAd;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：feed流全屏视频广告
 */
public final class ExpressFullVideoFeedLoader extends AbstractExpressFullVideoFeed implements TTAdNative.NativeExpressAdListener{

    private AdNativeProvider sdkManager;
    /**
     * Set when a request is sent and cleared by either SDK callback; while it is set, loadAd does
     * nothing.
     */
    private boolean loading = false;

    public ExpressFullVideoFeedLoader(Activity activity, String posId,ViewGroup viewContainer, ZjSize viewSize, ZjExpressFullVideoFeedListener adListener) {
        super(activity, posId, viewSize, adListener);
        sdkManager = AdNativeProvider.create(activity);
        // A null viewContainer keeps whatever container the superclass set. Rendered views are added
        // to viewContainer, so it must be non-null by the first render success.
        if (viewContainer !=null )this.viewContainer = viewContainer;
    }

    @Override
    public void loadAd() {
        Log.d("test", "ZjExpressFullVideoFeed2.loadAd=");
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        Log.d("test", "ZjExpressFullVideoFeed2.loadAd(count))");
        // Overlapping calls are ignored, not queued.
        if (!loading) {
            Log.d("test", "ZjExpressFullVideoFeed2.loadServerAd(count))");
            // A failed initialization reports error 999985 without setting loading, so a retry
            // stays possible.
            if (!sdkManager.ensureInitialized(activity)){
                if (adListener != null)adListener.onZjAdError(new ZjAdError(999985,"SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
                return;
            }
            loading = true;
            AdSlot.Builder builder = new AdSlot.Builder();
            // A null viewSize falls back to an express view size of 1080 by 1920; the image size
            // is always 640 by 320.
            AdSlot adSlot = builder.setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(viewSize==null?1080:viewSize.getWidth(), viewSize==null?1920:viewSize.getHeight())//请根据广告位的实际尺寸填
                    .setImageAcceptedSize(640,320)
                    .setAdCount(count)
                    .build();
            //调用feed广告异步请求接口
            sdkManager.adNative.loadExpressDrawFeedAd(adSlot,this);
        }

    }

    @Override
    public void onError(int code, String message) {
        loading = false;
        // Errors go straight to adListener here, whereas ExpressFeedFullVideoLoader routes them
        // through the superclass.
        if (adListener != null)adListener.onZjAdError(new ZjAdError(code,message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

        loading = false;
        // A null or empty list renders nothing and triggers no callback.
        if (list != null && !list.isEmpty()) {
            List<ZjExpressFullVideoFeedAd> adList = new ArrayList<>();
            for (TTNativeExpressAd ad:list) {
                adList.add(new ExpressFullVideoFeedAdWrapper(ad));

                ad.setCanInterruptVideoPlay(true);
                // This listener is registered directly on the SDK ad, so these events go to
                // adListener without passing through the wrapper.
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null)adListener.onADClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null)adListener.onAdShow();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // The SDK code is replaced by the fixed code 10000; only the message is
                        // kept.
                        if (adListener != null)adListener.onZjAdError(new ZjAdError(10000,msg));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Exposure is reported on render success, before the view is attached;
                        // onAdShow is a separate SDK event.
                        if (adListener != null)adListener.onADExposed();
                        // Clearing the container first keeps exactly one ad view in it, and each
                        // later render success replaces the previous view.
                        viewContainer.removeAllViews();
                        viewContainer.addView(view);

                    }
                });
                // render is called only after the listener is attached, so the render result has
                // somewhere to go.
                ad.render();
            }
        }
    }
}
