/*
 * Four callbacks shared by the banner, splash, interstitial, full-screen and native express
 * listeners, which all extend it.
 */
package com.zj.zjsdk.ad;

/**
 * Callbacks shared by the ad listeners that BaseAd forwards to.
 */
public interface ZjAdListener {

    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdError(ZjAdError error);
}
