/*
 * Full-screen video callbacks: the shared events plus close, video cached and video completed.
 */
package com.zj.zjsdk.ad;

public interface ZjFullScreenVideoAdListener extends ZjAdListener {

    void onZjAdClosed();

    void onZjAdVideoCached();

    void onZjAdVideoComplete();
}
