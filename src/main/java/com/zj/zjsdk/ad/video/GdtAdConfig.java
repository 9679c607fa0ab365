/*
 * Both are plain public statics shared across the process, with no checks, so nothing here keeps
 * the minimum below the maximum.
 */
package com.zj.zjsdk.ad.video;

/**
 * Video duration bounds, in seconds, handed to every NativeUnifiedAD when it is built. The app may
 * set them before creating the ads; both start at 0.
 */
public class GdtAdConfig {
    public static int minVideoDuration = 0;
    public static int maxVideoDuration = 0;
}
