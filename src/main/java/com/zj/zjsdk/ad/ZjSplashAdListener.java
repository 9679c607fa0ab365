/*
 * Splash callbacks: the shared events plus dismissal, load timeout and countdown end.
 */
package com.zj.zjsdk.ad;

public interface ZjSplashAdListener extends ZjAdListener {

    void onZjAdDismissed();

    void onZjAdLoadTimeOut();

    void onZjAdTickOver();
}
