package com.kwad.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Kuaishou ad SDK, used to run the library here: init keeps the appId; loads made
 * through the load manager fill only once an appId was given.
 */
public final class KsAdSDK {
    /**
     * Set by init and never cleared (tests reset it by reflection).
     */
    static String appId;

    private KsAdSDK() {
    }

    /**
     * Returns true when the config carries a non-empty appId.
     */
    public static boolean init(Context context, SdkConfig config) {
        if (context == null || config == null || config.appId == null || config.appId.isEmpty()) {
            return false;
        }
        // Keeps only the appId; the real init also starts the SDK.
        appId = config.appId;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
