/*
 * Reads appId from the config JSON, builds a Kuaishou SdkConfig with it and starts KsAdSDK,
 * returning whatever KsAdSDK.init returns. Any exception is logged and gives false.
 */
package com.zj.zjsdk.adapter.ks;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.zj.zjsdk.adtypes.BaseSdkInit;

import org.json.JSONObject;

/**
 * Starts the Kuaishou SDK with the platform's appId.
 */
public final class KsSdkInit extends BaseSdkInit {

    public KsSdkInit(Context context, JSONObject settings) {
        super(context, settings);
    }

    @Override
    public final boolean initSdk() {
        boolean initFinish = false;
        // A null settings or context returns false without logging.
        if (settings != null && context != null) {
            try {
                // A missing appId makes getString throw, so the method logs the exception and
                // returns false.
                String appId = settings.getString("appId");
                Log.d("main", "ZjKsSdkInit.appId=" + appId);
                initFinish = KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).build());
            } catch (Exception e) {
                Log.d("main", "ZjKsSdkInit.e=" + e.toString());
            }
        }
        return initFinish;
    }
}
