package com.zj.zjsdk.ad;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.internal.adapter.callback.AdLoadListener;
import com.zj.zjsdk.adapter.ks.KsSplashAdapter;
import com.zj.zjsdk.ad.video.GdtSplashAd;
import com.zj.zjsdk.adapter.baidu.SplashAdapter;
import com.zj.zjsdk.adapter.toutiao.TtSplashAd;
import com.zj.zjsdk.adtypes.BaseSplashAd;
import com.zj.zjsdk.core.SdkInitializer;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

/**
 * Routes one splash position to a single platform adapter chosen by config. The adapter reports
 * load failures back through this class as its AdLoadListener, which retries once per failed id
 * with the next config entry.
 */
public class ZjSplashAd extends BaseSplashAd implements AdLoadListener {
    private static final String TAG = ZjSplashAd.class.getSimpleName();
    private BaseSplashAd adapter;
    ViewGroup adContainer;

    public ZjSplashAd(Activity activity, ZjSplashAdListener listener, String posId, int fetchTimeOut) {
        super(activity, listener, posId, fetchTimeOut);
        // The SDK has to be initialized before the config lookup below.
        SdkInitializer.ensureInitialized();
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "SplashAD");
        // Stays null until fetchAndShowIn or showAd supplies a container. A fallback load reuses
        // whatever was stored last.
        adContainer = null;
        setAdapter(adConfig, null);
    }

    /**
     * Reports an error instead of building an adapter when the config is missing, invalid or names
     * an id already in errorIdCache, and drops the failed adapter so executeLoad does not fetch it
     * again. A passed-in error wins over the generic one. Platform keys
     * are compared case-sensitively; an unrecognised key leaves no adapter, and on a fallback
     * reports the passed-in error.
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

        Log.i(TAG, adConfig.platform);
        Log.i(TAG, adConfig.adId);

        if (adConfig.platform.equals("gdt")) {
            Log.d("test", "ZjSplashAd.gdt");
            adapter = new GdtSplashAd(activity, adListener, adConfig.adId, fetchTimeOut);
        } else if (adConfig.platform.equals("TT")) {
            Log.d("test", "ZjSplashAd.TT");
            adapter = new TtSplashAd(activity, adListener, adConfig.adId, fetchTimeOut);
        } else if(adConfig.platform.equals("ks")){
            Log.d("test", "ZjSplashAd.ks");
            adapter = new KsSplashAdapter(activity, adListener, adConfig.adId, fetchTimeOut);
        } else if(adConfig.platform.equals("BD")){
            Log.d("test", "ZjSplashAd.bd");
            adapter = new SplashAdapter(activity, adListener, adConfig.adId, fetchTimeOut);
        }

        // The listener and loading flag are set before any fetch, so a failed load reaches
        // onAdLoadFail.
        if(adapter != null) {
            adapter.setPlatAndId(adConfig.platform, posId);
            adapter.adapterListener = this;
            adapter.isAdLoading = true;
        }else{
            Log.d("test", "ZjSplashAd.adapter == null");
            if (adError != null) {
                onZjAdError(adError);
            }
        }
    }

    @Override
    public void fetchAndShowIn(ViewGroup viewGroup) {
        // Kept so that executeLoad can show the fallback adapter in the same container.
        this.adContainer = viewGroup;
        if (adapter != null) {
            adapter.fetchAndShowIn(viewGroup);
        }
    }

    @Override
    public void fetchAdOnly() {
        if (adapter != null) {
            adapter.fetchAdOnly();
        }
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        this.adContainer = viewGroup;
        if (adapter != null) {
            adapter.showAd(viewGroup);
        }
    }

    @Override
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        return adapter != null ? (adapter.hasAllPermissionsGranted(requestCode, grantResults)) : false;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkAndRequestPermission() {
        return adapter != null ? adapter.checkAndRequestPermission() : false;
    }

    // Ad ids that already failed, so the fallback config skips them
    HashSet<String> errorIdCache;

    /**
     * Each callId gets one fallback attempt. A second failure for the same id goes straight to the
     * listener.
     */
    @Override
    public void onAdLoadFail(String callId, String platform, ZjAdError error) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        if (!errorIdCache.contains(callId)) {
            errorIdCache.add(callId);
            executeLoad(callId, platform, error);
        } else {
            onZjAdError(error);
        }
    }

    /**
     * Asks config for the next entry, given the failed callId and platform, then
     * fetches into the last stored container, or only fetches when no container was given yet
     * (fetchAdOnly).
     */
    private void executeLoad(String callId, String platform, ZjAdError adError) {
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "SplashAD", callId, platform);
        setAdapter(adConfig, adError);
        if (adapter != null) {
            if (adContainer == null) {
                adapter.fetchAdOnly();
            } else {
                adapter.fetchAndShowIn(adContainer);
            }
        }
    }
}
