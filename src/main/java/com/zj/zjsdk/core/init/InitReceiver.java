/*
 * Turns the SDK init-complete broadcast into a callback. onReceive checks the action, converts the
 * integer Result extra into a boolean and passes it to the InitListener given at construction.
 */
package com.zj.zjsdk.core.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class InitReceiver extends BroadcastReceiver {
  private InitListener listener;

  public InitReceiver(InitListener listener) {
    this.listener = listener;
  }

  @Override public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    Log.d("test", "onZjAdaction=" + action);
    if (action.equals("ZJSDK_Message_SdkInitComplete")) {
      //sdk初始化完成事件
      int resultInt = intent.getIntExtra("Result", 0);
      boolean result = false;
      // Only a Result of exactly 1 counts as success. A missing extra reads as 0 and so reports
      // false.
      if (resultInt == 1) {
        result = true;
      }
      if (listener != null) {
        listener.onSdkInitComplete(result);
      }
    }
  }

  /**
   * 接收初始化监听器
   */
  public interface InitListener {
    void onSdkInitComplete(boolean result);
  }
}
