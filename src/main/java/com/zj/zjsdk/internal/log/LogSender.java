/*
 * Turns one AdLog plus the global app id into a string map and posts it to the log endpoint with
 * the inherited execute. The keys are the snake_case names the endpoint receives.
 */
package com.zj.zjsdk.internal.log;

import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.network.HttpPostTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts one ad event to the log endpoint. A task runs once, so a new sender is made per event.
 */
public class LogSender extends HttpPostTask {

    public LogSender(JsonCallback listener) {
        super(listener, ZjSdkConfig.serverUrl + "/api/log");
    }

    public void send(AdLog adLog) {
        Map<String, String> map = new HashMap<>();
        // The app id is read at send time, so it is left out while ZjSdkConfig.zjAppId is still
        // null.
        put(map, "app_id", ZjSdkConfig.zjAppId);
        put(map, "type", adLog.type);
        put(map, "platform", adLog.platform);
        put(map, "pos_id", adLog.posId);
        put(map, "zj_pm", adLog.zjPm);
        put(map, "ad_id", adLog.adId);
        put(map, "event", adLog.event);
        put(map, "msg", adLog.msg);
        // Sends the map built above, without the null fields that put skipped.
        execute(map);
    }

    /**
     * Fields not known yet are left out; a null value would drop the whole body.
     */
    private static void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
