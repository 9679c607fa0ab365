package com.zj.zjsdk.js;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;

/**
 * 页面的用户行为事件，以 "ZJSDK_Message" 广播发给 MessageReceiver
 */
public class ZjJSAppSdk {
    private Activity activity;
    private WebView webView;
    private ZjUser user;

    public ZjJSAppSdk setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        this.webView = webView;
        this.user = user;
        return this;
    }

    @JavascriptInterface
    public void onZjUserBehavior(String behavior) {
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event", "onZjUserBehavior");
        intent.putExtra("uid", user.userID);
        intent.putExtra("behavior", behavior);
        activity.sendBroadcast(intent);
    }
}
