/*
 * Carries appKey, userId and codeNo for a POST to the draw-count endpoint. It also offers two
 * static helpers: one turns a parameter map into a key-sorted query string, and the other hashes a
 * string to lowercase MD5 hex.
 */
package com.zj.zjsdk.api.task;

import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.network.HttpPostTask;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 增加抽奖单数：POST 到服务端的抽奖计数接口
 */
public class DrawCountTask extends HttpPostTask {
    public String appKey;
    public String userId;
    public String codeNo;

    public DrawCountTask(String appKey, String userId, String codeNo, JsonCallback listener) {
        // The URL is fixed from ZjSdkConfig.serverUrl at construction, so a later change of
        // serverUrl does not move this task.
        super(listener, ZjSdkConfig.serverUrl + "/api/drawCount");
        this.appKey = appKey;
        this.userId = userId;
        this.codeNo = codeNo;
    }

    /**
     * The map sorted by key as k=v&k=v.
     */
    public static String formatMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy orders the keys as strings: {b=2, a=1} gives a=1&b=2, and an empty map
        // gives an empty string. A null key throws, because TreeMap compares keys.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * MD5 of the UTF-8 bytes as lowercase hex.
     */
    public static String sign(String str) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff gives 0 to 255 and %02x pads to two digits, so byte 10 prints 0a
            // and byte -1 prints ff. The 16-byte digest therefore always becomes 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
