/*
 * Wraps the app's private SharedPreferences file "HZ_ZJ_Config" in a lazily created singleton. The
 * context given to the first getInstance call is kept for all later calls. The SharedPreferences
 * object is opened on first use and then reused. Reads return false or 0 when the key is missing
 * or the read fails, and putString commits synchronously.
 */
package com.zj.zjsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    private static PrefsStore instance = null;
    public Context context;
    private SharedPreferences prefs;


    private PrefsStore(Context context) {
        this.context = context;
    }

    /**
     * The context argument is ignored once the instance exists.
     */
    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    public final SharedPreferences getPrefs(Context context) {
        // With a null context, prefs stays null; later reads then catch the resulting exception
        // and return their defaults.
        if (this.prefs == null && context != null) {
            try {
                this.prefs = context.getSharedPreferences("HZ_ZJ_Config", Context.MODE_PRIVATE);
            } catch (Exception error) {
            }
        }
        return this.prefs;
    }

    public final String getString(String key) {
        SharedPreferences prefs = this.getPrefs(this.context);
        String value = null;
        try {
            // Gives "" for a missing key, but null if the prefs could not be opened.
            value = prefs.getString(key, "");
        } catch (Exception error) {
        }
        return value;
    }

    public final void putString(String key, String value) {
        if (key == null) {
            return;
        }
        SharedPreferences prefs = this.getPrefs(this.context);
        SharedPreferences.Editor edit = prefs.edit();
        // A null value is stored as "", so readers cannot tell a null write from an empty one.
        edit.putString(key, value != null ? value : "");
        edit.commit();
    }

    public final boolean getBoolean(String key) {
        boolean value = false;
        SharedPreferences prefs = getPrefs(this.context);
        try {
            value = prefs.getBoolean(key, false);
        } catch (Exception error) {
        }
        return value;
    }

    public final long getLong(String key) {
        long value = 0L;
        SharedPreferences prefs = getPrefs(this.context);
        try {
            value = prefs.getLong(key, 0L);
        } catch (Exception error) {
        }
        return value;
    }
}
