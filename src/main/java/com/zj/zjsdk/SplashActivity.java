/*
 * Shows a splash ad on the host activity (`proxy`), then closes that activity. `onCreate` reads
 * `adId`, `timeout` and `isFullScreen` from `bundle`, can lay the window out edge to edge, and
 * builds a `ZjSplashAd` bound to the splash container before fetching into it. Every ad callback
 * is passed on to the listener kept by the `SplashListenerHolder` singleton. Dismissal, error,
 * load timeout and countdown end also finish the host through `jump`. A permission result either
 * fetches again or sends the user to the app's system settings page and reports an error.
 */
package com.zj.zjsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.splash.SplashListenerHolder;

import io.dcloud.common.PluginBaseActivity;
import io.dcloud.common.fengke.R;

public class SplashActivity extends PluginBaseActivity implements View.OnClickListener, ZjSplashAdListener {
    private static final String TAG = SplashActivity.class.getSimpleName();
    boolean isFullScreen = false;
    private ZjSplashAd splashAd;
    private ViewGroup container;
    private boolean showingAd = false;
    long fetchSplashADTime;
    String adId;
    /**
     * Defaults to 3 only when `bundle` is null; if `bundle` exists but has no "timeout" key,
     * `Bundle.getInt` returns 0 instead.
     */
    int timeout = 3;

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading the bundle throws, the listener gets error 1001, but `onCreate` still goes on
        // with the defaults or whatever was read before the exception.
        try {
            if (bundle != null) {
                adId = bundle.getString("adId");
                timeout = bundle.getInt("timeout");
                isFullScreen = bundle.getBoolean("isFullScreen");
            }
        } catch (Exception e) {
            SplashListenerHolder.getInstance().getListener().onZjAdError(1001, "参数错误");
        }

        if (isFullScreen) {
            // From API 28 the short-edges cutout mode lets the content draw into a display cutout;
            // the decor flags below lay the layout out behind the status bar while keeping stable
            // insets.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = proxy.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                proxy.getWindow().setAttributes(lp);
            }
            proxy.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.zj_activity_splash);
        // The container has to be looked up before the ad is built and fetched, because
        // `fetchAndShowIn` draws into it.
        container = (ViewGroup) this.findViewById(R.id.splash_container);
        // The host activity is the ad's context, and this object gets every `ZjSplashAdListener`
        // callback.
        splashAd = new ZjSplashAd(proxy, this, adId, timeout);
        fetchSplashAD();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void fetchSplashAD() {
        // The start time is taken again on each fetch, including the second fetch after
        // permissions are granted.
        fetchSplashADTime = System.currentTimeMillis();
        splashAd.fetchAndShowIn(container);
    }

    @Override
    public void onZjAdClicked() {
        showStatus("onZjAdClicked:");
        Log.d("test:", "onZjAdLoaded:");
        SplashListenerHolder.getInstance().getListener().onZjAdClicked();
    }

    @Override
    public void onZjAdDismissed() {
        showStatus("onZjAdDismissed:");
        Log.d("test:", "onZjAdDismissed:");
        SplashListenerHolder.getInstance().getListener().onZjAdDismissed();
        // The outside listener is told first, and only then is the host activity finished.
        jump();
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        showStatus("onZjAdError:" + error.getErrorMsg());
        Log.d("test:", error.getErrorMsg());
        SplashListenerHolder.getInstance().getListener().onZjAdError(error.getErrorCode(), error.getErrorMsg());
        jump();
    }

    @Override
    public void onZjAdLoadTimeOut() {
        Log.d("test:", "onZjAdLoadTimeOut:");
        SplashListenerHolder.getInstance().getListener().onZjAdLoadTimeOut();
        jump();
    }

    @Override
    public void onZjAdLoaded() {
        showStatus("onZjAdLoaded:");
        Log.d("test:", "onZjAdLoaded:");
        SplashListenerHolder.getInstance().getListener().onZjAdLoaded();
    }

    @Override
    public void onZjAdShow() {
        showStatus("onZjAdShow:");
        Log.d("test:", "onZjAdShow:");
        SplashListenerHolder.getInstance().getListener().onZjAdShow();
    }

    @Override
    public void onZjAdTickOver() {
        showStatus("onZjAdTickOver:");
        Log.d("test:", "onZjAdTickOver:");
        SplashListenerHolder.getInstance().getListener().onZjAdTickOver();
        jump();
    }

    private void showStatus(String status) {
    }

    /**
     * Every ending path (dismissed, error, load timeout, tick over) comes here and finishes
     * `proxy`, the real activity, because this object is only hosted by it.
     */
    private void jump() {
        proxy.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // `splashAd` decides from the request code and results; if all are granted, the same ad
        // object fetches into the same container again.
        if (splashAd.hasAllPermissionsGranted(requestCode, grantResults)) {
            fetchSplashAD();
        } else {
            // If not, the user is shown a long toast and sent to this app's system details page,
            // the listener gets error 1000, and the splash closes.
            Toast.makeText(proxy, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" scheme URI tells the settings screen which app's details to open.
            intent.setData(Uri.parse("package:" + getPackageName()));
            proxy.startActivity(intent);
            SplashListenerHolder.getInstance().getListener().onZjAdError(1000, "没有权限");
            proxy.finish();
        }
    }
}
