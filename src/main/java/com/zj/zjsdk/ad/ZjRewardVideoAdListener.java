/*
 * Does not extend ZjAdListener. It has its own click and close names, a separate show-error
 * callback and a trade-id callback, and BaseRewardVideoAd forwards to each of them one to one.
 */
package com.zj.zjsdk.ad;

/**
 * Rewarded-video callbacks; load and reward carry the platform ad id.
 */
public interface ZjRewardVideoAdListener {

    void onZjAdLoaded(String id);

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdShowError(ZjAdError error);

    void onZjAdExpose();

    void onZjAdClick();

    void onZjAdReward(String id);

    void onZjAdVideoComplete();

    void onZjAdClose();

    void onZjAdTradeId(String tradeId);

    void onZjAdError(ZjAdError error);
}
