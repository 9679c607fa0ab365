package com.baidu.mobad.feeds;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Baidu ad SDK, used to run the library here: the feed ad that BaiduNativeManager
 * hands out. Its title is the code id it was loaded for.
 */
public class XAdNativeResponse implements NativeResponse {
    private final String title;

    XAdNativeResponse(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void registerViewForInteraction(View view, final AdInteractionListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }

    /**
     * Has no effect here: the stand-in shows no privacy or permission page.
     */
    @Override
    public void setAdPrivacyListener(AdPrivacyListener listener) {
    }
}
