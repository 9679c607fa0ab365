package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for this ad network's SDK, used to run the library here: the constants the library reads.
 */
public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    /**
     * What the stand-in's ads report from getInteractionType: a click opens a page, no download.
     */
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private TTAdConstant() {
    }
}
