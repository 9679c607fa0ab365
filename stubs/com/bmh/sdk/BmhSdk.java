package com.bmh.sdk;

import android.content.Context;

/**
 * Stand-in for the BMH SDK, used to run the library here: init keeps the appId, nothing more.
 */
public final class BmhSdk {
    /**
     * Set by init and never cleared (tests reset it by reflection).
     */
    static String appId;

    private BmhSdk() {
    }

    public static void init(Context context, String appId) {
        BmhSdk.appId = appId;
    }
}
