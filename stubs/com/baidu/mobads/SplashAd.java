// Stand-in for the Baidu ad SDK, used to run this library here (see the class comment).
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.RequestParameters;

/**
 * Stand-in for the Baidu ad SDK, used to run the library here: a splash ad. It loads on the main
 * looper once built (fills when AdView.setAppSid was called with an appId and the code id is
 * non-empty). With a container it then puts the placeholder (one colour, the code id as text) in
 * it, reports onAdPresent, and after a countdown on the main looper removes it and reports
 * onAdDismissed.
 */
public class SplashAd {
    /**
     * Countdown length before the splash dismisses itself.
     */
    private static final long COUNTDOWN_MS = 5000;

    /**
     * The parameters and canClick are not read and no network request is made; the real splash
     * loads its ad from the network.
     */
    public SplashAd(final Context context, final ViewGroup container, final SplashLpCloseListener listener,
                    final String placeId, boolean canClick, RequestParameters parameters) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!AdView.canFill(placeId)) {
                    listener.onAdFailed("no fill: sdk not initialised or empty code id");
                    return;
                }
                listener.onADLoaded();
                if (container == null) {
                    return;
                }
                final View placeholder = AdView.placeholder(context, placeId, Color.rgb(0xE6, 0x7E, 0x22));
                placeholder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdPresent();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(placeholder);
                        listener.onAdDismissed();
                    }
                }, COUNTDOWN_MS);
            }
        });
    }
}
