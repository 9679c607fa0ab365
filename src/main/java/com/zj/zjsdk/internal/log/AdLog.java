/*
 * Data holder for one ad log event. LogSender copies every field into the request and leaves out
 * those that are still null.
 */
package com.zj.zjsdk.internal.log;

/**
 * One ad event as sent to the log service. The bases set type, zjPm and adId; each event
 * overwrites event and msg.
 */
public abstract class AdLog {
    public String type;
    public String zjPm;
    public String adId;
    public String platform;
    public String posId;
    public String event;
    public String msg;

    public abstract void setEvent(String event, String msg);
}
