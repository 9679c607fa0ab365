/*
 * Wraps the SDK's SplashAD for the BaseSplashAd contract. The constructor creates it with this as
 * listener and with the fetch delay. fetchAdOnly, fetchAndShowIn and showAd call the base method
 * first and then the SDK. SDK callbacks are mapped to onZjAd* hooks. tickOver links onADTick and
 * onADDismissed: once the countdown reaches zero, tick-over is reported and the later dismissal is
 * not. Both show paths clear the flag. Permission helpers check three runtime permissions and
 * request the missing ones with request code 1024.
 */
package com.zj.zjsdk.ad.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adtypes.BaseSplashAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏广告封装
 */
public final class GdtSplashAd extends BaseSplashAd implements SplashADListener {

    private SplashAD splashAd;

    /**
     * 倒计时结束标志，置位后不再回调 onZjAdDismissed
     */
    boolean tickOver = false;

    public GdtSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int fetchDelay) {
        super(activity, adListener, posId, fetchDelay);
        this.splashAd = new SplashAD(activity, posId, this, fetchDelay);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (activity.checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add("android.permission.READ_PHONE_STATE");
        }

        if (activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add("android.permission.ACCESS_FINE_LOCATION");
        }

        if (activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if (lackedPermission.size() == 0) {
            return true;
        } else {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1024);
        }
        return false;
    }

    @Override
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        if (requestCode == 1024) {
            boolean isAllGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break;
                }
            }
            return isAllGranted;
        }
        return false;
    }

    @Override
    public void fetchAdOnly() {
        super.fetchAdOnly();
        this.splashAd.fetchAdOnly();
    }

    @Override
    public void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        Log.d("test", "ZjSplashAd.fetchAndShowIn");
        // Cleared so that a new countdown can report tick-over again, and so that a dismissal is
        // not suppressed by the previous run.
        tickOver = false;
        this.splashAd.fetchAndShowIn(this.container);
    }

    @Override
    public void showAd(ViewGroup container) {
        super.showAd(container);
        // Same reset as in fetchAndShowIn, for showing an ad that was already fetched.
        tickOver = false;
        this.splashAd.showAd(container);
    }

    @Override
    public void onADExposure() {
        super.onZjAdShow();
    }

    /**
     * Presentation is not forwarded; the show is reported from onADExposure instead.
     */
    @Override
    public void onADPresent() {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        super.onZjAdLoaded();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Integer division makes this fire once less than a second remains. For example, 1999 ms
        // gives 1 and does nothing, while 800 ms gives 0 and reports tick-over once.
        if (millisUntilFinished / 1000 == 0 && !tickOver) {
            tickOver = true;
            super.onZjAdTickOver();
        }
    }

    @Override
    public void onADDismissed() {
        // After tick-over has been reported, dismissal produces no further callback.
        if (!tickOver) super.onZjAdDismissed();
    }

    @Override
    public void onNoAD(AdError adError) {
        // Code 4011 goes to the load-timeout hook; every other code becomes a ZjAdError.
        if (adError.getErrorCode() == 4011) {
            super.onZjAdLoadTimeOut();
        } else {
            super.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    @Override
    public void onADClicked() {
        super.onZjAdClicked();
        //获取点击参数
        splashAd.getExt().get("clickUrl");
    }

}
