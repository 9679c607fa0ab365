package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for this ad network's SDK, used to run the library here: a loaded full-screen video ad.
 * Showing opens a full-screen dialog holding a placeholder (one solid colour, the code id as text):
 * onAdShow when it opens, then the video completes in the next main looper task (onVideoComplete);
 * a click on the placeholder is onAdVideoBarClick; dismissing the dialog is onAdClose.
 */
public final class TTFullScreenVideoAd {
    private final AdSlot adSlot;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        View view = Placeholders.view(activity, adSlot.codeId, Color.rgb(0, 150, 80));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }
        });
        Placeholders.showDialog(activity, view, true, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
                // The video counts as finished at once, in the next main looper task, whereas the
                // real SDK plays it first; with no skip button here, onSkippedVideo is never
                // called.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }
}
