package com.qq.e.comm.managers.status;

/**
 * Stand-in for the GDT ad SDK's app status, used to run this library without that SDK.
 */
public class APPStatus {

    private final String appId;

    public APPStatus(String appId) {
        this.appId = appId;
    }

    public String getAPPID() {
        return appId;
    }
}
