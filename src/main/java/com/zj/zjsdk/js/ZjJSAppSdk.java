/*
 * JavaScript bridge with one method, which broadcasts a user-behaviour string under "behavior"
 * next to the event name and uid.
 */
package com.zj.zjsdk.js;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * 页面的用户行为事件，以 "ZJSDK_Message" 广播发给 MessageReceiver
 */
public class ZjJSAppSdk extends ZjJSBridge {

    @JavascriptInterface
    public void onZjUserBehavior(String behavior) {
        Intent intent = message("onZjUserBehavior");
        intent.putExtra("behavior", behavior);
        activity.sendBroadcast(intent);
    }
}
