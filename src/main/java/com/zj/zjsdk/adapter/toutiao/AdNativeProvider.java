/*
 * Lazily creates one TTAdNative loader per ad object once TtSdkInitializer has set its static
 * initialized flag; every ad class here reads adNative after ensureInitialized returns true.
 */
package com.zj.zjsdk.adapter.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class AdNativeProvider {
    public TTAdNative adNative;

    private AdNativeProvider(Activity activity) {
        ensureInitialized(activity);
    }

    public static AdNativeProvider create(Activity activity) {
        return new AdNativeProvider(activity);
    }

    /**
     * Retries on each call while adNative is null, so a load issued before SDK init fails but a
     * later one can succeed.
     */
    public final boolean ensureInitialized(Activity activity) {
        boolean ready = adNative != null;
        if (!ready) {
            if (TtSdkInitializer.initialized)
                adNative = TTAdSdk.getAdManager().createAdNative(activity);
            ready = adNative != null;
        }
        return ready;
    }
}
