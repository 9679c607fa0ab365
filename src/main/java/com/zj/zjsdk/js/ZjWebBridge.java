/*
 * Holds the clients for the game page's WebView. The chrome client copies each page title into
 * titleView, and the view client lets the WebView load http and https itself while sending every
 * other scheme to the system. The activity and titleView must be set before the page loads.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 游戏页面 WebView 的客户端：标题显示到 titleView，非 http(s) 链接交给系统打开
 */
public class ZjWebBridge {
    public Activity activity;
    public WebView webView;
    public TextView titleView;

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleView.setText(title);
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load web pages itself.
            if (url.startsWith("http://") || url.startsWith("https://"))
                return false;
            // Schemes such as tel: go to whichever app handles them, and returning true stops the
            // WebView from loading them.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
    };
}
