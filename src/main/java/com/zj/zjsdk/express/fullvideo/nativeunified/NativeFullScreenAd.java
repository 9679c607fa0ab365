/*
 * Loads GDT unified native ads and renders one of them into a single full-screen layout placed in
 * the caller's container. The instance initializer inflates the layout and finds its views as soon
 * as the superclass constructor returns. The constructor then swaps that layout into viewContainer
 * and configures the NativeUnifiedAD. loadAd issues the request, guarded by the loading flag.
 * onADLoaded picks one ad at random and posts it as a message to MessageHandler. The handler binds
 * the ad to the shared view fields and starts it. Events are forwarded to adListener, and each
 * call first checks it for null.
 */
package com.zj.zjsdk.express.fullvideo.nativeunified;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.adtypes.express.AbstractExpressFullVideoFeed;
import com.zj.zjsdk.ad.video.GdtAdConfig;

import io.dcloud.common.fengke.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * description ： 广点通全屏视频 （使用自渲染类型模板渲染广告）<br>
 */
public final class NativeFullScreenAd extends AbstractExpressFullVideoFeed implements NativeADUnifiedListener {

    String logTag = "test";

    protected int adCount = 1;
    protected NativeUnifiedAD unifiedAd;
    /**
     * Holds the ad the handler bound most recently; it stays null until the first message is
     * handled, so onResume does nothing before that.
     */
    NativeUnifiedADData adData;
    /**
     * Assigned in the instance initializer, which runs after super(...) returns and before the
     * rest of the constructor, so it is ready when added to the container.
     */
    View rootView;
    public MediaView mediaView;
    public RelativeLayout adInfoContainer;
    public ImageView logoImage;
    public ImageView posterImage;
    public TextView titleText;
    public TextView descText;
    public Button downloadButton;
    public NativeAdContainer adContainer;

    protected ZjNativeAdData nativeAd;
    /**
     * Set by loadAd and cleared by both SDK callbacks; while true, further loadAd calls return
     * without a request.
     */
    protected boolean loading;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds this object, so
     * handleMessage runs on that thread.
     */
    protected MessageHandler messageHandler = new MessageHandler();

    public NativeFullScreenAd(Activity activity, String posId, ZjExpressFullVideoFeedListener listener, ViewGroup viewContainer) {
        super(activity, posId, null, viewContainer, listener);
        // With no container, rootView is inflated but attached nowhere.
        if (null != this.viewContainer) {
            this.viewContainer.removeAllViews();
            //这里将我们自定义的rootView传入用于广告样式的渲染
            this.viewContainer.addView(rootView);
        }

        unifiedAd = new NativeUnifiedAD(this.activity, this.posId, this);
        unifiedAd.setMinVideoDuration(GdtAdConfig.minVideoDuration);
        unifiedAd.setMaxVideoDuration(GdtAdConfig.maxVideoDuration);
        unifiedAd.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        unifiedAd.setVideoADContainerRender(VideoOption.VideoADContainerRender.SDK);
    }

    /**
     * 可以自定义download 按钮根据不用的状态设置不同的文字
     */
    public static void updateButtonText(final Button button, NativeUnifiedADData data) {
        // Same mapping as NativeFeedFullVideoItem.updateButtonText: non-app ads and unknown
        // statuses get the browse label.
        if (!data.isAppAd()) {
            button.setText("浏览");
            return;
        }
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
                // For example, status 4 with progress 75 shows "75%".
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

    @Override
    public final void loadAd() {
        // Destroys a previous nativeAd, when there is one, before each new request.
        if (!loading) {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            loading = true;
            unifiedAd.loadData(adCount);
        }
    }

    @Override
    public final void loadAd(int adCount) {
        // Stored even if loadAd is skipped because a load is pending; the stored count then
        // applies to the next request.
        this.adCount = adCount;
        loadAd();
    }

    /**
     * Feed广告数据拉取成功
     */
    @Override
    public final void onADLoaded(List<NativeUnifiedADData> ads) {
        loading = false;
        // A null or empty list is reported as an error.
        if (null != ads && ads.size() > 0) {
            // nextInt returns a value from zero up to size minus one, so with 3 ads the index is
            // 0, 1 or 2. Only that ad is shown; the rest are not used.
            int i = new Random().nextInt(ads.size());
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = ads.get(i);
            // Binding is deferred to MessageHandler rather than done in this callback, so the
            // views are touched on the handler's thread.
            messageHandler.sendMessage(msg);
        } else if (null != adListener) {
            adListener.onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
        }
    }

    /**
     * 广告加载失败
     */
    @Override
    public final void onNoAD(AdError error) {
        loading = false;
        if (null != adListener) {
            adListener.onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
        }
    }

    /**
     * Handles only messages with what 0, whose obj must be a NativeUnifiedADData; every other what
     * value is ignored.
     */
    protected final class MessageHandler extends Handler {
        public MessageHandler() {
        }

        @Override
        public final void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    final NativeUnifiedADData ad = (NativeUnifiedADData) msg.obj;
                    // Stored first so onResume acts on the newly shown ad, replacing any earlier
                    // one.
                    adData = ad;
                    titleText.setText(ad.getTitle());
                    descText.setText(ad.getDesc());
                    List<View> clickableViews = new ArrayList<View>();
                    clickableViews.add(downloadButton);

                    Log.d(logTag, "ad.getAdPatternType() " + ad.getAdPatternType());
                    // Video ads show the media view and hide the transparent info panel until
                    // playback starts. Image ads show the poster with a grey info panel.
                    if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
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

                    // Only the download button is registered as clickable inside adContainer.
                    ad.bindAdToView(activity, adContainer, null, clickableViews);
                    ad.setNativeAdEventListener(new NativeADEventListener() {

                        @Override
                        public void onADExposed() {
                            Log.d(logTag, "onADExposed: " + ad.getTitle());
                            // Exposure is forwarded for every pattern. Video ads also report
                            // onAdShow from onVideoLoading, so they can trigger both callbacks.
                            if (null != adListener) {
                                adListener.onADExposed();
                            }

                        }

                        @Override
                        public void onADClicked() {
                            Log.d(logTag, "onADClicked: " + ad.getTitle());
                            if (null != adListener) {
                                adListener.onADClicked();
                            }
                        }

                        @Override
                        public void onADError(AdError error) {
                            Log.d(logTag, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                            if (null != adListener) {
                                adListener.onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
                            }
                        }

                        @Override
                        public void onADStatusChanged() {
                            updateButtonText(downloadButton, ad);
                        }
                    });


                    // Image ads get no media binding, so none of the playback callbacks below run
                    // for them.
                    if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {

                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
                        builder.setAutoPlayMuted(true);
                        builder.setDetailPageMuted(false);
                        builder.setNeedCoverImage(true);
                        builder.setNeedProgressBar(true);
                        builder.setEnableDetailPage(true);
                        // User control is disabled here, unlike NativeFeedFullVideoItem, which
                        // enables it.
                        builder.setEnableUserControl(false);
                        VideoOption option = builder.build();

                        ad.bindMediaView(mediaView,
                                option,
                                new NativeADMediaListener() {

                                    @Override
                                    public void onVideoInit() {
                                        Log.d(logTag, "onVideoInit: ");
                                    }

                                    @Override
                                    public void onVideoError(AdError error) {
                                        // Playback errors are only logged and do not reach
                                        // adListener, unlike onADError.
                                        Log.d(logTag, "onVideoError: ");
                                    }

                                    @Override
                                    public void onVideoLoading() {
                                        // Reports a show on each video loading event.
                                        if (null != adListener) {
                                            adListener.onAdShow();
                                        }

                                        Log.d(logTag, "onVideoLoading: ");
                                    }

                                    @Override
                                    public void onVideoReady() {
                                        Log.d(logTag, "onVideoReady ");
                                    }

                                    @Override
                                    public void onVideoStart() {
                                        Log.d(logTag, "onVideoStart ");
                                        // The info panel appears once playback starts, after being
                                        // hidden for video ads above.
                                        adInfoContainer.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onVideoPause() {
                                        Log.d(logTag, "onVideoPause: ");
                                    }

                                    @Override
                                    public void onVideoResume() {
                                        Log.d(logTag, "onVideoResume: ");
                                    }

                                    @Override
                                    public void onVideoCompleted() {
                                        Log.d(logTag, "onVideoCompleted: ");
                                    }

                                    @Override
                                    public void onVideoStop() {
                                        Log.d(logTag, "onVideoStop");
                                    }

                                    @Override
                                    public void onVideoClicked() {
                                        Log.d(logTag, "onVideoClicked");
                                    }

                                    @Override
                                    public void onVideoLoaded(int videoDuration) {
                                        Log.d(logTag, "onVideoLoaded: ");
                                    }

                                });
                        // Called after the media view is bound, even though the option above
                        // requested muted autoplay.
                        ad.setVideoMute(false);
                    }

                    // Called for image ads too, then the button gets its first label.
                    ad.startVideo();
                    updateButtonText(downloadButton, ad);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onResume() {
        // Does nothing until an ad has been bound, and afterwards affects only the most recent ad.
        if (null != adData) {
            adData.resume();
        }
    }

    {
        // Uses compile-time R ids for the same layout that NativeFeedFullVideoItem resolves by
        // name. It relies on activity, which the superclass constructor has already set.
        rootView = LayoutInflater.from(activity).inflate(R.layout.zj_native_unified_ad_full_screen, null);
        mediaView = (MediaView) rootView.findViewById(R.id.gdt_media_view);
        adInfoContainer = (RelativeLayout) rootView.findViewById(R.id.ad_info_container);
        logoImage = (ImageView) rootView.findViewById(R.id.img_logo);
        posterImage = (ImageView) rootView.findViewById(R.id.img_poster);
        titleText = (TextView) rootView.findViewById(R.id.text_title);
        descText = (TextView) rootView.findViewById(R.id.text_desc);
        downloadButton = (Button) rootView.findViewById(R.id.btn_download);
        adContainer = (NativeAdContainer) rootView.findViewById(R.id.native_ad_container);
    }
}
