package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for this ad network's SDK, used to run the library here: a loaded draw (full-screen video
 * feed) ad. A click on its ad view (when not registered as a click or creative view) is the draw
 * video listener's onClick; the video options have no effect on the placeholder.
 */
public final class TTDrawFeedAd extends TTNativeAd {
    private DrawVideoListener drawVideoListener;

    TTDrawFeedAd(Context context, AdSlot adSlot) {
        super(context, adSlot);
    }

    public interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }

    public void setDrawVideoListener(DrawVideoListener listener) {
        drawVideoListener = listener;
    }

    /**
     * Empty here, while in the real SDK this lets a tap pause the playing video.
     */
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
    }

    public void setPauseIcon(Bitmap icon, int iconSize) {
    }

    @Override
    void onAdViewClick() {
        if (drawVideoListener != null) {
            drawVideoListener.onClick();
        }
    }
}
