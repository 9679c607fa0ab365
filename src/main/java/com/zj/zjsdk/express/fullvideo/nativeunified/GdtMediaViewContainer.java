/*
 * Supplies one SDK MediaView per container as the view that hosts native ad video. The view is
 * named by MediaView's simple class name and laid out full width with wrapping height.
 */
package com.zj.zjsdk.express.fullvideo.nativeunified;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.MediaView;
import com.zj.zjsdk.nativead.adapter.BaseMediaViewContainer;

public final class GdtMediaViewContainer extends BaseMediaViewContainer {

    private MediaView mediaView;

    public GdtMediaViewContainer(Context context) {
        super(context);
        mediaView = new MediaView(context);
    }

    @Override
    public String getViewName() {
        return MediaView.class.getSimpleName();
    }

    @Override
    public ViewGroup getView() {
        return mediaView;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // A new params object is built on every call, with width matching the parent and height
        // wrapping the content.
        return new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
    }
}
