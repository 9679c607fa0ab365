package com.qq.e.comm.util;

/**
 * Stand-in for the GDT ad SDK's error, used to run this library without that SDK.
 * Codes the stand-in ads use: 2003 SDK not initialised, 5004 no ad (empty code id or nothing
 * fetched), 4011 splash fetch timed out.
 */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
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
