/*
 * Adapts one SDK express ad to ZjExpressFeedFullVideoAd; ExpressFeedFullVideoLoader creates one
 * wrapper for each loaded ad. Calls are forwarded to the wrapped ad when it is non-null, and
 * getExpressAdView returns null otherwise. setExpressInteractionListener stores the caller's
 * listener and registers this wrapper with the SDK, so show, click and render events are relayed,
 * with render failures converted to ZjAdError. onResume and the video callbacks do nothing.
 */
package com.zj.zjsdk.express;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;

/**
 * 类描述：将TTNativeExpressAd包装为ZjExpressFeedFullVideoAd
 */
public final class FeedFullVideoAdWrapper implements ZjExpressFeedFullVideoAd,TTNativeExpressAd.ExpressAdInteractionListener,TTNativeExpressAd.ExpressVideoAdListener {

    private TTNativeExpressAd expressAd;
    /**
     * Null until setExpressInteractionListener is called; events that arrive before then are
     * dropped.
     */
    ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener;

    FeedFullVideoAdWrapper(TTNativeExpressAd expressAd){
        this.expressAd = expressAd;
    }

    @Override
    public View getExpressAdView() {
        // Returns null when no ad was wrapped; otherwise it returns whatever the SDK ad returns.
        return expressAd !=null ? expressAd.getExpressAdView():null;
    }

    @Override
    public void render() {
        if (expressAd !=null){
            expressAd.render();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void setExpressInteractionListener(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener) {
        // Registering this wrapper instead of the caller's listener routes SDK events through the
        // relay methods below; passing null keeps the registration but mutes the relay.
        this.interactionListener = interactionListener;
        if (expressAd !=null){
            expressAd.setExpressInteractionListener(this);
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        if (expressAd !=null){
            expressAd.setCanInterruptVideoPlay(canInterruptVideoPlay);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if (interactionListener != null)interactionListener.onAdShow(view,type);

    }

    @Override
    public void onAdClicked(View view, int type) {
        if (interactionListener != null)interactionListener.onAdClicked(view,type);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (interactionListener != null)interactionListener.onRenderSuccess(view,width,height);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // The SDK's code and message are passed on unchanged inside a ZjAdError.
        if (interactionListener != null)interactionListener.onRenderFail(view, new ZjAdError(code,msg));
    }

    @Override
    public void onVideoAdStartPlay() {

    }

    @Override
    public void onVideoAdPaused() {

    }

    @Override
    public void onVideoAdContinuePlay() {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete() {

    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {

    }

    @Override
    public void onVideoLoad() {

    }

    @Override
    public void onClickRetry() {

    }
}
