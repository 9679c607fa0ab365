package com.zj.zjsdk.adtypes;

import android.content.Context;

import org.json.JSONObject;

/**
 * Starts one platform's SDK from its config item (the platform's JSON object, with its appId).
 */
public abstract class BaseSdkInit {
    protected Context context;
    protected JSONObject settings;

    public BaseSdkInit(Context context, JSONObject settings) {
        this.context = context;
        this.settings = settings;
    }

    public boolean init() {
        return initSdk();
    }

    /**
     * Platforms that start their SDK here override this; it answers whether the start succeeded.
     */
    public boolean initSdk() {
        return false;
    }
}
