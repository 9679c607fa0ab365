package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's native self-render ad loader, used to run this library without
 * that SDK. loadData answers on the main looper: onNoAD(2003) before the SDK was initialised with
 * an appId, onNoAD(5004) for an empty code id, else onADLoaded with count ads. An ad is a video ad
 * (AdPatternType.NATIVE_VIDEO) when the code id contains "video", else a picture ad; it is an app
 * ad when the code id contains "app". A video lasts VIDEO_SECONDS, kept within the set minimum and
 * maximum durations.
 */
public class NativeUnifiedAD {

    private static final int VIDEO_SECONDS = 15;

    private final String posId;
    private final NativeADUnifiedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int minVideoDuration;
    private int maxVideoDuration;

    /**
     * The context argument is unused in this stub, unlike the SDK's loader, which needs it to
     * fetch ads.
     */
    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMinVideoDuration(int minVideoDuration) {
        this.minVideoDuration = minVideoDuration;
    }

    public void setMaxVideoDuration(int maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }

    /**
     * Has no effect here: the stand-in's video starts by the VideoOption given to bindMediaView.
     */
    public void setVideoPlayPolicy(int videoPlayPolicy) {
    }

    /**
     * Has no effect here: the placeholder is always drawn by the stand-in.
     */
    public void setVideoADContainerRender(int videoADContainerRender) {
    }

    public void loadData(final int count) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!GDTADManager.getInstance().isInitialized()) {
                    listener.onNoAD(new AdError(2003, "SDK not initialised"));
                } else if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(5004, "no ad for an empty code id"));
                } else {
                    int videoDuration = VIDEO_SECONDS;
                    if (maxVideoDuration > 0 && videoDuration > maxVideoDuration) {
                        videoDuration = maxVideoDuration;
                    }
                    if (minVideoDuration > 0 && videoDuration < minVideoDuration) {
                        videoDuration = minVideoDuration;
                    }
                    List<NativeUnifiedADData> list = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        list.add(new NativeUnifiedADData(posId, i, videoDuration));
                    }
                    listener.onADLoaded(list);
                }
            }
        });
    }
}
