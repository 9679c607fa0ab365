/*
 * A FrameLayout that holds an inner container created by GdtMediaViewContainer and routes child
 * views between itself and that container. A child whose runtime class name matches the adapter's
 * getViewName goes straight into this layout. Any other child added, removed or relaid out through
 * the overridden methods goes into the inner container. Every constructor builds the adapter and
 * container, so routing works from the first addView.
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

import com.zj.zjsdk.express.fullvideo.nativeunified.GdtMediaViewContainer;
import com.zj.zjsdk.nativead.adapter.BaseMediaViewContainer;

public class ZjMediaView extends FrameLayout {

    private BaseMediaViewContainer mediaViewAdapter;
    private ViewGroup container;
    /**
     * Context kept for initContainer, which runs right after the super constructor.
     */
    private Context cacheContext;

    public ZjMediaView(@NonNull Context context) {
        this(context, null);
    }

    public ZjMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Every constructor builds the inner container and adapter; layout inflation uses this one.
        this.cacheContext = context;
        initContainer();
    }

    public ZjMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cacheContext = context;
        initContainer();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZjMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.cacheContext = context;
        initContainer();
    }

    private void initContainer() {
        mediaViewAdapter = new GdtMediaViewContainer(cacheContext);
        container = mediaViewAdapter.getView();
        // Uses super.addView so the container is attached to this layout itself; the routed
        // addView would try to add the container into itself.
        super.addView(container, mediaViewAdapter.getLayoutParams());
    }

    // Views of the platform's own media view class go directly into this layout, others into the container
    private boolean isPlatformMediaView(View child) {
        // Exact name match on the runtime class, so a subclass of the platform view has a
        // different name and goes into the container.
        return child.getClass().getName().equals(mediaViewAdapter.getViewName());
    }

    /**
     * Only this (View, LayoutParams) overload is routed; layout inflation adds children through
     * it.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (isPlatformMediaView(child)) {
            super.addView(child, params);
        } else {
            if (container != null) {
                container.addView(child, params);
            }
        }
    }

    /**
     * The inner container that children other than the platform's media view go into.
     */
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void removeView(View view) {
        if (isPlatformMediaView(view)) {
            super.removeView(view);
        } else {
            if (container != null) {
                container.removeView(view);
            }
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        if (isPlatformMediaView(view)) {
            super.updateViewLayout(view, params);
        } else {
            if (container != null) {
                container.updateViewLayout(view, params);
            }
        }
    }
}
