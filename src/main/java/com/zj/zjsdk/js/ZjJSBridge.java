/*
 * Shared state for the three JavaScript bridges.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;

/**
 * ZjJSSdk、ZjJSAdSdk、ZjJSAppSdk 的共同部分：保存页面所在的 Activity 与用户，
 * 事件以 "ZJSDK_Message" 广播发给 MessageReceiver
 */
public abstract class ZjJSBridge {
    protected Activity activity;
    protected ZjUser user;

    /**
     * Must run before the page calls any bridge method, because message reads user and the senders
     * use activity. The WebView is not kept. It returns this so the call can be chained.
     */
    public ZjJSBridge setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        this.user = user;
        return this;
    }

    protected Intent message(String event) {
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event", event);
        // user.userID is read on every message, so all events carry the current user's id.
        intent.putExtra("uid", user.userID);
        return intent;
    }
}
