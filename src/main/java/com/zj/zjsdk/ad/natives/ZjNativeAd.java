/*
 * Builds a native ad adapter for the position from config and forwards loadAd to it. Only the
 * "gdt" platform gets an adapter here; any other key leaves none. The adapter reports failures to
 * onAdLoadFail, which records the failed id, asks config for the next entry after it, rebuilds the
 * adapter and loads it at once. A repeat failure of the same id goes to onZjAdError, and a missing
 * or invalid config at construction is reported as the generic 999999 error.
 */
package com.zj.zjsdk.ad.natives;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.internal.adapter.callback.AdLoadListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.adtypes.AdEventListener;
import com.zj.zjsdk.core.SdkInitializer;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.express.fullvideo.nativeunified.GdtNativeAd;
import com.zj.zjsdk.nativead.adapter.BaseNativeAd;

import java.util.HashSet;

public class ZjNativeAd extends BaseNativeAd implements AdLoadListener {

    private BaseNativeAd adapter;

    public ZjNativeAd(Activity activity, String posId, ZjNativeAdListener listener) {
        super(activity, posId, listener);
        SdkInitializer.ensureInitialized();
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "NativeAd");
        // Validity is checked here and again in setAdapter; both paths report the same generic
        // error for a bad first entry.
        if (adConfig != null && adConfig.isValid()) {
            setAdapter(adConfig, null);
        } else {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    /**
     * Missing or invalid config, or an id already in errorIdCache, ends in onZjAdError and drops
     * the failed adapter, so the fallback does not load it again. The error passed in is preferred
     * over the generic one. A platform without an adapter leaves none, and on a fallback reports
     * the error passed in.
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

        Log.d("gdt", "nativead.adConfig.platform==" +adConfig.platform+adConfig.adId);

        if (adConfig.platform.equals("gdt")) {
            adapter = new GdtNativeAd(activity, adConfig.adId, listener);

        }else if (adConfig.platform.equals("TT")) {
        }

        if (adapter != null) {
            if (AdEventListener.class.isAssignableFrom(adapter.getClass())) {
                ((AdEventListener) adapter).setParams(adConfig.params);
            }

            adapter.setPlatAndId(adConfig.platform, posId);
            // Routes the adapter's load failures back to onAdLoadFail.
            adapter.adapterListener = this;
            adapter.isAdLoading = true;
        }else{
            Log.d("test", "ZjSplashAd.adapter == null");
            // On the first build adError is null, so a platform without an adapter ends silently
            // and loadAd does nothing.
            if (adError != null) {
                onZjAdError(adError);
            }
        }
    }

    @Override
    public void loadAd() {
        if (adapter != null) {
            adapter.loadAd();
        }
    }

    // Ad ids that already failed, so the fallback config skips them
    HashSet<String> errorIdCache;

    @Override
    public void onAdLoadFail(String callId, String platform, ZjAdError error) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // The first failure of a callId triggers a fallback; a second failure of the same id is
        // final. Example: id A fails and config returns B; if B fails too, config is asked for the
        // entry after B.
        if (!errorIdCache.contains(callId)) {
            errorIdCache.add(callId);
            executeLoad(callId, platform, error);
        } else {
            onZjAdError(error);
        }
    }

    private void executeLoad(String callId, String platform, ZjAdError adError) {
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "NativeAd", callId, platform);
        setAdapter(adConfig, adError);
        // Loads the fallback at once, whereas the first adapter waits for the caller's loadAd.
        if (adapter != null) {
            adapter.loadAd();
        }
    }
}
