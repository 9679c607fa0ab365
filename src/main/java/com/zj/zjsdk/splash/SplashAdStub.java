/*
 * Declares an empty final class with no members or behavior.
 */
package com.zj.zjsdk.splash;

public final class SplashAdStub {
}
