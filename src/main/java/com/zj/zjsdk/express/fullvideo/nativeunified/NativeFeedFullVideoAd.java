/*
 * Wraps the GDT unified native ad loader as a full-screen feed video source that hands back one
 * view item per ad. The constructor configures a NativeUnifiedAD with this class as its listener.
 * loadAd starts a request, and the SDK answers through onADLoaded or onNoAD. On success each
 * NativeUnifiedADData is wrapped in a NativeFeedFullVideoItem, which inflates and binds its own
 * views. The loading flag is shared by the load and callback paths and keeps a second request from
 * starting while one is pending.
 */
package com.zj.zjsdk.express.fullvideo.nativeunified;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.adtypes.express.AbstractExpressFeedFullVideo;
import com.zj.zjsdk.ad.video.GdtAdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * description ： 广点通全屏Feed 视频 （使用自渲染类型模板渲染广告）<br>
 */
public final class NativeFeedFullVideoAd extends AbstractExpressFeedFullVideo implements NativeADUnifiedListener {

    String logTag = "test";

    protected int adCount = 1;
    protected NativeUnifiedAD unifiedAd;

    protected ZjNativeAdData nativeAd;
    protected boolean loading;

    public NativeFeedFullVideoAd(Activity activity, String posId, ZjSize adSize, ZjExpressFeedFullVideoListener listener) {
        super(activity, posId, adSize, listener);
        unifiedAd = new NativeUnifiedAD(this.activity, this.posId, this);
        unifiedAd.setMinVideoDuration(GdtAdConfig.minVideoDuration);
        unifiedAd.setMaxVideoDuration(GdtAdConfig.maxVideoDuration);
        unifiedAd.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        unifiedAd.setVideoADContainerRender(VideoOption.VideoADContainerRender.SDK);
    }

    @Override
    public final void loadAd() {
        // A call made while a request is pending is dropped, not queued; loading is cleared only
        // by onADLoaded or onNoAD.
        if (!loading) {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            loading = true;
            unifiedAd.loadData(adCount);
        }
    }

    @Override
    public final void loadAd(int adCount) {
        // The count is stored even when loadAd then does nothing because a load is pending. For
        // example, loadAd(3) during a pending load leaves no new request, but the next loadAd()
        // asks for 3 ads.
        this.adCount = adCount;
        loadAd();
    }

    /**
     * Feed广告数据拉取成功
     */
    @Override
    public final void onADLoaded(List<NativeUnifiedADData> ads) {
        loading = false;
        // A null or empty list ends here as an error.
        if (null == ads || ads.isEmpty()) {
            onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
            return;
        }
        // Each item is built here on the callback's thread, and each item's constructor inflates
        // its layout and starts its ad.
        List<ZjExpressFeedFullVideoAd> adList = new ArrayList<>();
        for (NativeUnifiedADData adData : ads) {
            adList.add(new NativeFeedFullVideoItem(activity, adData));
        }
        // The base-class loaded notification runs before the listener receives the item list.
        onZjAdLoaded();
        if (adListener != null) {
            adListener.onZjFeedFullVideoLoad(adList);
        }
    }

    /**
     * 广告加载失败
     */
    @Override
    public final void onNoAD(AdError error) {
        loading = false;
        onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public final void onResume(List<ZjExpressFeedFullVideoAd> adList) {
        // Null entries are skipped; every other item resumes its own ad data.
        for (ZjExpressFeedFullVideoAd ad : adList) {
            if (null != ad) {
                ad.onResume();
            }
        }
    }
}
