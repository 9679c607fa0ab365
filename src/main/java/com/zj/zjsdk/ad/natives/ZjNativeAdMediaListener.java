/*
 * Covers a native ad video's life from init through loading, ready, loaded with its duration,
 * start, pause, resume, stop and completion, plus errors and clicks on the video.
 */
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdError;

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

    void onZjVideoError(ZjAdError error);

    void onZjVideoClicked();
}
