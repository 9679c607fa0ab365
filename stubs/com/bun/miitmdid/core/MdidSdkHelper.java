package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * Stand-in for the MSA device-id SDK, used to run the library here: this device does not support
 * OAID, so InitSdk tells the listener so at once, with a supplier whose ids are empty.
 */
public final class MdidSdkHelper {
    /**
     * Return code of InitSdk: the device does not support the identifier service.
     */
    private static final int DEVICE_NOT_SUPPORTED = 1;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        // Reports no support and empty ids on every device; the real SDK returns the ids where
        // supported.
        listener.OnSupport(false, new IdSupplier() {
            @Override
            public String getOAID() {
                return "";
            }

            @Override
            public String getVAID() {
                return "";
            }

            @Override
            public String getAAID() {
                return "";
            }
        });
        return DEVICE_NOT_SUPPORTED;
    }
}
