/*
 * Runs a web game inside a WebView on the host activity. `onCreate` sets up the WebView and plugs
 * in `ZjWebBridge`'s clients and download listener. It then exposes three JS interface objects
 * that share one `ZjUser`, builds a query string of encoded user and app fields, and loads the
 * game page. Back navigation from the toolbar, the action bar home button or the hardware key
 * first steps back through WebView history. With no history left, it broadcasts a "ZJSDK_Message"
 * intent with event "gameExit" for `ZjSdkManager`'s receiver. `onDestroy` blanks, detaches and
 * destroys the WebView.
 */
package com.zj.zjsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zj.zjsdk.js.ZjJSAdSdk;
import com.zj.zjsdk.js.ZjJSAppSdk;
import com.zj.zjsdk.js.ZjJSSdk;
import com.zj.zjsdk.js.ZjWebBridge;
import com.zj.zjsdk.js.WebBridgeDownloadListener;

import io.dcloud.common.PluginBaseActivity;
import io.dcloud.common.fengke.R;

public class ZjGameActivity extends PluginBaseActivity {
    private static final String TAG = ZjSdkManager.class.getSimpleName();

    private WebView webView;
    TextView title;
    private ActionBar actionBar;
    /**
     * `isGoBack` and `resumeTime` are only set here when the WebView steps back in history.
     */
    boolean isGoBack = false;
    private long resumeTime = 0;

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        title = (TextView) findViewById(R.id.toolbartile);
        // Toolbar back: step back in page history if there is any; otherwise broadcast the game
        // exit and finish the host activity.
        findViewById(R.id.toolbarback).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View toolbarback) {
                if (webView.canGoBack()) {
                    isGoBack = true;
                    resumeTime = System.currentTimeMillis();
                    webView.goBack();
                } else {
                    gameExit(false);
                }
			}
		});
        webView = (WebView) findViewById(R.id.gm_webView);
        // The bridge gets the host activity, the WebView and the title view; its chrome client,
        // view client and download listener are installed further down.
        ZjWebBridge bridge = new ZjWebBridge();
        bridge.activity = proxy;
        bridge.webView = webView;
        bridge.titleView = title;
        WebSettings webSettings = webView.getSettings();
        // JavaScript has to be on for the JS interface objects added below to be reachable from
        // the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The app cache limit is 8 * 1024 * 1024 = 8388608 bytes, kept in the application's cache
        // directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        String appCachePath = proxy.getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);

        // Text zoom fixed at 100 keeps page text size from following the system font scale.
        webSettings.setTextZoom(100);
        // `LOAD_NO_CACHE` makes every load go to the network and skip the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 页面可调用原生桥接，不允许使用file://
        webSettings.setAllowFileAccess(false);
        // JS支持打开新windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置不阻止网络图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is only configurable from API 21; `NEVER_ALLOW` blocks HTTP
            // subresources on an HTTPS page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//设置混合内容加载模式
        }
        webView.setWebChromeClient(bridge.chromeClient);
        webView.setWebViewClient(bridge.webViewClient);
        webView.setDownloadListener(new WebBridgeDownloadListener(bridge));
        // Missing string keys come back null and the missing int comes back 0, so every key below
        // is expected from `ZjSdkManager.playGame`.
        String uId = bundle.getString("uId");
        String uName = bundle.getString("uName");
        String uAvatar = bundle.getString("uAvatar");
        int uIntegral = bundle.getInt("uIntegral");
        String ext = bundle.getString("ext");
        String url = bundle.getString("url");
        String adId = bundle.getString("adId");
        String appId = bundle.getString("appId");
        String ptype = bundle.getString("ptype");
        String deviceid = bundle.getString("deviceid");

        ZjUser zjUser = new ZjUser(uId, uName, uAvatar, uIntegral, deviceid);

        // The user's `ext` field is set to the ad id; the bundle's "ext" value only goes into the
        // URL query.
        zjUser.ext = adId;
        // Each object is reachable from page script as a global with the given name, and each
        // shares the host activity, WebView and user.
        webView.addJavascriptInterface(new ZjJSSdk().setJSSDKCallBack(proxy, webView, zjUser), "ZjJSSdk");
        webView.addJavascriptInterface(new ZjJSAdSdk().setJSSDKCallBack(proxy, webView, zjUser), "ZjJSAdSdk");
        webView.addJavascriptInterface(new ZjJSAppSdk().setJSSDKCallBack(proxy, webView, zjUser), "ZjJSAppSdk");

        // String values are run through `Uri.encode` and the integral is written in decimal; for
        // example a user name "a b" becomes "nickname=a%20b".
        String query = String.format("uid=%s&nickname=%s&avatar=%s&integral=%d&ext=%s&deviceid=%s&ptype=%s", Uri.encode(uId), Uri.encode(uName), Uri.encode(uAvatar), uIntegral, Uri.encode(ext), Uri.encode(deviceid), Uri.encode(ptype));
        query += String.format("&appId=%s&adId=%s", Uri.encode(appId), Uri.encode(adId));

        String gameUrl = "https://static.game-host.example/game/default/home.html?" + query;
        // An empty `url` keeps the default page; otherwise the query is joined with "?" or, when
        // the URL already has a query, with "&", so "page?x=1" becomes "page?x=1&uid=…". `url`
        // must be non-null because `equals` is called on it.
        if (!url.equals(""))
            if (!url.contains("?"))
                gameUrl = url + "?" + query;
            else
                gameUrl = url + "&" + query;
        Log.i(TAG, gameUrl);
        webView.loadUrl(gameUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The action bar home button acts like the toolbar back button, but without stamping
        // `resumeTime`.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (webView.canGoBack()) {
                    isGoBack = true;
                    webView.goBack();
                } else
                    gameExit(false);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * The broadcast always goes out; the host is finished only when `isClear` is false, because
     * the hardware back path passes true and leaves closing to the default key handling.
     */
    private void gameExit(Boolean isClear) {
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event", "gameExit");
        proxy.sendBroadcast(intent);
        if (!isClear)
            proxy.finish();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loading a blank document before detaching and destroying stops page activity, and
            // nulling the field makes a later `onDestroy` skip this block.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back with history is consumed here; back without history sends the exit broadcast and
        // then falls through to default handling, and any other key goes straight to the super
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            isGoBack = true;
            resumeTime = System.currentTimeMillis();
            webView.goBack();
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                gameExit(true);
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
