/*
 * Handle for one loaded feed full-video ad. The app sets an interaction listener and then calls
 * render, and render and show events come back through that listener. In the Kuaishou wrapper, a
 * render called before a listener is set reports nothing.
 */
package com.zj.zjsdk.ad.express;

import android.view.View;

import com.zj.zjsdk.ad.ZjAdError;

/**
 * One feed full-video ad as handed to the app in onZjFeedFullVideoLoad.
 */
public interface ZjExpressFeedFullVideoAd {

    View getExpressAdView();

    void render();

    void onResume();

    void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener);

    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    interface FeedFullVideoAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, ZjAdError error);

        void onRenderSuccess(View view, float width, float height);
    }
}
