/*
 * Loads Kuaishou draw ads for a position and hands them to the app as ZjExpressFeedFullVideoAd
 * objects. loadAd sets a loading flag and asks the Kuaishou load manager, which answers through
 * onError or onDrawAdLoad on this object; both answers clear the flag. Each loaded ad is wrapped
 * in a DrawAdWrapper, which turns the draw ad's click and show events into calls on the app's
 * interaction listener. Errors go through the base class, which routes them by its own isAdLoading
 * flag, not by this class's loading flag.
 */
package com.zj.zjsdk.adapter.ks;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.adtypes.express.AbstractExpressFeedFullVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Kuaishou feed full-video ads, loaded as draw ads and each wrapped as a ZjExpressFeedFullVideoAd.
 */
public final class KsExpressFullVideoAdapter extends AbstractExpressFeedFullVideo implements KsLoadManager.DrawAdListener {
    /**
     * True from a started request until onError or onDrawAdLoad. Calls to loadAd in that window
     * are dropped with no callback.
     */
    private boolean loading = false;

    /**
     * Only stores state; nothing is requested until loadAd is called.
     */
    public KsExpressFullVideoAdapter(Activity activity, String posId, ZjSize viewSize, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, viewSize, adListener);
    }

    @Override
    public void loadAd() {
        // Requests one ad by default.
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        if (!loading) {
            Log.d("test", "KsExpressFullVideoAdapter.loadAd(count)");
            loading = true;
            // The position id is converted by KsSplashAdapter.toCodeId, so a non-numeric id asks
            // for code 0. count is passed on as given, and zero or negative values are not checked
            // here.
            KsScene scene = new KsScene.Builder(KsSplashAdapter.toCodeId(posId)).adNum(count).build();
            // Passes this object as the listener, so the answer arrives in onError or
            // onDrawAdLoad.
            KsAdSDK.getLoadManager().loadDrawAd(scene, this);
        }
    }

    @Override
    public void onResume(List<ZjExpressFeedFullVideoAd> ads) {
        // Null entries are skipped, but the list itself must not be null.
        for (ZjExpressFeedFullVideoAd ad : ads) {
            if (ad != null) {
                ad.onResume();
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Cleared before reporting, so the app may call loadAd again from inside its error
        // callback.
        loading = false;
        super.onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> list) {
        // Cleared first for the same reason: a loadAd called from inside the app's callback starts
        // a new request.
        loading = false;
        // A null or empty result only clears loading; no listener is told.
        if (list != null && !list.isEmpty()) {
            List<ZjExpressFeedFullVideoAd> wrappedAds = new ArrayList<>();
            for (KsDrawAd ad : list) {
                // Every wrapper shares the adapter's activity and requested size. For example,
                // three draw ads give three wrappers in the same order.
                wrappedAds.add(new DrawAdWrapper(activity, ad, viewSize));
            }
            // The superclass is notified before the listener receives the wrapped ads.
            super.onZjAdLoaded();
            // The app gets the wrapped list only when it has set a listener; the superclass call
            // above runs either way.
            if (adListener != null) adListener.onZjFeedFullVideoLoad(wrappedAds);
        }
    }

    /**
     * Wraps a KsDrawAd as a ZjExpressFeedFullVideoAd. The draw ad's view needs no render step, so
     * render reports success with the requested size (0 by 0 without one).
     */
    static final class DrawAdWrapper implements ZjExpressFeedFullVideoAd, KsDrawAd.AdInteractionListener {
        private final Activity activity;
        private final KsDrawAd drawAd;
        private final ZjSize viewSize;
        /**
         * Package-private and not final; it is written only by setExpressInteractionListener.
         */
        ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener;

        DrawAdWrapper(Activity activity, KsDrawAd drawAd, ZjSize viewSize) {
            this.activity = activity;
            this.drawAd = drawAd;
            this.viewSize = viewSize;
        }

        @Override
        public View getExpressAdView() {
            // Asks the draw ad for its view on each call instead of storing it; render and the
            // click and show events do the same.
            return drawAd.getDrawView(activity);
        }

        @Override
        public void render() {
            if (interactionListener != null) {
                // Reports the requested size, not a measured one. For example, a ZjSize of 1080 by
                // 1920 arrives as 1080.0 by 1920.0, whatever size the view really has.
                interactionListener.onRenderSuccess(drawAd.getDrawView(activity), viewSize == null ? 0 : viewSize.getWidth(), viewSize == null ? 0 : viewSize.getHeight());
            }
        }

        /**
         * Does nothing, so the adapter's onResume loop has no effect on these wrappers.
         */
        @Override
        public void onResume() {

        }

        /**
         * Registers this wrapper as the draw ad's interaction listener. Events reach
         * interactionListener only after this call, and a null listener drops them.
         */
        @Override
        public void setExpressInteractionListener(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener) {
            this.interactionListener = interactionListener;
            drawAd.setAdInteractionListener(this);
        }

        /**
         * The draw ad has no such setting.
         */
        @Override
        public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

        }

        @Override
        public void onAdClicked() {
            // Passes 0 as the type for every click; onAdShow does the same.
            if (interactionListener != null) interactionListener.onAdClicked(drawAd.getDrawView(activity), 0);
        }

        @Override
        public void onAdShow() {
            if (interactionListener != null) interactionListener.onAdShow(drawAd.getDrawView(activity), 0);
        }
    }
}
