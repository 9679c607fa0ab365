/*
 * Banner callbacks: the shared ZjAdListener events plus one for closing.
 */
package com.zj.zjsdk.ad;

public interface ZjBannerAdListener extends ZjAdListener {

    void onZjAdClosed();
}
