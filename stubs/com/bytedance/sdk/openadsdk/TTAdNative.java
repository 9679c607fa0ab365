package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for this ad network's SDK, used to run the library here: answers each load later on the
 * main looper. A load fills only when TTAdSdk.init was given a non-empty appId and the slot's code
 * id is non-empty; otherwise the listener's onError is called.
 */
public final class TTAdNative {
    /**
     * Error codes of this stand-in.
     */
    static final int ERROR_NOT_INIT = 40001;
    static final int ERROR_NO_CODE_ID = 40002;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Every load listener hears a failed load through onError.
     */
    public interface LoadListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends LoadListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends LoadListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends LoadListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener extends LoadListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface DrawFeedAdListener extends LoadListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    /**
     * Answers on the main looper: fill runs when TTAdSdk has an appId and the slot a code id, else
     * the listener's onError.
     */
    private static void load(final AdSlot adSlot, final LoadListener listener, final Runnable fill) {
        post(new Runnable() {
            @Override
            public void run() {
                // No request goes out, so only these two checks decide the answer; the real loader
                // fetches ads over the network and can fail for other reasons.
                if (TTAdSdk.appId == null || TTAdSdk.appId.isEmpty()) {
                    listener.onError(ERROR_NOT_INIT, "sdk not init");
                } else if (adSlot.codeId == null || adSlot.codeId.isEmpty()) {
                    listener.onError(ERROR_NO_CODE_ID, "code id empty");
                } else {
                    fill.run();
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAds(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAds(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAds(adSlot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAds(adSlot, listener);
    }

    /**
     * Fills adCount ads (at least one).
     */
    private void loadExpressAds(final AdSlot adSlot, final NativeExpressAdListener listener) {
        load(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, adSlot.adCount); i++) {
                    ads.add(new TTNativeExpressAd(context, adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    /**
     * The ad comes first; its video is reported cached in a later main looper task.
     */
    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        load(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(adSlot));
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFullScreenVideoCached();
                    }
                });
            }
        });
    }

    /**
     * The ad comes first; its video is reported cached in a later main looper task.
     */
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        load(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoCached();
                    }
                });
            }
        });
    }

    /**
     * The answer comes in the next main looper task, always before timeout ms, so onTimeout is
     * never called here.
     */
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        load(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(context, adSlot));
            }
        });
    }

    /**
     * Fills adCount ads (at least one).
     */
    public void loadDrawFeedAd(final AdSlot adSlot, final DrawFeedAdListener listener) {
        load(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                List<TTDrawFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, adSlot.adCount); i++) {
                    ads.add(new TTDrawFeedAd(context, adSlot));
                }
                listener.onDrawFeedAdLoad(ads);
            }
        });
    }
}
