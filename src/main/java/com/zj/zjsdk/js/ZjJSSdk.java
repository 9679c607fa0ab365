/*
 * Bridge for the game page's integral, task and exit events. Each method puts an int payload, or
 * none for gameExit, into the shared message and broadcasts it.
 */
package com.zj.zjsdk.js;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * 页面的积分、任务、退出事件，以 "ZJSDK_Message" 广播发给 MessageReceiver
 */
public class ZjJSSdk extends ZjJSBridge {

    //积分墙积分不足
    @JavascriptInterface
    public void integralNotEnough(int needIntegral) {
        Intent intent = message("integralNotEnough");
        intent.putExtra("needIntegral", needIntegral);
        activity.sendBroadcast(intent);
    }

    //积分消耗
    @JavascriptInterface
    public void integralExpend(int expendIntegral) {
        Intent intent = message("integralExpend");
        intent.putExtra("expendIntegral", expendIntegral);
        activity.sendBroadcast(intent);
    }

    //积分增加完成
    @JavascriptInterface
    public void finishTasks(int integral) {
        Intent intent = message("finishTasks");
        // The amount goes under the key "finishTasks", not "integral", and that is the key a
        // receiver must read.
        intent.putExtra("finishTasks", integral);
        activity.sendBroadcast(intent);
    }

    //用户下线
    @JavascriptInterface
    public void gameExit() {
        // Carries only the event and uid; the game listener's onGameExit receives the user.
        activity.sendBroadcast(message("gameExit"));
    }
}
