/*
 * Lazily created singleton that acts as ZjSdkConfig's platforms listener. When the platform list
 * arrives, it initialises the platforms through PlatformLoader with the stored context, records
 * whether that worked, sets ZjSdkConfig.hasInit and broadcasts the outcome. The context must be
 * set before the platforms arrive, since the broadcast is sent through it.
 */
package com.zj.zjsdk.core.init;

import android.content.Context;
import android.content.Intent;

import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.json.JSONArray;

/**
 * sdk 初始化器(单例)
 */
public final class InitManager implements ZjSdkConfig.OnPlatformsListener {

  private static InitManager instance = null;

  public ZjSdkConfig config = ZjSdkConfig.instance();

  public Context context;

  public String appId;

  //sdk是否初始化成功
  public boolean initSuccess;

  PlatformLoader loader = PlatformLoader.getInstance();

  private InitManager() {
  }

  public static InitManager getInstance() {
    // Created on the first call and reused afterwards. The test helper nulls this field to get a
    // fresh manager.
    if (instance == null) {
      instance = new InitManager();
    }

    return instance;
  }

  @Override public final void onPlatformsReceived(JSONArray platforms) {
    //按配置初始化第三方渠道
    initSuccess = PlatformLoader.initPlatforms(platforms, context);
    //通知初始化结果
    notifyInitComplete(initSuccess);
  }

  /**
   * 发送初始化结果广播
   */
  public final void notifyInitComplete(boolean result) {
    // The flag is set before the broadcast, so a receiver already sees the final value.
    ZjSdkConfig.hasInit = result;
    Intent intent = new Intent();
    intent.setAction("ZJSDK_Message_SdkInitComplete");
    // Result is 1 for success and 0 for failure. The test helper's InitReceiver listens for this
    // action.
    intent.putExtra("Result", result ? 1 : 0);
    context.sendBroadcast(intent);
  }
}
