package com.zj.zjsdk.core.DeviceId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zj.zjsdk.core.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjDeviceIdTest {

    @Test
    public void deviceIdFallsBackToTheCachedOaidWithoutPhonePermission() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", ZjDeviceId.getImei(context));
        assertEquals("", ZjDeviceId.getDeviceId(context));
        PrefsStore.getInstance(context).putString("oaId", "oaid-1");
        assertEquals("oaid-1", ZjDeviceId.getDeviceId(context));
        String mdId = ZjDeviceId.getMdId(context);
        assertFalse(mdId.isEmpty());
    }
}
