package com.baidu.mobad.feeds;

import android.view.View;

/**
 * Stand-in for the Baidu ad SDK, used to run the library here: one loaded feed ad.
 */
public interface NativeResponse {
    /**
     * Reports onADExposed on the main looper; a click on the view reports onAdClick.
     */
    void registerViewForInteraction(View view, AdInteractionListener listener);

    void setAdPrivacyListener(AdPrivacyListener listener);

    interface AdInteractionListener {
        void onAdUnionClick();

        void onADExposed();

        void onADStatusChanged();

        void onAdClick();
    }

    interface AdPrivacyListener {
        void onADPrivacyClick();

        void onADPermissionShow();

        void onADPermissionClose();
    }
}
