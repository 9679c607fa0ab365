/*
 * Adapts one NativeUnifiedADData to BaseNativeAdData. Getters forward straight to the wrapped
 * object. bindAdToView and bindMediaView cast the Zj container's getContainer() to the SDK's
 * NativeAdContainer and MediaView, so those containers must hold the matching SDK view types or a
 * ClassCastException follows. Event and media callbacks are relayed through anonymous SDK
 * listeners that convert AdError into ZjAdError and skip a null listener. The package-private
 * constructor limits creation to this package, where GdtNativeAd builds it.
 */
package com.zj.zjsdk.express.fullvideo.nativeunified;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdMediaListener;
import com.zj.zjsdk.nativead.adapter.BaseNativeAdData;

import java.util.List;

final public class GdtNativeAdData implements BaseNativeAdData {

    private NativeUnifiedADData nativeData;
    private ZjNativeAdEventListener eventListener;
    private ZjNativeAdMediaListener mediaListener;

    /**
     * nativeData is not null-checked here. Every getter dereferences it directly, while destroy
     * and resume skip a null value.
     */
    GdtNativeAdData(NativeUnifiedADData nativeData) {
        this.nativeData = nativeData;
    }

    @Override
    public void bindAdToView(Context context, ZjNativeAdContainer zjNativeAdContainer, FrameLayout.LayoutParams layoutParams, List<View> clickViews) {
        // The container must wrap an SDK NativeAdContainer, such as the view NativeAdContainerView
        // supplies. The layout params and click views are passed on unchanged.
        nativeData.bindAdToView(context, (NativeAdContainer) zjNativeAdContainer.getContainer(), layoutParams, clickViews);
    }

    @Override
    public void bindMediaView(ZjMediaView mediaView, final ZjNativeAdMediaListener listener) {
        mediaListener = listener;
        // A fresh option set is built on each bind. It always autoplays with sound, keeps sound on
        // the detail page, shows a cover image and progress bar, enables the detail page and
        // disables user control.
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
        builder.setAutoPlayMuted(false);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        VideoOption option = builder.build();

        // The cast requires mediaView to hold an SDK MediaView, such as the view
        // GdtMediaViewContainer supplies.
        nativeData.bindMediaView((MediaView) mediaView.getContainer(), option, new NativeADMediaListener() {
            @Override
            public void onVideoInit() {
                // Every media callback checks the listener first, so binding with a null listener
                // drops all video events.
                if (listener != null) {
                    listener.onZjVideoInit();
                }
            }

            @Override
            public void onVideoLoading() {
                if (listener != null) {
                    listener.onZjVideoLoading();
                }
            }

            @Override
            public void onVideoReady() {
                if (listener != null) {
                    listener.onZjVideoReady();
                }
            }

            @Override
            public void onVideoLoaded(int videoDuration) {
                if (listener != null) {
                    // The duration reported by the SDK is passed on unchanged.
                    listener.onZjVideoLoaded(videoDuration);
                }
            }

            @Override
            public void onVideoStart() {
                if (listener != null) {
                    listener.onZjVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (listener != null) {
                    listener.onZjVideoPause();
                }
            }

            @Override
            public void onVideoStop() {
                if (listener != null) {
                    listener.onZjVideoStop();
                }
            }

            @Override
            public void onVideoResume() {
                if (listener != null) {
                    listener.onZjVideoResume();
                }
            }

            @Override
            public void onVideoCompleted() {
                if (listener != null) {
                    listener.onZjVideoCompleted();
                }
            }

            @Override
            public void onVideoError(AdError adError) {
                if (listener != null) {
                    // The SDK's code and message are copied into a ZjAdError, the same conversion
                    // used for ad errors below.
                    listener.onZjVideoError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onVideoClicked() {
                if (listener != null) {
                    listener.onZjVideoClicked();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Guarded so that destroy on a holder without native data does nothing.
        if (nativeData != null) {
            nativeData.destroy();
        }
    }

    @Override
    public int getAdPatternType() {
        // From here on, each getter returns the SDK value as is, with no null guard or conversion.
        return nativeData.getAdPatternType();
    }

    @Override
    public double getAppPrice() {
        return nativeData.getAppPrice();
    }

    @Override
    public int getAppScore() {
        return nativeData.getAppScore();
    }

    @Override
    public int getAppStatus() {
        return nativeData.getAppStatus();
    }

    @Override
    public String getCTAText() {
        return nativeData.getCTAText();
    }

    @Override
    public String getDesc() {
        return nativeData.getDesc();
    }

    @Override
    public long getDownloadCount() {
        return nativeData.getDownloadCount();
    }

    @Override
    public int getECPM() {
        // The eCPM value and its level string come straight from the SDK.
        return nativeData.getECPM();
    }

    @Override
    public String getECPMLevel() {
        return nativeData.getECPMLevel();
    }

    @Override
    public String getIconUrl() {
        return nativeData.getIconUrl();
    }

    @Override
    public List<String> getImgList() {
        return nativeData.getImgList();
    }

    @Override
    public String getImgUrl() {
        return nativeData.getImgUrl();
    }


    @Override
    public int getPictureHeight() {
        return nativeData.getPictureHeight();
    }

    @Override
    public int getPictureWidth() {
        return nativeData.getPictureWidth();
    }

    @Override
    public int getProgress() {
        return nativeData.getProgress();
    }

    @Override
    public String getTitle() {
        return nativeData.getTitle();
    }

    @Override
    public int getVideoDuration() {
        return nativeData.getVideoDuration();
    }

    @Override
    public boolean isAppAd() {
        return nativeData.isAppAd();
    }

    @Override
    public void resume() {
        // Same null guard as destroy.
        if (nativeData != null) {
            nativeData.resume();
        }
    }

    @Override
    public void setNativeAdEventListener(final ZjNativeAdEventListener listener) {
        eventListener = listener;
        // The given listener is captured by the anonymous adapter, so events are delivered to the
        // listener from the most recent call, null-checked each time.
        nativeData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (listener != null) {
                    // The SDK's exposure event is reported to the Zj side as onZjAdShown.
                    listener.onZjAdShown();
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onZjAdClicked();
                }
            }

            @Override
            public void onADError(AdError adError) {
                if (listener != null) {
                    listener.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADStatusChanged() {
                if (listener != null) {
                    // Only the fact of the change is forwarded; the callback carries no status
                    // value.
                    listener.onZjAdStatusChanged();
                }
            }
        });
    }


}
