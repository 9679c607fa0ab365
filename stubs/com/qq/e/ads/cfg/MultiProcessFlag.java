package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK's multi-process switch, used to run this library without that SDK.
 * The flag has no effect here: the stand-in runs in one process.
 */
public class MultiProcessFlag {

    public static void setMultiProcess(boolean multiProcess) {
    }
}
