/*
 * Single-method callback that is handed the running process's name once it is known.
 */
package com.zj.zjsdk.core;

/**
 * Receives the name of the running process once it is found.
 */
public interface ProcessNameCallback {
    void onProcessNameReady(String name);
}
