/*
 * Runs SDK initialisation end to end against the test server that TestSdk.reset returns. It checks
 * that: init fetches the config, stores the token and starts each platform SDK with its appId; a
 * second init within half an hour uses the cached config, while an older cache is fetched again
 * with the stored token; a process named in the skip list sends no request; an unknown app key
 * stops after three requests; and ensureInitialized does nothing before init. Request counts are
 * read before and after each step rather than assumed to start at zero.
 */
package com.zj.zjsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.mobads.AdView;
import com.bmh.sdk.BmhSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTADManager;
import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.core.DeviceId.OaidListener;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.init.InitManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    private SdkServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSdk.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void initFetchesTheConfigInitialisesThePlatformsAndAnnounces() throws Exception {
        // Once init returns TRUE, hasInit is set and the fetched config lists five platforms.
        assertEquals(Boolean.TRUE, TestSdk.init(TestSdk.APP));
        assertTrue(ZjSdkConfig.hasInit);
        assertEquals(5, ZjSdkConfig.instance().getPlatforms().length());
        assertEquals("zj_splash_gdt", ZjSdkConfig.instance().getTypeAdId("SplashAD"));
        // The token from the config response is stored in PrefsStore, and a later fetch sends it
        // back as xToken.
        assertEquals("token_zj_test_app", PrefsStore.getInstance(context).getString("token"));
        // each platform's SDK was started with the config's appId
        assertEquals("gdt_app_1", GDTADManager.getInstance().getAppStatus().getAPPID());
        // These platform classes keep their appId in static fields, read here by reflection.
        assertEquals("tt_app_1", ReflectionHelpers.getStaticField(TTAdSdk.class, "appId"));
        assertEquals("ks_app_1", ReflectionHelpers.getStaticField(KsAdSDK.class, "appId"));
        assertEquals("bd_app_1", ReflectionHelpers.getStaticField(AdView.class, "appSid"));
        assertEquals("bmh_app_1", ReflectionHelpers.getStaticField(BmhSdk.class, "appId"));
        // the request carried the app's label, version and device ids
        Map<String, String> query = server.configQuery(TestSdk.APP);
        assertEquals(context.getPackageName(), query.get("appPkgName"));
        assertEquals("ZjSdk", query.get("appName"));
        assertEquals("2.2.1", query.get("appVer"));
        assertEquals(ZjDeviceId.getMdId(context), query.get("mdid"));
        assertEquals("2er234536", query.get("oaid"));
        // getParams reads vaid from OaidListener each time it is called, so a value set after init
        // still shows up.
        OaidListener.getInstance().vaid = "vaid-1";
        assertEquals("vaid-1", ZjSdkConfig.instance().getParams().get("vaid"));
    }

    @Test
    public void aSecondInitWithinHalfAnHourUsesTheCacheAndStillAnnounces() throws Exception {
        // Two inits in a row add only one request, because the second uses the cached config.
        int before = server.configRequestCount(TestSdk.APP);
        assertEquals(Boolean.TRUE, TestSdk.init(TestSdk.APP));
        assertEquals(Boolean.TRUE, TestSdk.init(TestSdk.APP));
        assertEquals(before + 1, server.configRequestCount(TestSdk.APP));
        // an older cache is fetched again; a new process sends the stored token back as xToken
        TestSdk.reset();
        // 1800001 ms is one millisecond past 30 minutes, so the stored init_date is just old
        // enough to force a fetch.
        final long stale = System.currentTimeMillis() - 1800001L;
        // commit writes synchronously, so the old date is in place before init reads it.
        PrefsStore.getInstance(context).getPrefs(context).edit().putLong("init_date", stale).commit();
        assertEquals(Boolean.TRUE, TestSdk.init(TestSdk.APP));
        // the refetched config is stored again
        assertTrue(TestSdk.waitFor(() -> PrefsStore.getInstance(context).getLong("init_date") > stale, 3000));
        assertEquals(before + 2, server.configRequestCount(TestSdk.APP));
        assertEquals("token_zj_test_app", server.configQuery(TestSdk.APP).get("xToken"));
    }

    @Test
    public void aListedProcessIsSkipped() throws Exception {
        // The current process name goes into the skip list, so init must stop before any config
        // request.
        String name = AppInfo.getRunningProcessName(context);
        assertFalse(name.isEmpty());
        int before = server.configRequestCount(TestSdk.APP);
        ZjSdk.init(context, TestSdk.APP, new String[]{"other", name});
        // processNamePending turns false once the name check is done. After that, hasInit must
        // stay false for half a second and the request count must not change.
        assertTrue(TestSdk.waitFor(() -> !SdkInitializer.getInstance().processNamePending, 2000));
        assertFalse(TestSdk.waitFor(() -> ZjSdkConfig.hasInit, 500));
        assertEquals(before, server.configRequestCount(TestSdk.APP));
    }

    @Test
    public void anUnknownAppKeyGetsNoConfigAndStopsAfterThreeRequests() throws Exception {
        final String key = "zj_unknown_app";
        ZjSdk.init(context, key);
        // Waits for three requests, then half a second more to confirm that no fourth one follows.
        TestSdk.waitFor(() -> server.configRequestCount(key) >= 3, 5000);
        assertFalse(TestSdk.waitFor(() -> server.configRequestCount(key) > 3, 500));
        assertEquals(3, server.configRequestCount(key));
        assertFalse(ZjSdkConfig.hasInit);
        // With no config, getTypeAdId returns the empty string.
        assertEquals("", ZjSdkConfig.instance().getTypeAdId("SplashAD"));
    }

    @Test
    public void ensureInitializedRunsThePendingStepOnceAndOnlyAfterInit() throws Exception {
        // Before any init, ensureInitialized leaves InitManager's appId null.
        SdkInitializer.ensureInitialized();
        assertNull(InitManager.getInstance().appId);
        int before = server.configRequestCount(TestSdk.APP);
        ZjSdk.init(context, TestSdk.APP);
        // After ZjSdk.init, ensureInitialized sets appId to the app key straight away. The extra
        // 300 ms wait confirms that it caused no second config request.
        SdkInitializer.ensureInitialized();
        assertEquals(TestSdk.APP, InitManager.getInstance().appId);
        assertTrue(TestSdk.waitFor(() -> ZjSdkConfig.hasInit, 5000));
        TestSdk.waitFor(() -> false, 300);
        assertEquals(before + 1, server.configRequestCount(TestSdk.APP));
    }
}
