package com.zj.zjsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSdk.reset();
    }

    @Test
    public void initFetchesTheConfigInitialisesThePlatformsAndAnnounces() throws Exception {
        assertEquals(Boolean.TRUE, TestSdk.init(TestSdk.APP));
        assertTrue(ZjSdkConfig.hasInit);
        assertEquals(5, ZjSdkConfig.instance().getPlatforms().length());
        assertEquals("zj_splash_gdt", ZjSdkConfig.instance().getTypeAdId("SplashAD"));
    }
}
