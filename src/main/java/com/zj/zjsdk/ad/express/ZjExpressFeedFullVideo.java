/*
 * Picks a full-video feed adapter for the position from config and forwards loadAd and onResume to
 * it. Each adapter built here gets this object as its adapterListener, so its load failures come
 * back through onAdLoadFail. A first failure for an id records it, asks config for the next entry
 * after the failed id and platform, rebuilds the adapter and reloads with the last requested
 * count. A repeat failure for the same id is passed to onZjAdError. With no usable adapter, loadAd
 * and onResume do nothing.
 */
package com.zj.zjsdk.ad.express;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.internal.adapter.callback.AdLoadListener;
import com.zj.zjsdk.adapter.ks.KsExpressFullVideoAdapter;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adtypes.AdEventListener;
import com.zj.zjsdk.adtypes.express.AbstractExpressFeedFullVideo;
import com.zj.zjsdk.core.SdkInitializer;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.express.ExpressFeedFullVideoLoader;
import com.zj.zjsdk.express.fullvideo.nativeunified.NativeFeedFullVideoAd;

import java.util.HashSet;
import java.util.List;

public class ZjExpressFeedFullVideo extends AbstractExpressFeedFullVideo implements AdLoadListener {
    AbstractExpressFeedFullVideo adapter;

    public ZjExpressFeedFullVideo(Activity activity, String posId, ZjExpressFeedFullVideoListener expressFeedFullVideoListener) {
        this(activity, posId, null, expressFeedFullVideoListener);
    }

    public ZjExpressFeedFullVideo(Activity activity, String posId, ZjSize viewSize, ZjExpressFeedFullVideoListener expressFeedFullVideoListener) {
        super(activity, posId, viewSize, expressFeedFullVideoListener);
        Log.d("test", "ZjExpressFullVideoFeed2.gdt.posId="+posId);
        SdkInitializer.ensureInitialized();
        // The first entry for the position; fallback entries come later from executeLoad, keyed by
        // the failed id and platform.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "ExpressFullVideoFeed");
        setAdapter(adConfig, null);
    }

    /**
     * Missing or invalid config, or an id already in errorIdCache, ends in onZjAdError and drops
     * the failed adapter, so the reload does not fetch it again. The error passed in is preferred
     * over the generic one. An unknown platform leaves no adapter, and on a fallback reports the
     * error passed in.
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError adError) {
        adapter = null;
        if (adConfig == null || !adConfig.isValid() ||
                (errorIdCache != null && errorIdCache.contains(adConfig.adId))) {
            if (adError != null) {
                onZjAdError(adError);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            return;
        }
        Log.d("test", "ZjExpressFullVideoFeed2.gdt.adConfig.adID=" + adConfig.adId);

        // Platform keys are compared case-sensitively, and only "gdt", "TT" and "ks" build an
        // adapter; each one gets the entry's adId, this object's viewSize and adListener.
        if (adConfig.platform.equals("gdt")) {
            adapter = new NativeFeedFullVideoAd(activity, adConfig.adId, viewSize, adListener);
        } else if (adConfig.platform.equals("TT")) {
            adapter = new ExpressFeedFullVideoLoader(activity, adConfig.adId, viewSize, adListener);
        }else if (adConfig.platform.equals("ks")) {
            adapter = new KsExpressFullVideoAdapter(activity, adConfig.adId, viewSize, adListener);
        }

        if (adapter != null) {
            // Config params reach only adapters that also implement AdEventListener; other
            // adapters never see them.
            if (AdEventListener.class.isAssignableFrom(adapter.getClass())) {
                ((AdEventListener) adapter).setParams(adConfig.params);
            }
            adapter.setPlatAndId(adConfig.platform, posId);
            // Routes the adapter's load failures to onAdLoadFail below.
            adapter.adapterListener = this;
            adapter.isAdLoading = true;
        }else{
            Log.d("test", "ZjSplashAd.adapter == null");
            if (adError != null) {
                onZjAdError(adError);
            }
        }
    }

    /**
     * Last count asked of loadAd, reused when a fallback adapter is loaded; starts at 1.
     */
    int mCount = 1;

    @Override
    public void loadAd() {
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        // Stored before forwarding, so a later fallback reload asks for the same number even when
        // no adapter is set now.
        mCount = count;
        if (adapter != null) {
            adapter.loadAd(count);
        }
    }

    @Override
    public void onResume(List<ZjExpressFeedFullVideoAd> ads) {
        if (adapter != null) {
            adapter.onResume(ads);
        }
    }

    // Ad ids that already failed, so the fallback config skips them
    HashSet<String> errorIdCache;

    @Override
    public void onAdLoadFail(String callId, String platform, ZjAdError error) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // Keyed by callId: the first failure of an id falls back to another config entry, and a
        // second failure of the same id ends in onZjAdError. Example: id A fails, A is recorded
        // and config yields B; if B then fails, B is recorded and config is asked again after B.
        if (!errorIdCache.contains(callId)) {
            errorIdCache.add(callId);
            executeLoad(callId, platform, error);
            // Runs after executeLoad has replaced the adapter; if setAdapter reported an error and
            // left none, this only stores mCount again and loads nothing.
            loadAd(mCount);
        } else {
            onZjAdError(error);
        }
    }

    private void executeLoad(String callId, String platform, ZjAdError adError) {
        // Passing the failed callId and platform lets config return the entry that follows it.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "ExpressFullVideoFeed", callId, platform);
        setAdapter(adConfig, adError);
    }
}
