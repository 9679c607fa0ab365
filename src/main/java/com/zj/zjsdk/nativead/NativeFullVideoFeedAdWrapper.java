/*
 * Adapts one SDK draw feed ad to ZjNativeFullVideoFeedAd for NativeFullVideoFeedLoader. Getters
 * and setters forward to the wrapped ad when it is non-null, and the getters return null
 * otherwise. registerViewForInteraction stores the caller's listener and registers this wrapper as
 * the SDK's interaction listener. Click, creative-click and show events are then relayed, with the
 * wrapper rather than the SDK ad as the ad argument. setFeedVideoListener installs an anonymous
 * draw video listener that relays click and retry events.
 */
package com.zj.zjsdk.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedAd;

import java.util.List;

/**
 * 类描述：将TTDrawFeedAd包装为ZjNativeFullVideoFeedAd
 */
public final class NativeFullVideoFeedAdWrapper implements ZjNativeFullVideoFeedAd,TTNativeAd.AdInteractionListener {

    private TTDrawFeedAd drawFeedAd;
    /**
     * Set by registerViewForInteraction; while it is null, interaction events are dropped.
     */
    ZjNativeFullVideoFeedAd.InteractionListener interactionListener;
    /**
     * Stored here, but the draw video listener installed by setFeedVideoListener uses the method
     * parameter captured at that call, not this field.
     */
    ZjNativeFullVideoFeedAd.FeedVideoListener feedVideoListener;

    NativeFullVideoFeedAdWrapper(TTDrawFeedAd drawFeedAd){
        this.drawFeedAd = drawFeedAd;
    }


    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        // The wrapper is passed instead of the SDK ad, so listeners only ever see the
        // ZjNativeFullVideoFeedAd type.
        if (interactionListener != null)interactionListener.onAdClicked(view,this);
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (interactionListener != null)interactionListener.onAdCreativeClick(view,this);

    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (interactionListener != null)interactionListener.onAdShow(this);
    }


    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, ZjNativeFullVideoFeedAd.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        // The container and view lists pass through unchanged; if no ad was wrapped, the listener
        // is stored but never called.
        if (drawFeedAd != null)drawFeedAd.registerViewForInteraction(container,clickViews,creativeViews,this);
    }

    @Override
    public View getAdView() {
        return drawFeedAd !=null ? drawFeedAd.getAdView():null;
    }

    @Override
    public String getTitle() {
        return drawFeedAd !=null ? drawFeedAd.getTitle():null;
    }

    @Override
    public String getButtonText() {
        return drawFeedAd !=null ? drawFeedAd.getButtonText():null;
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
        if (drawFeedAd!=null)drawFeedAd.setActivityForDownloadApp(activity);
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        if (drawFeedAd != null)drawFeedAd.setCanInterruptVideoPlay(canInterruptVideoPlay);
    }

    @Override
    public void setFeedVideoListener(ZjNativeFullVideoFeedAd.FeedVideoListener feedVideoListener) {
        this.feedVideoListener = feedVideoListener;
        // Nothing is installed when no ad was wrapped; otherwise a fresh anonymous listener is
        // created on each call.
        if (drawFeedAd != null)drawFeedAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
            @Override
            public void onClick() {
                if (feedVideoListener != null)feedVideoListener.onClick();
            }

            @Override
            public void onClickRetry() {
                if (feedVideoListener != null)feedVideoListener.onClickRetry();
            }
        });
    }

    @Override
    public void setPauseIcon(Bitmap icon, int iconSize) {
        if (drawFeedAd !=null)drawFeedAd.setPauseIcon(icon,iconSize);
    }

}
