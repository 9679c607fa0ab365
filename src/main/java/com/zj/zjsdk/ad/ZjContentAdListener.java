/*
 * Content ad listener with a single error callback; it does not extend ZjAdListener.
 */
package com.zj.zjsdk.ad;

public interface ZjContentAdListener {

    void onZjAdError(ZjAdError error);
}
