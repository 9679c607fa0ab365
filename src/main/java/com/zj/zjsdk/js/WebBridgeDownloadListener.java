/*
 * Hands every WebView download URL to the system with an ACTION_VIEW intent started from the
 * bridge's activity, and ignores the other download details.
 */
package com.zj.zjsdk.js;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 下载链接交给系统处理
 */
public class WebBridgeDownloadListener implements DownloadListener {
    private ZjWebBridge bridge;

    public WebBridgeDownloadListener(ZjWebBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        bridge.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
