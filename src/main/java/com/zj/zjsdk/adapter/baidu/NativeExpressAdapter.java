/*
 * Loads Baidu feed ads and renders the first response in the container held by the base class.
 * loadAd sends a request with fixed extra tags through a new BaiduNativeManager, which then calls
 * onNativeLoad or a failure callback. onNativeLoad makes the container visible and empties it,
 * reports loaded, fills a FeedNativeView with the response and registers the container for
 * exposure and click events. Load failures and video download failures all reach onZjAdError with
 * code 10000.
 */
package com.zj.zjsdk.adapter.baidu;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.component.FeedNativeView;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adtypes.NativeExpressAdBase;

import java.util.List;

public class NativeExpressAdapter extends NativeExpressAdBase implements BaiduNativeManager.NativeLoadListener {
    private static final String TAG = NativeExpressAdapter.class.getSimpleName();

    private BaiduNativeManager nativeManager;
    private boolean loading;

    /**
     * Holds the response from the latest load; each onNativeLoad replaces it.
     */
    NativeResponse nativeResponse;

    int width=300;
    int height=300;



    public NativeExpressAdapter(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup bannerContainer) {
        super(activity, posId, adListener, bannerContainer);
    }


    @Override
    public void loadAd() {
        this.loading = true;

        // The extras are fixed strings sent with every request and do not depend on posId or any
        // caller input.
        RequestParameters requestParameters = new RequestParameters.Builder()
                // 下载类广告应用二次确认
                .downloadAppConfirmPolicy(1)
                // 广告用户画像标签
                .addExtra("sex", "1")
                // 应用自定义参数
                .addExtra("fav_book", "这是小说的名称1/这是小说的名称2/这是小说的名称3")
                // 广告业务场景标签
                .addExtra("page_title", "测试书名")
                .addExtra("page_content_id", "10930484090")
                .addExtra("page_content_category", "一级分类/二级分类")
                .addExtra("page_content_label", "标签1/标签2/标签3")
                .build();

        // A new manager is made on each load, bound to the current activity and posId, with this
        // adapter as its load listener.
        nativeManager = new BaiduNativeManager(activity, posId);

        //设置广告主动请求时传入的参数
        nativeManager.loadFeedAd(requestParameters,
                this);
    }

    @Override
    public void onNativeLoad(List<NativeResponse> nativeResponses) {
        Log.d("main", "ZjBdNativeExpress.listsize=" + nativeResponses.size());
        // The container is made visible and emptied so that a reload replaces the old ad view
        // instead of adding a second one beside it.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // Only the first response in the list is rendered; the others are ignored.
        nativeResponse = nativeResponses.get(0);

        // Loaded is reported before the view is built and before the interaction listeners are
        // attached.
        onZjAdLoaded();

        FeedNativeView feedNativeView = new FeedNativeView(activity);

        if (feedNativeView.getParent() != null) {
            ((ViewGroup) feedNativeView.getParent()).removeView(feedNativeView);
        }
        // The cast requires the response to be an XAdNativeResponse; any other NativeResponse type
        // throws ClassCastException here.
        feedNativeView.setAdData((XAdNativeResponse) nativeResponse);
        container.addView(feedNativeView);

        // Interaction is registered on the whole container, so exposure and clicks reach
        // onZjAdShow and onZjAdClicked, while union clicks only log and status changes do nothing.
        nativeResponse.registerViewForInteraction(container,
                new NativeResponse.AdInteractionListener() {

                    @Override
                    public void onAdUnionClick() {
                        Log.i(TAG, "onADUnionClick");
                    }

                    @Override
                    public void onADExposed() {
                        // NativeExpressAdapter.super reaches the base-class method from inside the
                        // anonymous listener, which has no super of its own for it.
                        NativeExpressAdapter.super.onZjAdShow();
                    }

                    @Override
                    public void onADStatusChanged() {

                    }

                    @Override
                    public void onAdClick() {
                        NativeExpressAdapter.super.onZjAdClicked();
                    }
                });

        // Privacy and permission events are only logged and are not forwarded to the SDK listener.
        nativeResponse.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {

            @Override
            public void onADPrivacyClick() {
                Log.i(TAG, "onADPrivacyClick");
            }

            @Override
            public void onADPermissionShow() {
                Log.i(TAG, "onADPermissionShow");
            }

            @Override
            public void onADPermissionClose() {
                Log.i(TAG, "onADPermissionClose");
            }
        });
    }

    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        // The error object is turned into the message text through string concatenation, which
        // uses its toString.
        onZjAdError(new ZjAdError(10000, "" + nativeErrorCode));
    }

    // 视频相关回调
    /**
     * * 视频下载完成
     */
    @Override
    public void onVideoDownloadSuccess() {
    }

    /*
     * 视频下载失败
     */
    @Override
    public void onVideoDownloadFailed() {
        onZjAdError(new ZjAdError(10000, "视频下载失败"));
    }


    /**
     * Feed广告拉取失败
     */
    @Override
    public void onLoadFail(String code, String message) {
        // code and message are joined with a colon, so code "E1" with message "timeout" gives
        // "E1:timeout".
        onZjAdError(new ZjAdError(10000, code + ":" + message));
    }

    /**
     * 可拉起落地页时，此回调代表落地页被关闭
     */
    @Override
    public void onLpClosed() {
        // Closing the landing page is reported as the ad being closed.
        super.onZjAdClosed();
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }
}
