/*
 * Checks how ZjSdkConfig chooses an ad for each position and how it limits ad ids. Positions come
 * from the fetched config. A position with several items is picked by weight, or uniformly when no
 * weights are set, and after an item fails the next valid item is taken. Limits set by
 * addAdIdLimit end at a time that depends on the error code and sub code. They survive a restart
 * and make isAdIdValid false until they end. setUp and tearDown save and restore the default time
 * zone, since one test changes it.
 */
package com.zj.zjsdk.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.core.AdConfigManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ZjSdkConfigTest {
    /**
     * A splash position in the APP_NO_KS config, used by the pick, fallback and limit tests.
     */
    private static final String FALLBACK = "zj_splash_fallback";
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        zone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void aWrapperGetsItsPositionsItemFromTheFetchedConfig() throws Exception {
        // Before init there is no config, so type lookups give the empty string.
        assertEquals("", ZjSdkConfig.instance().getTypeAdId("SplashAD"));
        assertEquals(Boolean.TRUE, TestSdk.init(TestSdk.APP));
        ZjSdkConfig.AdConfig c = ZjSdkConfig.instance().getAdConfig("zj_splash_tt", "SplashAD");
        assertTrue(c.isValid());
        assertEquals("tt_splash_1", c.adId);
        assertEquals("TT", c.platform);
        // getAdConfig returns null when the type does not match the position, or when the position
        // is unknown.
        assertNull(ZjSdkConfig.instance().getAdConfig("zj_splash_tt", "NativeAd"));
        assertNull(ZjSdkConfig.instance().getAdConfig("zj_no_such_pos", "SplashAD"));
        assertEquals("zj_native_gdt", ZjSdkConfig.instance().getTypeAdId("NativeAd"));
        assertEquals("", ZjSdkConfig.instance().getTypeAdId("NoSuchType"));
    }

    @Test
    public void thePickIsWeightedAndUniformWithoutWeights() throws Exception {
        assertEquals(Boolean.TRUE, TestSdk.init(TestSdk.APP_NO_KS));
        ZjSdkConfig config = ZjSdkConfig.instance();
        for (int i = 0; i < 20; i++) {
            // This position always resolves to 1000003, checked over twenty picks.
            assertEquals("1000003", config.getAdConfig(FALLBACK, "SplashAD").adId);
        }
        // Items with weight 0 are never picked: with weights 0, 3 and 0, item b must come up in
        // all 60 draws.
        JSONObject weighted = new JSONObject("{zj_adID:p,type:t,items:["
                + "{adId:a,platform:gdt,params:{weight:0}},{adId:b,platform:TT,params:{weight:3}},"
                + "{adId:c,platform:BD,params:{weight:0}}]}");
        // Without weights, both items must appear within 60 draws.
        JSONObject plain = new JSONObject("{zj_adID:p,type:t,items:["
                + "{adId:a,platform:gdt,params:{}},{adId:b,platform:TT,params:{}}]}");
        Set<String> seen = new HashSet<String>();
        for (int i = 0; i < 60; i++) {
            assertEquals("b", config.new AdConfig(weighted).adId);
            seen.add(config.new AdConfig(plain).adId);
        }
        assertEquals(2, seen.size());
    }

    @Test
    public void afterAnErrorTheNextValidItemIsTaken() throws Exception {
        assertEquals(Boolean.TRUE, TestSdk.init(TestSdk.APP_NO_KS));
        ZjSdkConfig config = ZjSdkConfig.instance();
        // The extra arguments name the ad id that failed and its platform. After 1000003 on ks the
        // next valid item is gdt_splash_2, and after gdt_splash_2 it is 1000003 again.
        ZjSdkConfig.AdConfig c = config.getAdConfig(FALLBACK, "SplashAD", "1000003", "ks");
        assertEquals("gdt_splash_2", c.adId);
        assertEquals("gdt", c.platform);
        assertEquals("1000003", config.getAdConfig(FALLBACK, "SplashAD", "gdt_splash_2", "gdt").adId);
        config.addAdIdLimit("1000003", 5004, 0);
        // Once 1000003 is limited, no valid item is left besides the one that failed, so the
        // result is null.
        assertNull(config.getAdConfig(FALLBACK, "SplashAD", "gdt_splash_2", "gdt"));
    }

    @Test
    public void limitsLastAsTheirCodeSaysAndSurviveARestart() throws Exception {
        // Fixing the default zone sets which midnight counts as the next one, both here and in the
        // config.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        assertEquals(Boolean.TRUE, TestSdk.init(TestSdk.APP_NO_KS));
        ZjSdkConfig config = ZjSdkConfig.instance();
        long now = System.currentTimeMillis();
        config.addAdIdLimit("a5004", 5004, 0);
        config.addAdIdLimit("a5005", 5005, 0);
        config.addAdIdLimit("a6000", 6000, 102006);
        config.addAdIdLimit("a6000x", 6000, 100133);
        config.addAdIdLimit("a40020", 40020, 0);
        config.addAdIdLimit("a5013", 5013, 0);
        // The next midnight in the default zone: today at 00:00:00.000 plus one day.
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(now);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        long minutes = 60 * 1000L;
        // Expected end times: 5004, and 6000 with sub code 102006, last 5 minutes; 6000 with sub
        // code 100133, and 5013, last 24 hours; 40020 lasts until the next midnight; and 5005
        // lasts until 30 minutes past it.
        assertNear(now + 5 * minutes, config.adIDLimitRules.get("a5004"));
        assertEquals(midnight.getTimeInMillis() + 30 * minutes, (long) config.adIDLimitRules.get("a5005"));
        assertNear(now + 5 * minutes, config.adIDLimitRules.get("a6000"));
        assertNear(now + 24 * 60 * minutes, config.adIDLimitRules.get("a6000x"));
        assertEquals(midnight.getTimeInMillis(), (long) config.adIDLimitRules.get("a40020"));
        assertNear(now + 24 * 60 * minutes, config.adIDLimitRules.get("a5013"));
        assertFalse(config.isAdIdValid("a5004"));
        assertTrue(config.isAdIdValid("gdt_splash_2"));
        // Moving a5013's end time into the past makes the id valid again, so validity depends on
        // comparing the end time with the current time.
        config.adIDLimitRules.put("a5013", now - 1);
        assertTrue(config.isAdIdValid("a5013"));
        // a new instance reads the stored limits back
        TestSdk.reset();
        // A fresh instance loads the stored limits back, so 40020 and 5004 are still in force.
        ZjSdkConfig.instance().load(RuntimeEnvironment.getApplication(), TestSdk.APP_NO_KS, null);
        assertFalse(ZjSdkConfig.instance().isAdIdValid("a40020"));
        assertFalse(ZjSdkConfig.instance().isAdIdValid("a5004"));
    }

    private static void assertNear(long expected, long actual) {
        // Durations measured from now are compared within 5 seconds, because the config reads the
        // clock on its own, a moment after now.
        assertTrue(expected + " ~ " + actual, Math.abs(expected - actual) < 5000);
    }

    @Test
    public void aTaskResultReplacesThePositionsFirstItem() throws Exception {
        assertEquals(Boolean.TRUE, TestSdk.init(TestSdk.APP));
        // A null task result leaves the position's first item unchanged.
        AdConfigManager.getInstance().onTaskResult(null, "zj_splash_gdt");
        assertEquals("gdt_splash_1", ZjSdkConfig.instance().getAdConfig("zj_splash_gdt", "SplashAD").adId);
        // A non-null result replaces only this position's first item; zj_splash_tt keeps its own.
        AdConfigManager.getInstance().onTaskResult(
                new JSONObject("{adId:gdt_splash_9,platform:gdt,params:{}}"), "zj_splash_gdt");
        ZjSdkConfig.AdConfig c = ZjSdkConfig.instance().getAdConfig("zj_splash_gdt", "SplashAD");
        assertEquals("gdt_splash_9", c.adId);
        assertEquals("gdt", c.platform);
        assertEquals("tt_splash_1", ZjSdkConfig.instance().getAdConfig("zj_splash_tt", "SplashAD").adId);
    }
}
