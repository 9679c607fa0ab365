package com.zj.zjsdk.js;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;

/**
 * 页面的广告事件，以 "ZJSDK_Message" 广播发给 MessageReceiver
 */
public class ZjJSAdSdk {
    private Activity activity;
    private WebView webView;
    private ZjUser user;

    public ZjJSAdSdk setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        this.webView = webView;
        this.user = user;
        return this;
    }

    private Intent message(String event) {
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event", event);
        intent.putExtra("uid", user.userID);
        return intent;
    }

    //激励视频广告奖励成功
    @JavascriptInterface
    public void onZjAdReward(int rewardIntegral) {
        Intent intent = message("onZjAdReward");
        intent.putExtra("rewardIntegral", rewardIntegral);
        activity.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void onZjAdReward1(String adId) {
        Intent intent = message("onZjAdReward1");
        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void onZjAdLoaded1(String adId) {
        Intent intent = message("onZjAdLoaded1");
        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
    }

    //MessageReceiver 从 "adId" 读取 tradeId
    @JavascriptInterface
    public void onZjAdTradeId(String tradeId) {
        Intent intent = message("onZjAdTradeId");
        intent.putExtra("adId", tradeId);
        activity.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void onZjAdClick1() {
        activity.sendBroadcast(message("onZjAdClick1"));
    }
}
