/*
 * Turns a JSON object of adId to millisecond values into a HashMap. It returns a fresh map each
 * call, even for null input.
 */
package com.zj.zjsdk.core.config;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Reads the stored limit rules {adId: millis} back into a map. A null object gives an empty map.
 */
public final class AdIdLimitParser {

    /**
     * Only the static parse is used, so no instances are made.
     */
    private AdIdLimitParser() {
    }

    public static HashMap<String, Long> parse(JSONObject jsonObject) {
        HashMap<String, Long> rules = new HashMap<String, Long>();
        if (jsonObject == null) {
            return rules;
        }
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String adId = keys.next();
            try {
                // A value getLong cannot read as a long, such as a non-numeric string, is skipped,
                // so one bad entry leaves the others in the map.
                rules.put(adId, jsonObject.getLong(adId));
            } catch (Exception ignored) {
            }
        }
        return rules;
    }
}
