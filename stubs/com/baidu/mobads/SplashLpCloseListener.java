package com.baidu.mobads;

/**
 * Stand-in for the Baidu ad SDK, used to run the library here: splash callbacks.
 */
public interface SplashLpCloseListener {
    void onADLoaded();

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onLpClosed();
}
