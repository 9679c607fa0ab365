/*
 * Requests draw feed ads from the SDK and delivers them as wrapped native full-video feed ads.
 * loadAd checks the loading flag and SDK initialization, then sends an asynchronous request with
 * this object as the callback. onDrawFeedAdLoad wraps each returned ad, and onError converts the
 * failure to a ZjAdError. Both callbacks clear loading, so the next loadAd call can proceed.
 */
package com.zj.zjsdk.nativead;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.zj.zjsdk.adapter.toutiao.AdNativeProvider;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedAd;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedListener;
import com.zj.zjsdk.nativead.adapter.AbstractNativeFullVideoFeed;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：全屏视频
 */
public final class NativeFullVideoFeedLoader extends AbstractNativeFullVideoFeed implements TTAdNative.DrawFeedAdListener {

    private AdNativeProvider sdkManager;
    /**
     * Set when a request is sent and cleared by either callback.
     */
    private boolean loading = false;//判断是否正在加载，加载中不重复请求

    public NativeFullVideoFeedLoader(Activity activity, String posId, ZjNativeFullVideoFeedListener adListener) {
        super(activity, posId, adListener);
        sdkManager = AdNativeProvider.create(activity);
    }

    @Override
    public void loadAd() {
        // Defaults to requesting a single ad.
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        if (!loading) {
            // If initialization is not ready, error 999985 is reported and loading stays false, so
            // a later call can retry.
            if (!sdkManager.ensureInitialized(activity)){
                if (adListener != null)adListener.onZjAdError(new ZjAdError(999985,"SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
                return;
            }
            loading = true;
            Log.i("test","onZjAdError.posId="+posId);
            AdSlot.Builder builder = new AdSlot.Builder();
            // Only the image size is set, fixed at 1080 by 1920, and count is passed to the SDK
            // unchecked.
            AdSlot adSlot = builder.setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080,1920)
                    .setAdCount(count)
                    .build();
            //调用draw feed广告异步请求接口
            sdkManager.adNative.loadDrawFeedAd(adSlot,this);
        }

    }

    /**
     * 加载成功 回调
     */
    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {

        loading = false;
        // A null or empty list clears loading but calls no listener.
        if (list != null && !list.isEmpty()) {
            List<ZjNativeFullVideoFeedAd> adList = new ArrayList<>();
            for (TTDrawFeedAd ad:list) {
                adList.add(new NativeFullVideoFeedAdWrapper(ad));
            }
            if (adListener != null)adListener.onZjNativeFullVideoFeedAdDataLoaded(adList);
        }

    }

    @Override
    public void onError(int code, String message) {
        // loading is cleared before reporting, so the listener can call loadAd again from inside
        // onZjAdError.
        loading = false;
        if (adListener != null)adListener.onZjAdError(new ZjAdError(code,message));
    }



}
