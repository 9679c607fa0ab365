/*
 * Four events of a native ad after binding: shown, clicked, error, and a status change that
 * carries no payload.
 */
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdError;

/**
 * Events of a bound native ad.
 */
public interface ZjNativeAdEventListener {

    void onZjAdShown();

    void onZjAdClicked();

    void onZjAdError(ZjAdError error);

    void onZjAdStatusChanged();
}
