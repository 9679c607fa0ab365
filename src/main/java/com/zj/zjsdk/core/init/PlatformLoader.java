/*
 * Initializes third-party ad platforms from a JSON array. initPlatforms walks the entries in order
 * and picks a BaseSdkInit subclass by each entry's platform string. It passes that subclass the
 * context and the entry's whole config object, then calls init on it right away.
 */
package com.zj.zjsdk.core.init;

import android.content.Context;

import com.zj.zjsdk.adapter.baidu.SdkInitAdapter;
import com.zj.zjsdk.adapter.bmh.BmhSdkInit;
import com.zj.zjsdk.adapter.ks.KsSdkInit;
import com.zj.zjsdk.adapter.toutiao.TtSdkInitializer;
import com.zj.zjsdk.ad.video.GdtSdkInit;
import com.zj.zjsdk.adtypes.BaseSdkInit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * sdk 第三方渠道条件初始化器(单例)
 */
public final class PlatformLoader {
  private static PlatformLoader instance = null;

  private PlatformLoader() {
  }

  public static PlatformLoader getInstance() {
    if (instance == null) instance = new PlatformLoader();
    return instance;
  }

  public static boolean initPlatforms(JSONArray platforms, Context context) {
    //按 platform 字段初始化第三方渠道
    if (platforms != null) {
      try {
        BaseSdkInit sdkInit;
        // Entries are handled one at a time. Any exception (an entry that is not an object, a
        // missing platform key, or a failing init) keeps earlier platforms initialized, skips the
        // rest and returns false.
        for (int i = 0; i < platforms.length(); i++) {
          JSONObject platformConfig = platforms.getJSONObject(i);
          String platform = platformConfig.getString("platform");
          // Reset on each pass so an unmatched value, such as a lowercase "tt", is skipped rather
          // than rerunning the previous entry's initializer.
          sdkInit = null;
          if ("gdt".equals(platform)) {
            sdkInit = new GdtSdkInit(context, platformConfig);
          } else if ("TT".equals(platform)) {
            sdkInit = new TtSdkInitializer(context, platformConfig);
          } else if ("ks".equals(platform)) {
            sdkInit = new KsSdkInit(context, platformConfig);
          } else if ("BD".equals(platform)) {
            sdkInit = new SdkInitAdapter(context, platformConfig);
          } else if ("BMH".equals(platform))
            sdkInit = new BmhSdkInit(context, platformConfig);
          if (sdkInit != null) sdkInit.init();
        }
      } catch (Exception e) {
        return false;
      }
      return true;
    }
    // Only a null array reaches here. An empty array skips the loop and returns true above.
    return false;
  }
}
