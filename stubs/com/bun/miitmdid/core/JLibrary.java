package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA device-id SDK, used to run the library here: its native library entry,
 * which has nothing to load here.
 */
public final class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
