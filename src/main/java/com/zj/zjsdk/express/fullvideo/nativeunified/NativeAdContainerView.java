/*
 * Supplies one SDK NativeAdContainer per instance as the root view for a native ad. This is the
 * SDK type that GdtNativeAdData.bindAdToView expects, laid out full width with wrapping height.
 */
package com.zj.zjsdk.express.fullvideo.nativeunified;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.zj.zjsdk.nativead.adapter.BaseNativeAdContainer;

public final class NativeAdContainerView extends BaseNativeAdContainer {

    private NativeAdContainer containerView;

    public NativeAdContainerView(Context context) {
        super(context);
        containerView = new NativeAdContainer(context);
    }

    @Override
    public ViewGroup getView() {
        return containerView;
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
