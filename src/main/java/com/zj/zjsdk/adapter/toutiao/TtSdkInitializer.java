/*
 * Builds a TTAdConfig from the JSON settings, initializes the ad SDK, and then sets the static
 * initialized flag that AdNativeProvider checks before creating loaders. The read helpers turn a
 * missing or mistyped key into a default, so only appId and appName are required. Without either
 * of them, or without a context, initSdk returns false and the flag is left as it was.
 */
package com.zj.zjsdk.adapter.toutiao;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zj.zjsdk.adtypes.BaseSdkInit;

import org.json.JSONObject;

public final class TtSdkInitializer extends BaseSdkInit {
    /**
     * Static and only ever set to true here, so once any instance succeeds, every AdNativeProvider
     * in the process may create loaders.
     */
    public static boolean initialized = false;

    public TtSdkInitializer(Context context, JSONObject settings) {
        super(context, settings);
    }

    private int readInt(final String key) {
        // A missing or non-numeric key gives 0; for example, no titleBarTheme gives theme 0.
        int val = 0;
        try {
            val = settings.getInt(key);
        } catch (Exception ignored) {
        }

        return val;
    }

    private boolean readBoolean(final String key, boolean def) {
        boolean val = def;
        try {
            val = settings.getBoolean(key);
        } catch (Exception ignored) {
        }

        return val;
    }

    private String readString(final String key) {
        // null marks a missing or non-string key, and initConfig builds no config when appId or
        // appName is null.
        String val = null;
        try {
            val = settings.getString(key);
        } catch (Exception ignored) {
        }

        return val;
    }

    private TTAdConfig initConfig() {
        TTAdConfig config = null;
        if (null != settings) {
            TTAdConfig.Builder builder = new TTAdConfig.Builder();
            String appId = readString("appId");
            Log.d("test", "appId=" + appId);
            if (null != appId) {
                builder.appId(appId);
                String appName = readString("appName");
                if (null != appName) {
                    builder.appName(appName);

                    builder.useTextureView(readBoolean("useTextureView", false)); //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    builder.allowShowNotify(readBoolean("allowShowNotify", true)); //是否允许sdk展示通知栏提示
                    builder.allowShowPageWhenScreenLock(readBoolean("allowShowPageWhenScreenLock", true)); //是否在锁屏场景支持展示广告落地页
                    builder.titleBarTheme(readInt("titleBarTheme")); //落地页主题

                    builder.supportMultiProcess(true); //是否支持多进程
                    // Only the network type value 4 is passed for direct download.
                    builder.directDownloadNetworkType(new int[]{4});

                    builder.asyncInit(true);
                    builder.debug(false);
                    config = builder.build();
                }
            }
        }
        return config;
    }

    @Override
    public final boolean initSdk() {
        TTAdConfig config = initConfig();
        // Returns false when settings lack appId or appName or the context is null, and in that
        // case initialized is left unchanged.
        if (config != null && context != null) {
            TTAdSdk.init(context, config);
            initialized = true;
            return true;
        }

        return false;
    }
}
