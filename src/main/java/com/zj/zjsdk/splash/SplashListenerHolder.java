/*
 * Singleton that holds the splash ad listener behind a WeakReference, so the holder does not keep
 * the listener alive. getListener returns null when no reference is set or the listener has been
 * collected.
 */
package com.zj.zjsdk.splash;

import io.dcloud.common.AdUtils;
import io.dcloud.common.ads.SplashAdListener;

import java.lang.ref.WeakReference;

public final class SplashListenerHolder {
    public static SplashListenerHolder instance = null;

    public static SplashListenerHolder getInstance() {
        if (instance == null) {
            synchronized (AdUtils.class) {
                if (instance == null) {
                    instance = new SplashListenerHolder();
                }
            }
        }
        return instance;
    }

    public WeakReference<SplashAdListener> listenerRef;

    public final SplashAdListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }
}
