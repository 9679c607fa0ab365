package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK's multi-process switch, used to run this library without that SDK.
 * The flag is only kept.
 */
public class MultiProcessFlag {

    private static boolean multiProcess;

    public static void setMultiProcess(boolean multiProcess) {
        MultiProcessFlag.multiProcess = multiProcess;
    }
}
