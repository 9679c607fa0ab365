/*
 * Checks draw-count requests against the test server that TestSdk.reset returns. A request through
 * the public ZjSdk.addDrawCount is counted once. A DrawCountTask run by hand, with a secret signed
 * over the wrong string, is answered with no data and is not counted.
 */
package com.zj.zjsdk.api.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zj.zjsdk.TestSdk;
import com.zj.zjsdk.ZjSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class DrawCountTaskTest {
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSdk.reset();
    }

    @Test
    public void addDrawCountIsCountedByTheServer() throws Exception {
        // The callback overrides nothing; success is measured only by the server's count reaching
        // 1 within 5 seconds.
        ZjSdk.addDrawCount(TestSdk.APP, "user_a", "code_1", new ZjSdk.SdkCallback() {
        });
        assertTrue(TestSdk.waitFor(() -> server.drawCount("user_a", "code_1") == 1, 5000));
    }

    @Test
    public void secretIsLowercaseMd5AndAWrongOneIsRefusedUncounted() throws Exception {
        // Pins sign to a fixed 32-character lowercase hex digest of "abc", so its output format
        // cannot drift.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DrawCountTask.sign("abc"));

        final boolean[] answered = new boolean[1];
        final JSONObject[] data = new JSONObject[1];
        Map<String, String> map = new HashMap<>();
        map.put("app_key", TestSdk.APP);
        map.put("user_id", "user_b");
        map.put("code_no", "code_1");
        // The secret is signed over user id plus app key, a string the server refuses.
        map.put("secret", DrawCountTask.sign("user_b" + TestSdk.APP));
        new DrawCountTask(TestSdk.APP, "user_b", "code_1", (jsonObject, tag) -> {
            data[0] = jsonObject;
            answered[0] = true;
        }).execute(map);
        // The callback must still run, with a null JSONObject for the refusal, and the count for
        // user_b stays at 0.
        assertTrue(TestSdk.waitFor(() -> answered[0], 5000));
        assertNull(data[0]);
        assertEquals(0, server.drawCount("user_b", "code_1"));
    }
}
