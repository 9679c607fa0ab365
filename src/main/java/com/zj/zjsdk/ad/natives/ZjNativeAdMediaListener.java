package com.zj.zjsdk.ad.natives;

/**
 * Video playback events of a native ad's media view.
 */
public interface ZjNativeAdMediaListener {

    void onZjVideoInit();

    void onZjVideoLoading();

    void onZjVideoReady();

    void onZjVideoLoaded(int videoDuration);

    void onZjVideoStart();

    void onZjVideoPause();

    void onZjVideoResume();

    void onZjVideoStop();

    void onZjVideoCompleted();

    void onZjVideoClicked();
}
