package com.zj.zjsdk.adtypes;

import org.json.JSONObject;

/**
 * Adapters that read the extra params of their config item implement this.
 */
public interface AdEventListener {

    default void setParams(JSONObject params) {
        setExtendParams(params);
    }

    void setExtendParams(JSONObject params);
}
