/*
 * Initializes the Baidu ad SDK by passing the appId from the settings JSON to AdView.setAppSid.
 * init returns true only when that call is reached without an exception.
 */
package com.zj.zjsdk.adapter.baidu;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.AdView;
import com.zj.zjsdk.adtypes.BaseSdkInit;

import org.json.JSONObject;

public final class SdkInitAdapter extends BaseSdkInit {
    private static final String TAG = SdkInitAdapter.class.getSimpleName();

    public SdkInitAdapter(Context context, JSONObject sdkParams) {
        super(context, sdkParams);
    }

    @Override
    public final boolean init() {
        boolean initFinish = false;
        // A null settings or context returns false without logging.
        if (settings != null && context != null) {
            try {
                // A missing appId throws a JSONException, which is logged and leaves the result
                // false.
                String appId = this.settings.getString("appId");
                Log.d("main", "ZjBdSdkInitAdapter.objAppId=" + appId);
                AdView.setAppSid(context, appId);
                initFinish = true;
            } catch (Exception e) {
                Log.d("main", "ZjKsSdkInitAdapter.e=" + e.toString());
            }
        }
        return initFinish;
    }
}
