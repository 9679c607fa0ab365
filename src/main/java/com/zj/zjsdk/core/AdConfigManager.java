/*
 * Receives the JSON result of an HTTP post task through a lazily created singleton callback. It
 * drops any cache entry stored under the task's sign, then passes non-null data to the shared SDK
 * config as the ad config for that sign.
 */
package com.zj.zjsdk.core;

import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.network.HttpPostTask.JsonCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AdConfigManager implements JsonCallback {
    private static AdConfigManager instance = null;
    private Map<String, Object> cache;


    private AdConfigManager() {
        this.cache = new HashMap<String, Object>();
    }

    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    @Override
    final public void onTaskResult(JSONObject data, String taskSign) {
        // The entry is removed before the null checks, so even a null result clears it.
        if (this.cache.containsKey(taskSign)) {
            this.cache.remove(taskSign);
        }
        if (data != null && taskSign != null) {
            ZjSdkConfig.instance().updateAdConfig(taskSign, data);
        }
    }
}
