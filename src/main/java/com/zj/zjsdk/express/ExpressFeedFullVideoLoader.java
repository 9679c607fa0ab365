/*
 * Requests draw-style express feed ads from the ad SDK and returns them to the listener as wrapped
 * full-video feed ads. loadAd builds an AdSlot from the position id and view size, then starts an
 * asynchronous request with this object as the callback. The SDK answers through
 * onNativeExpressAdLoad or onError. The loading flag is set before the request and cleared in both
 * callbacks, so repeat loadAd calls do nothing while a request is pending.
 */
package com.zj.zjsdk.express;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.adapter.toutiao.AdNativeProvider;
import com.zj.zjsdk.adtypes.express.AbstractExpressFeedFullVideo;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：feed流全屏视频广告
 */
public final class ExpressFeedFullVideoLoader extends AbstractExpressFeedFullVideo implements TTAdNative.NativeExpressAdListener{

    private AdNativeProvider sdkManager;
    /**
     * True from the moment a request is sent until either SDK callback arrives.
     */
    private boolean loading = false;

    public ExpressFeedFullVideoLoader(Activity activity, String posId, ZjSize viewSize, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, viewSize, adListener);
        sdkManager = AdNativeProvider.create(activity);
    }

    @Override
    public void loadAd() {
        // Defaults to requesting a single ad.
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        // A call made while a request is pending is dropped silently, and no listener callback
        // fires.
        if (!loading) {
            Log.d("test", "ZjExpressFullVideoFeed2.loadServerAd(count))");
            // If initialization is not ready, the listener gets error 999985 and loading stays
            // false, so a later call can retry.
            if (!sdkManager.ensureInitialized(activity)){
                if (adListener != null)adListener.onZjAdError(new ZjAdError(999985,"SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
                return;
            }
            loading = true;
            AdSlot.Builder builder = new AdSlot.Builder();
            // With a null viewSize the express view size falls back to 1080 by 1920; count is
            // passed to the SDK unchecked.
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
        // Errors are routed through the superclass's onZjAdError, not through adListener directly.
        super.onZjAdError(new ZjAdError(code,message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

        loading = false;
        // A null or empty result clears loading but notifies no one.
        if (list != null && !list.isEmpty()) {
            List<ZjExpressFeedFullVideoAd> adList = new ArrayList<>();
            for (TTNativeExpressAd ad:list) {
                adList.add(new FeedFullVideoAdWrapper(ad));
            }
            // The superclass is told about the load before the listener receives the wrapped list.
            super.onZjAdLoaded();
            if (adListener != null)adListener.onZjFeedFullVideoLoad(adList);
        }
    }
}
