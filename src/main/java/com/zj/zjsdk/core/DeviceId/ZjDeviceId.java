/*
 * Picks a device identifier from several sources. getDeviceId prefers the IMEI below Android Q,
 * cached under "imei" in PrefsStore, and falls back to the stored OAID; from Q on it uses only the
 * OAID. getMdId walks a longer chain: SIM serial, Build.SERIAL, the installation UUID, ANDROID_ID,
 * then getDeviceId. It stops at the first value that is not null, empty or "unknown".
 */
package com.zj.zjsdk.core.DeviceId;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zj.zjsdk.core.PrefsStore;

public class ZjDeviceId {

    /**
     * Never returns null: whenever the IMEI path gives an empty result, getOaid supplies the
     * stored OAID or "".
     */
    public synchronized static String getDeviceId(Context context) {
        String deviceId;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            deviceId = ZjDeviceId.getImei(context);
            if (TextUtils.isEmpty(deviceId)) {
                //Oaid
                deviceId = ZjDeviceId.getOaid(context);
            }
        } else {
            deviceId = ZjDeviceId.getOaid(context);
        }

        return deviceId;
    }

    /**
     * The IMEI is read from the device only when the cache is empty and READ_PHONE_STATE is
     * granted. Denied permission or any exception gives "". A null IMEI is cached as "" by
     * PrefsStore.putString.
     */
    public static String getImei(Context context) {
        String deviceId;
        try {
            PrefsStore ps = PrefsStore.getInstance(context);
            deviceId = ps.getString("imei");
            if (TextUtils.isEmpty(deviceId)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    deviceId = "";
                } else {
                    ps.putString("imei", telephonyManager.getDeviceId());
                    deviceId = telephonyManager.getDeviceId();
                }
            }
        } catch (Exception e) {
            deviceId = "";
        }

        return deviceId;
    }

    public synchronized static String getMdId(Context context) {
        String id = getSimSerialNumber(context);
        try {
            if (id == null || id.equals("") || id.equals("unknown")) {
                id = getSimSerialNumber(context);
            }
            if (id == null || id.equals("") || id.equals("unknown")) {
                id = Build.SERIAL;
            }
            if (id == null || id.equals("") || id.equals("unknown")) {
                // If InstallationId fails, it throws a RuntimeException, which the catch below
                // turns into "".
                id = InstallationId.getInstallationId(context);
            }

            if (id == null || id.equals("") || id.equals("unknown")) {
                id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            if (id == null || id.equals("") || id.equals("unknown")) {
                id = getDeviceId(context);
            }
        } catch (Exception e) {
            id = "";
        } catch (Throwable e) {
        }
        return id;
    }

    private static String getOaid(Context context) {
        PrefsStore ps = PrefsStore.getInstance(context);
        String deviceId = ps.getString("oaId");
        return TextUtils.isEmpty(deviceId) ? "" : deviceId;
    }

    /**
     * Returns "" without permission or on any exception. With permission, the platform call may
     * still return null, which getMdId treats as missing.
     */
    public synchronized static String getSimSerialNumber(Context context) {
        String iccid = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                iccid = "";
            } else {
                iccid = telephonyManager.getSimSerialNumber();
            }
        } catch (Exception e) {
        }
        return iccid;
    }
}
