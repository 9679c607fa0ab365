package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Kuaishou ad SDK, used to run the library here: a loaded splash ad. Its view is a
 * placeholder (one solid colour, the code id as text, and a skip label tagged "skip"). Once the view
 * is attached to a window the show starts and a countdown ticks each second on the main looper; a
 * click on the view is a click, a click on the skip label skips, and the countdown's end ends the
 * show.
 */
public final class KsSplashScreenAd {
    static final int COUNTDOWN_SECONDS = 5;

    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(255, 80, 0));

        TextView text = new TextView(context);
        text.setText(String.valueOf(posId));
        text.setTextColor(Color.WHITE);
        view.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        final TextView skip = new TextView(context);
        skip.setTag("skip");
        skip.setText("skip " + COUNTDOWN_SECONDS);
        skip.setTextColor(Color.WHITE);
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        final Runnable tick = new Runnable() {
            int left = COUNTDOWN_SECONDS;

            @Override
            public void run() {
                left--;
                if (left > 0) {
                    skip.setText("skip " + left);
                    handler.postDelayed(this, 1000);
                } else {
                    listener.onAdShowEnd();
                }
            }
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(tick);
                listener.onSkippedAd();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The show starts once, on the first attach.
                v.removeOnAttachStateChangeListener(this);
                // The show always starts here and onAdShowError is never called, whereas the real
                // SDK reports a failed show through it.
                listener.onAdShowStart();
                handler.postDelayed(tick, 1000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
