package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK, used to run the library here: answers each load later on the
 * main looper. A load fills only when KsAdSDK.init was given an appId and the scene's posId is set
 * (above 0); otherwise the listener's onError is called.
 */
public final class KsLoadManager {
    /**
     * Error codes of this stand-in.
     */
    static final int ERROR_NOT_INIT = 100001;
    static final int ERROR_NO_POS_ID = 100002;

    KsLoadManager() {
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        // No network request is made, whereas the real SDK fetches the ad and can fail with errors
        // other than these two.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (KsAdSDK.appId == null) {
                    listener.onError(ERROR_NOT_INIT, "sdk not init");
                } else if (scene.getPosId() <= 0) {
                    listener.onError(ERROR_NO_POS_ID, "posId empty");
                } else {
                    listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.getPosId()));
                }
            }
        });
    }

    /**
     * Fills adNum ads (at least one).
     */
    public void loadDrawAd(final KsScene scene, final DrawAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (KsAdSDK.appId == null) {
                    listener.onError(ERROR_NOT_INIT, "sdk not init");
                } else if (scene.getPosId() <= 0) {
                    listener.onError(ERROR_NO_POS_ID, "posId empty");
                } else {
                    List<KsDrawAd> ads = new ArrayList<>();
                    for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                        ads.add(new KsDrawAd(scene.getPosId()));
                    }
                    listener.onDrawAdLoad(ads);
                }
            }
        });
    }
}
