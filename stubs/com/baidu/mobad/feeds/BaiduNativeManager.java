package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu ad SDK, used to run the library here: loads feed ads. loadFeedAd answers on
 * the main looper with one XAdNativeResponse when AdView.setAppSid was called with an appId and the
 * code id is non-empty, else with onNativeFail(CONFIG_ERROR).
 */
public class BaiduNativeManager {
    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this.placeId = placeId;
    }

    /**
     * No request goes out and the parameters are ignored; the real manager fetches its ads over
     * the network.
     */
    public void loadFeedAd(RequestParameters parameters, final NativeLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!AdView.canFill(placeId)) {
                    listener.onNativeFail(NativeErrorCode.CONFIG_ERROR);
                    return;
                }
                List<NativeResponse> responses = new ArrayList<>();
                responses.add(new XAdNativeResponse(placeId));
                listener.onNativeLoad(responses);
            }
        });
    }

    public interface NativeLoadListener {
        void onNativeLoad(List<NativeResponse> responses);

        void onNativeFail(NativeErrorCode errorCode);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLoadFail(String code, String message);

        void onLpClosed();
    }
}
