/*
 * Reads appId from the platform's config JSON and passes it, together with the context, to
 * BmhSdk.init. It answers true only when both steps finish without throwing.
 */
package com.zj.zjsdk.adapter.bmh;

import android.content.Context;
import android.util.Log;

import com.bmh.sdk.BmhSdk;
import com.zj.zjsdk.adtypes.BaseSdkInit;

import org.json.JSONObject;

/**
 * Starts the BMH SDK with the platform's appId.
 */
public final class BmhSdkInit extends BaseSdkInit {

    public BmhSdkInit(Context context, JSONObject settings) {
        super(context, settings);
    }

    @Override
    public final boolean initSdk() {
        boolean initFinish = false;
        // A null settings or context returns false without logging.
        if (settings != null && context != null) {
            try {
                // getString throws when appId is absent, which lands in the catch and leaves the
                // result false.
                String appId = settings.getString("appId");
                Log.d("main", "ZjBmhSdkInit.appId=" + appId);
                BmhSdk.init(context, appId);
                // Success here means only that BmhSdk.init returned without throwing.
                initFinish = true;
            } catch (Exception e) {
                Log.d("main", "ZjBmhSdkInit.e=" + e.toString());
            }
        }
        return initFinish;
    }
}
