package com.baidu.mobads;

/**
 * Stand-in for the Baidu ad SDK, used to run the library here: interstitial callbacks.
 */
public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
