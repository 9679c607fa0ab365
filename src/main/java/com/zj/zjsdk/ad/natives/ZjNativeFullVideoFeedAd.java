/*
 * Declares what a loaded native full-video feed ad offers the host: its view, registration of
 * click and creative views in a view group, a pause icon, title and button text, video and
 * download settings, and two nested callback interfaces.
 */
package com.zj.zjsdk.ad.natives;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface ZjNativeFullVideoFeedAd {

    View getAdView();

    /**
     * group and clickViews must not be null; creativeViews may be.
     */
    void registerViewForInteraction(@NonNull ViewGroup group, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, InteractionListener listener);

    void setPauseIcon(Bitmap icon, int iconSize);

    String getTitle();

    String getButtonText();

    void setFeedVideoListener(FeedVideoListener listener);

    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    void setActivityForDownloadApp(Activity activity);

    interface InteractionListener {

        void onAdClicked(View view, ZjNativeFullVideoFeedAd ad);

        void onAdCreativeClick(View view, ZjNativeFullVideoFeedAd ad);

        void onAdShow(ZjNativeFullVideoFeedAd ad);
    }

    interface FeedVideoListener {
        void onClick();

        void onClickRetry();
    }
}
