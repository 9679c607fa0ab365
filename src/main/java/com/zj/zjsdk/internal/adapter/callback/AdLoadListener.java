package com.zj.zjsdk.internal.adapter.callback;

import com.zj.zjsdk.ad.ZjAdError;

/**
 * Told by an adapter when its load fails, so the wrapper can fall back to the next config item.
 */
public interface AdLoadListener {
    /**
     * @param adId     the failing platform ad id
     * @param platform the failing platform (zj_pm)
     */
    void onAdLoadFail(String adId, String platform, ZjAdError error);
}
