/*
 * Lazily created singleton with four public id strings preset to fixed default values, which
 * callers can read or overwrite.
 */
package com.zj.zjsdk.core.DeviceId;

public final class IdSeedHolder {
    private static IdSeedHolder instance = null;
    public String oaid = "123234156643";
    public String vaid = "d2323f345";
    public String aaid = "23d354t";
    public String extraId = "t46gre4f34";

    private IdSeedHolder() {
    }

    public static IdSeedHolder getInstance() {
        if (instance == null) {
            instance = new IdSeedHolder();
        }
        return instance;
    }
}
