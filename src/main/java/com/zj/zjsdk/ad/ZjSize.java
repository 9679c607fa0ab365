/*
 * Holds a width and a height fixed at construction, with no unit or range check.
 * KsExpressFullVideoAdapter reports them as the rendered size.
 */
package com.zj.zjsdk.ad;

/**
 * Requested ad view size (width and height).
 */
public class ZjSize {
    private int width;
    private int height;

    public ZjSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
