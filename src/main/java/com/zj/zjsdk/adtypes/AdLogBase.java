/*
 * Builds a LogSender with an HttpPostTask.JsonCallback whose result handler ignores the returned
 * JSON and tag, and sends the given AdLog through it, so callers get no reply.
 */
package com.zj.zjsdk.adtypes;

import com.zj.zjsdk.internal.log.AdLog;
import com.zj.zjsdk.internal.log.LogSender;
import com.zj.zjsdk.core.network.HttpPostTask;

import org.json.JSONObject;

public class AdLogBase {

    public void onZjPushLog(AdLog adLog) {
        new LogSender(new HttpPostTask.JsonCallback() {

            @Override
            public final void onTaskResult(JSONObject jsonObject, String tag) {
            }
        }).send(adLog);
    }
}
