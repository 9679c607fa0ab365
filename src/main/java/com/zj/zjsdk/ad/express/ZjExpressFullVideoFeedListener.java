/*
 * Exposure, show, click and error events of a full-video feed ad; there is no load callback.
 */
package com.zj.zjsdk.ad.express;

import com.zj.zjsdk.ad.ZjAdError;

public interface ZjExpressFullVideoFeedListener {

    void onADExposed();

    void onAdShow();

    void onADClicked();

    void onZjAdError(ZjAdError error);
}
