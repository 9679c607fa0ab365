/*
 * Adapts one SDK express ad to the ZjExpressFullVideoFeedAd interface. Each call is forwarded to
 * the wrapped ad when that ad is non-null. setExpressInteractionListener registers the wrapper
 * itself with the SDK, so show, click and render events reach the stored listener. Render failures
 * are turned into ZjAdError on the way. The video playback callbacks are implemented but do
 * nothing.
 */
package com.zj.zjsdk.express;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedAd;

/**
 * 类描述：将TTNativeExpressAd包装为ZjExpressFullVideoFeedAd
 */
public final class ExpressFullVideoFeedAdWrapper implements ZjExpressFullVideoFeedAd,TTNativeExpressAd.ExpressAdInteractionListener,TTNativeExpressAd.ExpressVideoAdListener {

    private TTNativeExpressAd expressAd;
    /**
     * Package-private and null until setExpressInteractionListener is called; while it stays null,
     * every relayed event is dropped.
     */
    ZjExpressFullVideoFeedAd.ExpressAdInteractionListener expressInteractionListener;

    /**
     * Package-private, so only classes in this package can create wrappers.
     */
    ExpressFullVideoFeedAdWrapper(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    @Override
    public void render() {
        if (expressAd !=null){
            expressAd.render();
        }
    }

    @Override
    public void setExpressInteractionListener(ZjExpressFullVideoFeedAd.ExpressAdInteractionListener expressInteractionListener) {
        // The caller's listener is stored and the wrapper, not that listener, is registered with
        // the SDK, so SDK events pass through the relay methods below. Passing null keeps the
        // registration but silences the relay.
        this.expressInteractionListener = expressInteractionListener;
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
        if (expressInteractionListener != null)expressInteractionListener.onAdShow(view,type);

    }

    @Override
    public void onAdClicked(View view, int type) {
        if (expressInteractionListener != null)expressInteractionListener.onAdClicked(view,type);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (expressInteractionListener != null)expressInteractionListener.onRenderSuccess(view,width,height);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // The SDK's code and message are kept unchanged; note that ZjAdError takes the code first
        // and the message second.
        if (expressInteractionListener != null)expressInteractionListener.onRenderFail(view, new ZjAdError(code,msg));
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
