/*
 * Renders one GDT unified native ad into an inflated full-screen layout and reports its events to
 * a feed full-video interaction listener. The constructor resolves the layout and view ids by
 * name, then calls setAdData. setAdData chooses the video or image layout, binds the ad and its
 * download button, attaches event and media listeners, and starts playback. The listener is stored
 * only through setExpressInteractionListener, after construction, and every callback checks it for
 * null. Any event that fires before the listener is set is therefore dropped. render only reports
 * a fixed size; it does no layout work of its own.
 */
package com.zj.zjsdk.express.fullvideo.nativeunified;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.core.config.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public final class NativeFeedFullVideoItem implements ZjExpressFeedFullVideoAd {
    Activity activity;
    NativeUnifiedADData adData;
    /**
     * Null until setExpressInteractionListener is called; the constructor has already bound every
     * callback that reads it.
     */
    ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener;

    /**
     * Root of the inflated layout; getExpressAdView returns it and most listener callbacks pass it
     * as the ad view.
     */
    View expressView;
    public MediaView mediaView;
    public RelativeLayout adInfoContainer;
    public ImageView logoImage;
    public ImageView posterImage;
    public TextView titleText;
    public TextView descText;
    public Button downloadButton;
    public NativeAdContainer adContainer;

    NativeFeedFullVideoItem(Activity activity, NativeUnifiedADData adData) {
        this.adData = adData;
        this.activity = activity;
        // The layout and all ids below are looked up by resource name at runtime, so the names
        // must match resources packaged with the app.
        expressView = LayoutInflater.from(this.activity).inflate(ResourceUtils.getResourceId(this.activity, "zj_native_unified_ad_full_screen", "layout"), null);
        mediaView = (MediaView) expressView.findViewById(ResourceUtils.getResourceId(this.activity, "gdt_media_view", "id"));

        adInfoContainer = (RelativeLayout) expressView.findViewById(ResourceUtils.getResourceId(this.activity, "ad_info_container", "id"));
        logoImage = (ImageView) expressView.findViewById(ResourceUtils.getResourceId(this.activity, "img_logo", "id"));
        posterImage = (ImageView) expressView.findViewById(ResourceUtils.getResourceId(this.activity, "img_poster", "id"));
        titleText = (TextView) expressView.findViewById(ResourceUtils.getResourceId(this.activity, "text_title", "id"));
        descText = (TextView) expressView.findViewById(ResourceUtils.getResourceId(this.activity, "text_desc", "id"));
        downloadButton = (Button) expressView.findViewById(ResourceUtils.getResourceId(this.activity, "btn_download", "id"));
        adContainer = (NativeAdContainer) expressView.findViewById(ResourceUtils.getResourceId(this.activity, "native_ad_container", "id"));
        // Must come after every findViewById above, because setAdData writes to these views
        // straight away.
        setAdData(this.adData);
    }

    /**
     * 可以自定义download 按钮根据不用的状态设置不同的文字
     */
    public static void updateButtonText(final Button button, NativeUnifiedADData data) {
        // Non-app ads always get the browse label, whatever their app status.
        if (!data.isAppAd()) {
            button.setText("浏览");
            return;
        }
        // Each known app status maps to one label. Any status not listed here, including combined
        // values, falls through to the browse label.
        switch (data.getAppStatus()) {
            case 0:
                button.setText("下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
                // Shows the download progress as a percentage, for example progress 42 gives
                // "42%".
                button.setText(data.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }

    /**
     * Reassigns the field the constructor already set, so later callbacks and onResume use this
     * ad.
     */
    private void setAdData(NativeUnifiedADData adData) {
        this.adData = adData;
        titleText.setText(adData.getTitle());
        descText.setText(adData.getDesc());
        List<View> clickableViews = new ArrayList<View>();
        // Only the download button is registered as clickable; taps elsewhere in the container are
        // not passed as click views.
        clickableViews.add(downloadButton);

        Log.d("test", "ad.getAdPatternType() " + adData.getAdPatternType());
        // Video ads show the media view and keep the info panel hidden until onVideoStart. Image
        // ads show the poster and a grey info panel straight away.
        if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            posterImage.setVisibility(View.INVISIBLE);
            mediaView.setVisibility(View.VISIBLE);
            adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
            adInfoContainer.setVisibility(View.GONE);

        } else {
            posterImage.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.INVISIBLE);
            adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
            adInfoContainer.setVisibility(View.VISIBLE);
        }

        // Binds the ad to the NativeAdContainer from the layout with null layout params. The event
        // listener is attached after this call.
        adData.bindAdToView(activity, adContainer, null, clickableViews);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADError(AdError error) {
                Log.d("test", "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                if (NativeFeedFullVideoItem.this.interactionListener != null) {
                    NativeFeedFullVideoItem.this.interactionListener.onRenderFail(
                            NativeFeedFullVideoItem.this.expressView,
                            new ZjAdError(error.getErrorCode(), error.getErrorMsg())
                    );
                }
            }

            @Override
            public void onADExposed() {
                // Video ads report show on video loading; the others report it here.
                Log.d("test", "onADExposed: " + adData.getTitle());
                // The pattern check here and the show call in onVideoLoading split the work, so
                // each ad pattern reports onAdShow through one path only.
                if (adData.getAdPatternType() != AdPatternType.NATIVE_VIDEO && NativeFeedFullVideoItem.this.interactionListener != null) {
                    NativeFeedFullVideoItem.this.interactionListener.onAdShow(NativeFeedFullVideoItem.this.expressView, adData.getAdPatternType());
                }
            }

            @Override
            public void onADClicked() {
                Log.d("test", "onADClicked: " + adData.getTitle());
                if (NativeFeedFullVideoItem.this.interactionListener != null) {
                    // Click events pass the media view, not expressView, even for image ads whose
                    // media view is invisible.
                    NativeFeedFullVideoItem.this.interactionListener.onAdClicked(mediaView, adData.getAdPatternType());
                }
            }

            @Override
            public void onADStatusChanged() {
                // Refreshes the button label whenever the app download or install status changes.
                updateButtonText(downloadButton, adData);
            }
        });


        // The media view is bound only for video ads. Image ads never get a NativeADMediaListener,
        // so the video callbacks below never run for them.
        if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {

            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
            builder.setAutoPlayMuted(true);
            builder.setDetailPageMuted(false);
            builder.setNeedCoverImage(true);
            builder.setNeedProgressBar(true);
            builder.setEnableDetailPage(true);
            // User control is enabled here; NativeFullScreenAd builds the same option with it
            // disabled.
            builder.setEnableUserControl(true);
            VideoOption option = builder.build();

            adData.bindMediaView(mediaView, option, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    Log.d("test", "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    // Any video loading event that fires after the listener is set is reported as
                    // a show.
                    if (NativeFeedFullVideoItem.this.interactionListener != null) {
                        // Video ads report show here, on video loading.
                        NativeFeedFullVideoItem.this.interactionListener.onAdShow(NativeFeedFullVideoItem.this.expressView, adData.getAdPatternType());
                    }

                    Log.d("test", "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    Log.d("test", "onVideoReady ");
                }

                @Override
                public void onVideoStart() {
                    Log.d("test", "onVideoStart ");
                    // Reveals the info panel that was hidden for video ads in setAdData.
                    adInfoContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onVideoPause() {
                    Log.d("test", "onVideoPause: ");
                }

                @Override
                public void onVideoResume() {
                    Log.d("test", "onVideoResume: ");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d("test", "onVideoCompleted: ");
                }

                @Override
                public void onVideoError(AdError error) {
                    Log.d("test", "onVideoError: ");
                    if (NativeFeedFullVideoItem.this.interactionListener != null) {
                        // Playback errors are reported as render failures, the same way onADError
                        // reports its errors.
                        NativeFeedFullVideoItem.this.interactionListener.onRenderFail(NativeFeedFullVideoItem.this.expressView,
                                new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
                    }
                }

                @Override
                public void onVideoStop() {
                    Log.d("test", "onVideoStop");
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    Log.d("test", "onVideoLoaded: ");
                }

                @Override
                public void onVideoClicked() {
                    Log.d("test", "onVideoClicked");
                }
            });
            // Runs after bindMediaView, even though the option above requested muted autoplay.
            adData.setVideoMute(false);
        }

        // Called for every pattern, image ads included, and before the first button label is set.
        adData.startVideo();
        // Sets the initial label; after this, onADStatusChanged keeps it current.
        updateButtonText(downloadButton, adData);
    }

    @Override
    public View getExpressAdView() {
        return expressView;
    }

    @Override
    public void onResume() {
        // Null-safe, though the constructor always assigns adData from its argument.
        if (null != adData) {
            adData.resume();
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

    }

    @Override
    public void setExpressInteractionListener(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener listener) {
        // Replaces any earlier listener; events reach only the most recent one.
        this.interactionListener = listener;
    }

    @Override
    public void render() {
        if (null != this.interactionListener) {
            // Reports success at once with a fixed 1080 by 1920 size, whatever the real size of
            // the view.
            this.interactionListener.onRenderSuccess(expressView, 1080.0F, 1920.0F);
        }
    }
}
