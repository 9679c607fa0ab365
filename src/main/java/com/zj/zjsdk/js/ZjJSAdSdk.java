/*
 * Ad events the game page calls from JavaScript. Each method builds an intent with message, which
 * sets the event name and uid, adds its payload and broadcasts it from the page's activity.
 */
package com.zj.zjsdk.js;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * 页面的广告事件，以 "ZJSDK_Message" 广播发给 MessageReceiver
 */
public class ZjJSAdSdk extends ZjJSBridge {

    //激励视频广告奖励成功
    @JavascriptInterface
    public void onZjAdReward(int rewardIntegral) {
        // The amount rides with the uid, and the game listener's onZjAdReward receives it together
        // with the user.
        Intent intent = message("onZjAdReward");
        intent.putExtra("rewardIntegral", rewardIntegral);
        activity.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void onZjAdReward1(String adId) {
        // Sends only the ad id; the matching listener callback gets no user.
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
        // Only the event name and uid are sent.
        activity.sendBroadcast(message("onZjAdClick1"));
    }
}
