package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for this ad network's SDK, used to run the library here: a loaded reward video ad. Showing
 * opens a full-screen dialog holding a placeholder (one solid colour, the code id as text):
 * onAdShow when it opens, then the video completes in the next main looper task (onRewardVerify
 * with the slot's reward, then onVideoComplete); a click on the placeholder is onAdVideoBarClick;
 * dismissing the dialog is onAdClose.
 */
public final class TTRewardVideoAd {
    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        // Always the landing page type, whereas the real SDK reports the loaded ad's own
        // interaction type.
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /**
     * Has no effect here: the stand-in's ads download nothing.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void showRewardVideoAd(Activity activity) {
        View view = Placeholders.view(activity, adSlot.codeId, Color.rgb(200, 40, 40));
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
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The reward is always verified, with the slot's amount and name and
                            // error code 0, whereas the real SDK checks it and can report it
                            // unverified.
                            listener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName, 0, null);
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
