/*
 * Plain user record that the host hands to the game layer. It holds public identity and integral
 * fields, with defaults for `ext`, `deviceid` and `ptype`, and `getMas` turns it into a string
 * map.
 */
package com.zj.zjsdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ZjUser {

    public String userID;
    public String userName;
    public String userAvatar;
    public int userIntegral;
    public String ext = "";
    /**
     * This default remains when the no-argument or four-argument constructor is used.
     */
    public String deviceid = "sdk_moren";
    public int ptype = 2;

    public ZjUser() {
    }

    public ZjUser(String uId, String uName, String uAvatar, int uIntegral) {
        userID = uId;
        userName = uName;
        userAvatar = uAvatar;
        userIntegral = uIntegral;

    }

    public ZjUser(String uId, String uName, String uAvatar, int uIntegral, String deviceid) {
        userID = uId;
        userName = uName;
        userAvatar = uAvatar;
        userIntegral = uIntegral;

        this.deviceid = deviceid;
    }

    /**
     * 获取参数表
     */
    public Map<String, String> getMas() {
        // Ints are turned into strings, so an integral of 50 becomes "50"; unset string fields go
        // into the `HashMap` as null values.
        Map<String, String > map = new HashMap<>();
        map.put("userID", userID);
        map.put("userName", userName);
        map.put("userAvatar", userAvatar);
        map.put("userIntegral", userIntegral + "");
        map.put("ext", ext);
        map.put("deviceid", deviceid);
        Log.d("main", "deviceid=" + deviceid + ",userId=" + userID + ",,di=" + deviceid);
        map.put("ptype", ptype + "");
        return map;
    }
}
