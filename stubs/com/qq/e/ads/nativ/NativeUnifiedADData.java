// Stand-in for the GDT ad SDK, used to run this library here (see the class comment).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.managers.GDTADManager;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's native self-render ad, used to run this library without that SDK.
 * bindAdToView puts a placeholder view (solid colour, code id as text) into the container, with
 * the given layout params or at the top end, and reports onADExposed on the main looper; a click
 * on the placeholder or on a click view fires onADClicked. For a video ad, bindMediaView puts a
 * placeholder into the MediaView (its click fires onVideoClicked) and reports onVideoInit,
 * onVideoLoading, onVideoReady and onVideoLoaded on the main looper; the video starts
 * (onVideoStart) there when the auto-play policy is ALWAYS, or on startVideo, and ends with
 * onVideoCompleted after its duration. destroy removes the placeholders and drops pending
 * callbacks.
 */
public class NativeUnifiedADData {

    private final String posId;
    private final int index;
    private final int videoDuration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private View adView;
    private View videoView;
    private boolean videoStarted;

    NativeUnifiedADData(String posId, int index, int videoDuration) {
        this.posId = posId;
        this.index = index;
        this.videoDuration = videoDuration;
    }

    /**
     * The title is built from the code id and the ad's 1-based place in the load, so the first ad
     * for code id demo_video reads "demo_video ad 1"; the SDK gives the ad's own title text.
     */
    public String getTitle() {
        return posId + " ad " + (index + 1);
    }

    public String getDesc() {
        return "Stand-in ad for code id " + posId;
    }

    /**
     * Always empty in this stub, as are getImgUrl and getImgList, so an image loader gets no
     * address; the SDK gives the ad's real image addresses.
     */
    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    /**
     * A fixed 1280 by 720 for every ad here, while the SDK reports the size of the ad's own
     * picture.
     */
    public int getPictureWidth() {
        return 1280;
    }

    public int getPictureHeight() {
        return 720;
    }

    public int getAdPatternType() {
        return posId.contains("video") ? AdPatternType.NATIVE_VIDEO : AdPatternType.NATIVE_2IMAGE_2TEXT;
    }

    /**
     * In seconds; 0 for a picture ad.
     */
    public int getVideoDuration() {
        return getAdPatternType() == AdPatternType.NATIVE_VIDEO ? videoDuration : 0;
    }

    public boolean isAppAd() {
        return posId.contains("app");
    }

    /**
     * 0: not installed; the stand-in downloads nothing, so it stays there.
     */
    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public double getAppPrice() {
        return 0;
    }

    public int getAppScore() {
        return 0;
    }

    public long getDownloadCount() {
        return 0;
    }

    public String getCTAText() {
        return isAppAd() ? "Download" : "View";
    }

    /**
     * -1: no price known.
     */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        removeView(adView);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            }
        };
        // Unlike the SDK, where the app draws the ad's content itself and exposure is reported
        // once the container shows on screen, this stub adds its own coloured placeholder and
        // reports exposure right after binding, whether it is seen or not.
        adView = GDTADManager.placeholder(context, posId, Color.rgb(0x33, 0x99, 0x66), onClick);
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        }
        container.addView(adView, params);
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(onClick);
            }
        }
        // Posted, so a listener set right after binding hears the exposure.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener listener) {
        if (getAdPatternType() != AdPatternType.NATIVE_VIDEO) {
            return;
        }
        removeView(videoView);
        mediaListener = listener;
        videoView = GDTADManager.placeholder(mediaView.getContext(), posId, Color.rgb(0x66, 0x33, 0x99), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoClicked();
            }
        });
        mediaView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final boolean autoPlay = option.getAutoPlayPolicy() == VideoOption.AutoPlayPolicy.ALWAYS;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoInit();
                listener.onVideoLoading();
                listener.onVideoReady();
                listener.onVideoLoaded(videoDuration);
                if (autoPlay) {
                    start();
                }
            }
        });
    }

    /**
     * Has no effect here: the placeholder plays no sound.
     */
    public void setVideoMute(boolean mute) {
    }

    /**
     * Starts a bound video once (on the main looper); does nothing for a picture ad.
     */
    public void startVideo() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    /**
     * Nothing pauses the stand-in video, so there is nothing to resume.
     */
    public void resume() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeView(adView);
        removeView(videoView);
        adView = null;
        videoView = null;
        eventListener = null;
        mediaListener = null;
    }

    private void start() {
        if (mediaListener == null || videoStarted) {
            return;
        }
        videoStarted = true;
        mediaListener.onVideoStart();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaListener.onVideoCompleted();
            }
        }, videoDuration * 1000L);
    }

    private static void removeView(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
