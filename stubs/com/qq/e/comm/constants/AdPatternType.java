package com.qq.e.comm.constants;

/**
 * Stand-in for the GDT ad SDK's native ad pattern types, used to run this library without that
 * SDK. A stand-in native ad is a video ad when its code id contains "video", else a picture ad.
 */
public class AdPatternType {

    /**
     * Picture ad: one image with title and description.
     */
    public static final int NATIVE_2IMAGE_2TEXT = 1;

    public static final int NATIVE_VIDEO = 2;
}
