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

  public static boolean initPlatforms(JSONArray obj, Context context) {
    //按 platform 字段初始化第三方渠道
    if (obj != null) {
      try {
        BaseSdkInit p;
        for (int i = 0; i < obj.length(); i++) {
          JSONObject o = obj.getJSONObject(i);
          String platform = o.getString("platform");
          p = null;
          if ("gdt".equals(platform)) {
            p = new GdtSdkInit(context, o);
          } else if ("TT".equals(platform)) {
            p = new TtSdkInitializer(context, o);
          } else if ("ks".equals(platform)) {
            p = new KsSdkInit(context, o);
          } else if ("BD".equals(platform)) {
            p = new SdkInitAdapter(context, o);
          } else if ("BMH".equals(platform))
            p = new BmhSdkInit(context, o);
          if (p != null) p.init();
        }
      } catch (Exception e) {
        return false;
      }
      return true;
    }
    return false;
  }
}
