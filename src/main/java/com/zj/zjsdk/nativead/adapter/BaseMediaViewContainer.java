/*
 * Subclasses wrap one platform's media view: getView returns the view, getLayoutParams returns how
 * it is placed, and getViewName returns that view's class name. The context is kept for building
 * the view.
 */
package com.zj.zjsdk.nativead.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Supplies a platform's media view to ZjMediaView; getViewName is the class name of the
 * platform's own media view.
 */
public abstract class BaseMediaViewContainer {
    protected Context context;

    public BaseMediaViewContainer(Context context) {
        this.context = context;
    }

    public abstract String getViewName();

    public abstract ViewGroup getView();

    public abstract ViewGroup.LayoutParams getLayoutParams();
}
