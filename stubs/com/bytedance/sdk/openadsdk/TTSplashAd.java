package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for this ad network's SDK, used to run the library here: a loaded splash ad. Its view is a
 * placeholder (one solid colour, the code id as text, and a skip label tagged "skip"). Once the view
 * is first attached to a window the ad is shown (onAdShow) and a countdown ticks each second on the
 * main looper; a click on the view is onAdClicked, a click on the skip label is onAdSkip, and the
 * countdown's end is onAdTimeOver.
 */
public final class TTSplashAd {
    static final int COUNTDOWN_SECONDS = 5;

    private final Context context;
    private final AdSlot adSlot;
    private AdInteractionListener listener;
    private View view;

    TTSplashAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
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

    /**
     * The same placeholder view for the whole life of the ad.
     */
    public View getSplashView() {
        if (view != null) {
            return view;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(120, 60, 200));

        TextView text = new TextView(context);
        text.setText(adSlot.codeId);
        text.setTextColor(Color.WHITE);
        frame.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        final TextView skip = new TextView(context);
        skip.setTag("skip");
        skip.setText("skip " + COUNTDOWN_SECONDS);
        skip.setTextColor(Color.WHITE);
        frame.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        final Runnable tick = new Runnable() {
            int left = COUNTDOWN_SECONDS;

            @Override
            public void run() {
                left--;
                if (left > 0) {
                    skip.setText("skip " + left);
                    handler.postDelayed(this, 1000);
                } else if (listener != null) {
                    listener.onAdTimeOver();
                }
            }
        };
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, getInteractionType());
                }
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(tick);
                if (listener != null) {
                    listener.onAdSkip();
                }
            }
        });
        Placeholders.whenShown(frame, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(frame, getInteractionType());
                }
                handler.postDelayed(tick, 1000);
            }
        });
        view = frame;
        return view;
    }
}
