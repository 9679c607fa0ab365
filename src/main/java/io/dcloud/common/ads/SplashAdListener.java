/*
 * Callbacks for the splash page's ad: loaded, shown, clicked, dismissed, ticked over, timed out or
 * failed with a code and message.
 */
package io.dcloud.common.ads;

/**
 * 开屏页（SplashActivity）的事件监听器，由接入方放入 SplashListenerHolder
 */
public interface SplashAdListener {
    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdDismissed();

    void onZjAdTickOver();

    void onZjAdLoadTimeOut();

    void onZjAdError(int code, String msg);
}
