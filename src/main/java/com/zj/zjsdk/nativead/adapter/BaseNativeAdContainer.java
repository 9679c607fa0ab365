/*
 * Subclasses return a platform's native container view and its layout params; the context is kept
 * for building them.
 */
package com.zj.zjsdk.nativead.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Supplies a platform's native ad container view to ZjNativeAdContainer.
 */
public abstract class BaseNativeAdContainer {
    protected Context context;

    public BaseNativeAdContainer(Context context) {
        this.context = context;
    }

    public abstract ViewGroup getView();

    public abstract ViewGroup.LayoutParams getLayoutParams();
}
