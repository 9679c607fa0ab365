/*
 * Checks how ZjDeviceId picks device identifiers. Without READ_PHONE_STATE, the IMEI and SIM
 * serial are empty and the device id falls back to the oaId stored in PrefsStore. With the
 * permission, the telephony values are used. setUp gives the shadow telephony manager an IMEI and
 * a SIM serial, so each test controls what is visible by granting the permission or not. The last
 * test covers InstallationId, which keeps its id both in a static cache and in a file named
 * INSTALLATION.
 */
package com.zj.zjsdk.core.DeviceId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.core.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ZjDeviceIdTest {
    private Application app;
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        app = RuntimeEnvironment.getApplication();
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setDeviceId("imei-1");
        telephony.setSimSerialNumber("sim-1");
    }

    @Test
    public void deviceIdFallsBackToTheCachedOaidWithoutPhonePermission() {
        // No permission has been granted, so the IMEI set in setUp is not read.
        assertEquals("", ZjDeviceId.getImei(app));
        // With no oaId stored either, the device id is empty; once an oaId is put in PrefsStore,
        // that value is returned.
        assertEquals("", ZjDeviceId.getDeviceId(app));
        PrefsStore.getInstance(app).putString("oaId", "oaid-1");
        assertEquals("oaid-1", ZjDeviceId.getDeviceId(app));
        String mdId = ZjDeviceId.getMdId(app);
        assertFalse(mdId.isEmpty());
        // no sim serial, no serial number: the installation id
        assertEquals("", ZjDeviceId.getSimSerialNumber(app));
        assertEquals(InstallationId.getInstallationId(app), mdId);
    }

    @Test
    public void withPhonePermissionTheImeiIsKeptAndTheSimSerialIsTheMdId() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("imei-1", ZjDeviceId.getImei(app));
        telephony.setDeviceId("imei-2");
        // The first IMEI read is kept: changing the telephony device id afterwards does not change
        // the result.
        assertEquals("imei-1", ZjDeviceId.getImei(app));
        assertEquals("sim-1", ZjDeviceId.getSimSerialNumber(app));
        // With the permission the SIM serial can be read, and it becomes the mdId.
        assertEquals("sim-1", ZjDeviceId.getMdId(app));
    }

    @Test
    public void belowQTheDeviceIdIsTheImeiElseTheOaid() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to P, below Q, and restored in finally so later tests see the real
        // level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            PrefsStore.getInstance(app).putString("oaId", "oaid-1");
            // Below Q without the permission, the stored oaId is still the device id; granting the
            // permission switches it to the IMEI.
            assertEquals("oaid-1", ZjDeviceId.getDeviceId(app));
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            assertEquals("imei-1", ZjDeviceId.getDeviceId(app));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void theInstallationIdIsWrittenOnceAndReadBack() throws Exception {
        String id = InstallationId.getInstallationId(app);
        assertEquals(36, id.length());
        File file = new File(app.getFilesDir(), "INSTALLATION");
        assertTrue(file.exists());
        // Clearing cachedId forces a read from the INSTALLATION file, which must give back the
        // same id.
        ReflectionHelpers.setStaticField(InstallationId.class, "cachedId", null);
        assertEquals(id, InstallationId.getInstallationId(app));
        // With the file deleted but the cache still set, the cached id is still returned. Clearing
        // the cache as well makes a new id, different from the first.
        assertTrue(file.delete());
        assertEquals(id, InstallationId.getInstallationId(app));
        ReflectionHelpers.setStaticField(InstallationId.class, "cachedId", null);
        assertNotEquals(id, InstallationId.getInstallationId(app));
    }
}
