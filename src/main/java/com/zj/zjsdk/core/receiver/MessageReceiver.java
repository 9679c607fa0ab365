/*
 * Routes SDK message broadcasts to a MessageListener. onReceive accepts only the message action
 * and reads the event string and uid extras. It then calls the listener method matching the event,
 * passing the extras that event carries. Unrecognized events, and any event when no listener was
 * given, are dropped without notice.
 */
package com.zj.zjsdk.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class MessageReceiver extends BroadcastReceiver {
  private MessageListener listener;

  public MessageReceiver(MessageListener listener) {
    this.listener = listener;
  }

  @Override public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    Log.d("test", "onZjAdaction=" + action);
    // The uid extra is read for every event but passed only to the integral, exit and reward
    // callbacks.
    if (action.equals("ZJSDK_Message")) {
      String event = intent.getStringExtra("event");
      String uid = intent.getStringExtra("uid");
      if (event.equals("integralNotEnough")) {
        //积分墙积分不足事件
        int needIntegral = intent.getIntExtra("needIntegral", 0);
        if (listener != null) {
          listener.onIntegralNotEnough(uid, needIntegral);
        }
      } else if (event.equals("integralExpend")) {
        //积分消耗事件
        int expendIntegral = intent.getIntExtra("expendIntegral", 0);
        if (listener != null) {
          listener.onIntegralExpend(uid, expendIntegral);
        }
      } else if (event.equals("finishTasks")) {
        //积分增加完成事件
        int integral = intent.getIntExtra("finishTasks", 0);
        if (listener != null) {
          listener.onFinishTasks(uid, integral);
        }
      } else if (event.equals("gameExit")) {
        //用户下线事件
        if (listener != null) {
          listener.onGameExit(uid);
        }
      } else if (event.equals("onZjAdReward")) {
        //激励视频广告奖励成功事件
        int rewardIntegral = intent.getIntExtra("rewardIntegral", 0);
        if (listener != null) {
          listener.onZjAdReward(uid, rewardIntegral);
        }
      } else if (event.equals("onZjAdReward1")) {
        String adId = intent.getStringExtra("adId");
        if (listener != null) {
          listener.onZjAdReward1(adId);
        }
      } else if (event.equals("onZjAdLoaded1")) {
        String adId = intent.getStringExtra("adId");
        if (listener != null) {
          listener.onZjAdLoaded(adId);
        }
      } else if (event.equals("onZjAdTradeId")) {
        // The trade id is taken from the adId extra, not from an extra of its own.
        String tradeId = intent.getStringExtra("adId");
        if (listener != null) {
          listener.onZjAdTradeId(tradeId);
        }
      } else if (event.equals("onZjAdClick1")) {
        if (listener != null) {
          listener.onZjAdClick();
        }
      } else if (event.equals("onZjUserBehavior")) {
        String behavior = intent.getStringExtra("behavior");
        if (listener != null) {
          listener.onZjUserBehavior(behavior);
        }
      }
    }
  }

  /**
   * 接收消息监听器
   */
  public interface MessageListener {
    void onIntegralNotEnough(String uid, int needIntegral);

    void onIntegralExpend(String uid, int expendIntegral);

    void onFinishTasks(String uid, int integral);

    void onGameExit(String uid);

    void onZjAdReward(String uid, int rewardIntegral);

    void onZjAdReward1(String adId);

    void onZjAdLoaded(String adId);

    void onZjAdTradeId(String tradeId);

    void onZjAdClick();

    void onZjUserBehavior(String behavior);
  }
}
