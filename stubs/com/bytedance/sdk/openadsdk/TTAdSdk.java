package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for this ad network's SDK, used to run the library here: init keeps the appId of the
 * config; loads made through the ad manager's TTAdNative fill only once a non-empty appId was given.
 */
public final class TTAdSdk {
    /**
     * Set by init and never cleared (tests reset it by reflection).
     */
    static String appId;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        // Keeps only the appId; the real SDK's init also starts the SDK itself.
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
