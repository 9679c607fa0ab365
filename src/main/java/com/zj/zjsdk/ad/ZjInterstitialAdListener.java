/*
 * Interstitial callbacks: the shared ZjAdListener events plus one for closing.
 */
package com.zj.zjsdk.ad;

public interface ZjInterstitialAdListener extends ZjAdListener {

    void onZjAdClosed();
}
