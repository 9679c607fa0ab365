/*
 * A FrameLayout that holds an inner container view from NativeAdContainerView and routes children
 * between itself and that container. A child that is a NativeAdContainer, subclasses included,
 * goes into this layout directly. Any other child goes into the inner container, for add, remove
 * and layout updates alike. Every constructor creates the container before any child can be added.
 */
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.zj.zjsdk.express.fullvideo.nativeunified.NativeAdContainerView;
import com.zj.zjsdk.nativead.adapter.BaseNativeAdContainer;

public class ZjNativeAdContainer extends FrameLayout {

    private Context cacheContext;
    private ViewGroup container;

    private BaseNativeAdContainer containerAdapter;


    public ZjNativeAdContainer(@NonNull Context context) {
        this(context, null);
    }

    public ZjNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Every constructor creates the inner container; layout inflation uses this one.
        this.cacheContext = context;
        initContainer();
    }

    public ZjNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cacheContext = context;
        initContainer();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZjNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.cacheContext = context;
        initContainer();
    }

    private void initContainer() {
        containerAdapter = new NativeAdContainerView(cacheContext);
        container = containerAdapter.getView();
        // super.addView attaches the container here without going through the routing in addView.
        super.addView(container, containerAdapter.getLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child instanceof NativeAdContainer) {
            super.addView(child, params);
        } else {
            if (container != null) {
                container.addView(child, params);
            }
        }
    }

    /**
     * Inner container that receives every routed child that is not a NativeAdContainer.
     */
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void removeView(View view) {
        // Runs for every view before routing, so a view held directly by this layout is detached
        // whatever its type; the routed call then also removes it from the inner container when it
        // is not a NativeAdContainer.
        super.removeView(view);
        if (view instanceof NativeAdContainer) {
            super.removeView(view);
        } else {
            if (container != null) {
                container.removeView(view);
            }
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        if (view instanceof NativeAdContainer) {
            super.updateViewLayout(view, params);
        } else {
            if (container != null) {
                container.updateViewLayout(view, params);
            }
        }
    }
}
