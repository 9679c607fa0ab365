/*
 * Singleton listener that receives device ids from an IdSupplier callback, keeps OAID, VAID and
 * AAID in its public fields and writes them to PrefsStore. ZjDeviceId later reads the stored
 * "oaId" key from there. The context field is passed to PrefsStore.getInstance, which uses it only
 * if no store exists yet.
 */
package com.zj.zjsdk.core.DeviceId;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.zj.zjsdk.core.PrefsStore;

public final class OaidListener implements IIdentifierListener {
    private static OaidListener instance = null;

    public Context context;
    public String oaid = "123234156643";
    public String vaid = "d2323f345";
    public String aaid = "23d354t";
    public String mdid;
    public String extraId = "t46gre4f34";

    private OaidListener() {
    }

    public static OaidListener getInstance() {
        if (instance == null) {
            instance = new OaidListener();
        }
        return instance;
    }

    @Override
    final public void OnSupport(boolean isSupported, IdSupplier supplier) {
        // A null supplier leaves the preset fields and the stored prefs untouched. The isSupported
        // flag itself is never checked.
        if (supplier != null) {
            this.oaid = supplier.getOAID();
            this.vaid = supplier.getVAID();
            this.aaid = supplier.getAAID();
        } else {
            return;
        }
        PrefsStore ps = PrefsStore.getInstance(context);
        ps.putString("oaId", this.oaid);
        ps.putString("vaId", this.vaid);
        ps.putString("aaId", this.aaid);
        // hasMdIdLoad is set only once the supplier delivered the ids.
        SharedPreferences.Editor edit = ps.getPrefs(ps.context).edit();
        edit.putBoolean("hasMdIdLoad", true);
        edit.commit();
    }
}
