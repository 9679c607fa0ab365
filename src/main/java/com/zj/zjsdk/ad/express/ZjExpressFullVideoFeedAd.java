/*
 * Same shape as ZjExpressFeedFullVideoAd but without getExpressAdView or onResume. The app gets
 * the ad's view only through the View arguments of the render and interaction callbacks.
 */
package com.zj.zjsdk.ad.express;

import android.view.View;

import com.zj.zjsdk.ad.ZjAdError;

/**
 * One full-video feed ad; its render result arrives through ExpressAdInteractionListener.
 */
public interface ZjExpressFullVideoFeedAd {

    void render();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, ZjAdError error);

        void onRenderSuccess(View view, float width, float height);
    }
}
