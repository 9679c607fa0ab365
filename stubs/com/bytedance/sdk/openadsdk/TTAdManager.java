package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for this ad network's SDK, used to run the library here: hands out the ad loader. The
 * loader builds its placeholder views with the context given here.
 */
public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
