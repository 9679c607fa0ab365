package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for this ad network's SDK, used to run the library here: a loaded template ad. Its view is
 * a placeholder (one solid colour, the code id as text). render() answers onRenderSuccess on the
 * main looper; the ad is shown (onAdShow, once) when its view is first attached to a window or when
 * the interaction dialog opens; a click on the view is a click; dismissing the interaction dialog is
 * onAdDismiss.
 */
public final class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;
    private View view;
    private boolean shown;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Has no effect here: this stand-in has no dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * Has no effect here: there is one ad to show, nothing to slide to.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    /**
     * Has no effect here: the placeholder plays no video.
     */
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
    }

    public int getInteractionType() {
        // Always the landing page type, whereas the real SDK reports each loaded ad's own
        // interaction type, such as a download.
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /**
     * Has no effect here: the stand-in's ads download nothing.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    /**
     * The same placeholder view for the whole life of the ad.
     */
    public View getExpressAdView() {
        if (view == null) {
            view = Placeholders.view(context, adSlot.codeId, Color.rgb(0, 120, 215));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, getInteractionType());
                    }
                }
            });
            Placeholders.whenShown(view, new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
        return view;
    }

    /**
     * Sizes the view to the slot's accepted express size (dp; 0 wraps the content) and answers
     * onRenderSuccess with the view and that size.
     */
    public void render() {
        // Rendering always succeeds here, whereas the real SDK renders the template and can answer
        // onRenderFail instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                View v = getExpressAdView();
                v.setLayoutParams(new ViewGroup.LayoutParams(px(adSlot.expressViewWidth), px(adSlot.expressViewHeight)));
                if (listener != null) {
                    listener.onRenderSuccess(v, adSlot.expressViewWidth, adSlot.expressViewHeight);
                }
            }
        });
    }

    /**
     * Opens the view in a dialog over the activity; its dismissal is onAdDismiss.
     */
    public void showInteractionExpressAd(Activity activity) {
        Placeholders.showDialog(activity, getExpressAdView(), false, new Runnable() {
            @Override
            public void run() {
                show();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }

    private int px(float dp) {
        return dp > 0 ? Math.round(dp * context.getResources().getDisplayMetrics().density) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void show() {
        if (!shown) {
            shown = true;
            if (listener != null) {
                listener.onAdShow(view, getInteractionType());
            }
        }
    }
}
