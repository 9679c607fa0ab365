package com.baidu.mobad.feeds;

/**
 * Stand-in for the Baidu ad SDK, used to run the library here: feed load error codes.
 */
public enum NativeErrorCode {
    /**
     * The SDK was not initialised with an appId, or the code id is empty.
     */
    CONFIG_ERROR
}
