/*
 * Each platform's loaded native ad implements this. Callers bind it into a ZjNativeAdContainer
 * with the views that take clicks, bind a ZjMediaView with a media listener, set an event listener
 * and read the title, images, app and price fields through the getters. resume and destroy pass
 * lifecycle calls on to the ad.
 */
package com.zj.zjsdk.nativead.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdMediaListener;

import java.util.List;

/**
 * One loaded native ad: its binding to views and its data.
 */
public interface BaseNativeAdData {

    /**
     * clickViews lists the views inside the container that should respond to clicks on the ad.
     */
    void bindAdToView(Context context, ZjNativeAdContainer nativeAdContainer, FrameLayout.LayoutParams layoutParams, List<View> clickViews);

    void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener mediaListener);

    void setNativeAdEventListener(ZjNativeAdEventListener adEventListener);

    void destroy();

    int getAdPatternType();

    double getAppPrice();

    int getAppScore();

    int getAppStatus();

    String getCTAText();

    String getDesc();

    long getDownloadCount();

    int getECPM();

    String getECPMLevel();

    String getIconUrl();

    List<String> getImgList();

    String getImgUrl();

    int getPictureHeight();

    int getPictureWidth();

    int getProgress();

    String getTitle();

    int getVideoDuration();

    boolean isAppAd();

    void resume();
}
