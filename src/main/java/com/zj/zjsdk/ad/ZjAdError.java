/*
 * An int error code and a message, set once in the constructor and never changed, because the
 * fields are private and there are no setters.
 */
package com.zj.zjsdk.ad;

/**
 * An error code and its message, as handed to the ad listeners.
 */
public class ZjAdError {
    private int errorCode;
    private String errorMsg;

    public ZjAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
