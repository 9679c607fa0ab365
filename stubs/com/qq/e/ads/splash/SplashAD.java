// Stand-in for the GDT ad SDK, used to run this library here (see the class comment).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's splash ad, used to run this library without that SDK.
 * A fetch answers on the main looper: onNoAD(2003) before the SDK was initialised with an appId,
 * onNoAD(5004) for an empty code id, onNoAD(4011) when fetchDelay is positive and shorter than
 * the FETCH_MS a fetch takes here (posted after fetchDelay ms), else onADLoaded. Showing puts a
 * placeholder view (solid colour, code id as text) into the container, whose click fires
 * onADClicked, reports onADPresent and onADExposure, then ticks onADTick once a second from
 * COUNTDOWN_MS down to 0 and ends with onADDismissed, removing the placeholder.
 */
public class SplashAD {

    private static final int FETCH_MS = 100;
    private static final long COUNTDOWN_MS = 5000;
    private static final long EXPIRE_MS = 30 * 60 * 1000;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> ext = new HashMap<>();
    private boolean loaded;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetch(container);
    }

    public void fetchAdOnly() {
        fetch(null);
    }

    public void showAd(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    show(container);
                } else {
                    listener.onNoAD(new AdError(5004, "no fetched splash ad to show"));
                }
            }
        });
    }

    public Map<String, String> getExt() {
        return ext;
    }

    /**
     * Shows the ad once loaded when container is not null.
     */
    private void fetch(final ViewGroup container) {
        loaded = false;
        if (fetchDelay > 0 && fetchDelay < FETCH_MS) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(new AdError(4011, "splash fetch timed out after " + fetchDelay + " ms"));
                }
            }, fetchDelay);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!GDTADManager.getInstance().isInitialized()) {
                    listener.onNoAD(new AdError(2003, "SDK not initialised"));
                } else if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(5004, "no ad for an empty code id"));
                } else {
                    loaded = true;
                    listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MS);
                    if (container != null) {
                        show(container);
                    }
                }
            }
        });
    }

    private void show(final ViewGroup container) {
        // The SDK draws the ad with its own skip button into the container; this stub adds a plain
        // placeholder with no skip control, so only the countdown ends it.
        View adView = GDTADManager.placeholder(activity, posId, Color.rgb(0x33, 0x66, 0x99), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        tick(container, adView, COUNTDOWN_MS);
    }

    private void tick(final ViewGroup container, final View adView, final long millisUntilFinished) {
        listener.onADTick(millisUntilFinished);
        if (millisUntilFinished > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tick(container, adView, millisUntilFinished - 1000);
                }
            }, 1000);
        } else {
            container.removeView(adView);
            listener.onADDismissed();
        }
    }
}
