package com.zj.zjsdk.adapter.baidu;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.adtypes.AdEventListener;
import com.zj.zjsdk.adtypes.BannerAdBase;

import org.json.JSONObject;

/**
 * Places a Baidu AdView in the banner container and forwards its callbacks to the BannerAdBase
 * events.
 */
public class BannerAdapter extends BannerAdBase implements AdViewListener, AdEventListener {
    private static final String TAG = BannerAdapter.class.getSimpleName();

    /**
     * Default 20:3 ratio, used when the extend params lack size_w or size_h.
     */
    private float width=20;
    private float height=3;


    /**
     * 轮播banner条广告视图构造函数
     *
     * @param activity    上下文
     * @param posId       广告位id
     * @param adListener  广告事件监听器
     */
    public BannerAdapter(Activity activity, String posId, ZjBannerAdListener adListener) {
        this(activity, posId, adListener, null);
    }

    /**
     * 轮播banner条广告视图构造函数
     *
     * @param activity        上下文
     * @param posId           广告位id
     * @param adListener      广告事件监听器
     * @param bannerContainer 广告容器
     */
    public BannerAdapter(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup bannerContainer) {
        super(activity, posId, adListener, bannerContainer);
    }

    @Override
    public final void setExtendParams(JSONObject params) {
        this.params = params;
        try {
            // A missing or non-int key throws and is ignored; width and height then keep their old
            // values together.
            int w = this.params.getInt("size_w");
            height=this.params.getInt("size_h");
            width=w;
            Log.i(TAG, "setExtendParams");
        } catch (Exception e) {
        }
    }

    @Override
    public void loadAD() {
        // With no container, no AdView is created, so no callback ever fires for this load.
        if (null != bannerContainer) {
            AdView adView = new AdView(activity, posId);

            // 设置监听器
            adView.setListener(this);
            //获取屏幕并设置宽度
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            // The shorter screen side is used, so the banner width matches the portrait width even
            // in landscape.
            int width = Math.min(dm.widthPixels, dm.heightPixels);
            //按 size_w:size_h 的比例设置高度
            // Height keeps the size_w:size_h ratio. With a 1080 px short side and the 20:3
            // default, height = 3 / 20 * 1080 = 162 px.
            int height = (int) (this.height / this.width * width);

            RelativeLayout.LayoutParams baiduParams = new RelativeLayout.LayoutParams(width, height);

            //居顶部显示
            baiduParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            bannerContainer.addView(adView, baiduParams);
        }
    }

    @Override
    public void setRefresh(int second) {
        super.setRefresh(second);
    }


    public void onAdSwitch() {
    }

    // 广告加载回调，通知广告内容填充成功
    public void onAdReady(AdView adView) {
        super.onZjAdLoaded();
    }

    // 广告展示回调，通知广告展示（曝光）成功
    public void onAdShow(JSONObject info) {
        super.onZjAdShow();
    }

    /**
     * 广告点击回调
     */
    public void onAdClick(JSONObject info) {
        super.onZjAdClicked();
    }

    // 广告关闭回调
    public void onAdClose(JSONObject info) {
        super.onZjAdClosed();
    }

    // 广告加载失败回调，通知广告展示失败
    public void onAdFailed(String reason) {
        // All Baidu banner failures use the fixed code 10000 with the SDK's reason text.
        super.onZjAdError(new ZjAdError(10000, reason));
    }
}
