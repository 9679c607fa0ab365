/*
 * Concrete log record: the constructor fills platform and posId, and each setEvent call replaces
 * event and msg.
 */
package com.zj.zjsdk.internal.log;

public class AdLogImpl extends AdLog {

    public AdLogImpl(String platform, String posId) {
        this.platform = platform;
        this.posId = posId;
    }

    @Override
    public void setEvent(String event, String msg) {
        this.event = event;
        this.msg = msg;
    }
}
