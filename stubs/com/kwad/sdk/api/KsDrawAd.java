package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Kuaishou ad SDK, used to run the library here: a loaded draw (full-screen feed
 * video) ad. Its view is a placeholder (one solid colour, the code id as text), made once; it reports
 * the show when first attached to a window and a click when clicked.
 */
public final class KsDrawAd {
    private final long posId;
    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd(long posId) {
        this.posId = posId;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            TextView view = new TextView(context);
            view.setBackgroundColor(Color.rgb(0, 150, 136));
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setText(String.valueOf(posId));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClicked();
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            drawView = view;
        }
        return drawView;
    }
}
