/*
 * Loads one unified native ad at a time through NativeUnifiedAD. The constructor sets its video
 * duration limits from GdtAdConfig, automatic play and SDK-rendered containers. loadAd is guarded
 * by the loading flag and destroys the previous ad data before requesting. onADLoaded posts the
 * first result to AdLoadHandler, which wraps it in GdtNativeAdData and ZjNativeAdData and calls
 * onZjNativeAdLoaded. Failures and empty results go to onZjAdError. Both callbacks clear loading.
 */
package com.zj.zjsdk.express.fullvideo.nativeunified;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.video.GdtAdConfig;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.nativead.adapter.BaseNativeAd;

import java.util.List;

/**
 * 非模板信息流广告封装
 */
public final class GdtNativeAd extends BaseNativeAd implements NativeADUnifiedListener {

    protected NativeUnifiedAD nativeAd;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * object.
     */
    protected AdLoadHandler handler = new AdLoadHandler();
    protected ZjNativeAdData adData;
    /**
     * True from the request until onADLoaded or onNoAD; calls to loadAd in the meantime are
     * ignored.
     */
    protected boolean loading;

    public GdtNativeAd(Activity activity, String posId, ZjNativeAdListener adListener) {
        super(activity, posId, adListener);
        Log.d("gdt", "nativead.posId==" + this.posId);
        this.nativeAd = new NativeUnifiedAD(this.activity, this.posId, this);
        this.nativeAd.setMinVideoDuration(GdtAdConfig.minVideoDuration);
        this.nativeAd.setMaxVideoDuration(GdtAdConfig.maxVideoDuration);
        this.nativeAd.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        this.nativeAd.setVideoADContainerRender(VideoOption.VideoADContainerRender.SDK);
    }

    @Override
    public void loadAd() {
        if (!loading) {
            if (adData != null) {
                // Releases the previous ad's resources before a new one can replace it; adData
                // keeps pointing at the destroyed object until the handler assigns the new one.
                adData.destroy();
            }
            loading = true;
            // Requests a single ad, and onADLoaded uses only the first element of the list.
            nativeAd.loadData(1);
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        loading = false;
        // A null or empty list is reported as an error.
        if (list != null && list.size() > 0) {
            // Passes the item through the handler, so wrapping and the loaded callback run on the
            // handler's thread rather than inside the SDK callback.
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = list.get(0);
            handler.sendMessage(msg);
        } else {
            super.onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        loading = false;
        super.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    protected final class AdLoadHandler extends Handler {

        public AdLoadHandler() {

        }

        /**
         * Only message what 0 is handled, and its obj must be a NativeUnifiedADData; other values
         * are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    NativeUnifiedADData nativeAdData = (NativeUnifiedADData) msg.obj;
                    GdtNativeAdData gdtAdData = new GdtNativeAdData(nativeAdData);
                    adData = new ZjNativeAdData(gdtAdData);
                    onZjNativeAdLoaded(adData);
                    break;
            }
        }
    }
}
