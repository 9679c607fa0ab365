/*
 * Shared test setup. reset nulls the SDK's singletons and cached statics by reflection and points
 * ZjSdkConfig.serverUrl at one SdkServer started for the whole run. init starts the SDK and waits
 * for its init broadcast, while waitFor, idle and idleFor drive Robolectric's main looper so
 * results posted from background threads run. Call reset before init in each test, or singletons
 * carry state over from the previous one.
 */
package com.zj.zjsdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import com.zj.zjsdk.adapter.toutiao.TtSdkInitializer;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.init.InitReceiver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import sdkserver.SdkServer;

/**
 * Test helper: one replacement SDK server for the run, the SDK's singletons and the stand-ins'
 * static state cleared before each test, and waits that idle the main looper.
 */
public final class TestSdk {
    public static final String APP = "zj_test_app";
    public static final String APP_NO_KS = "zj_test_app_noks";
    /**
     * Started on the first reset and reused, so every test talks to the same server.
     */
    private static SdkServer server;

    /**
     * Class name and static field pairs that reset sets to null, so the next access builds them
     * again. Every class and field listed must exist, or reset throws.
     */
    private static final String[][] STATICS = {
            {"com.zj.zjsdk.core.config.ZjSdkConfig", "instance"},
            {"com.zj.zjsdk.core.config.ZjSdkConfig", "zjAppId"},
            {"com.zj.zjsdk.core.init.InitManager", "instance"},
            {"com.zj.zjsdk.core.init.PlatformLoader", "instance"},
            {"com.zj.zjsdk.core.SdkInitializer", "instance"},
            {"com.zj.zjsdk.core.PrefsStore", "instance"},
            {"com.zj.zjsdk.core.DeviceId.OaidListener", "instance"},
            {"com.zj.zjsdk.core.DeviceId.InstallationId", "cachedId"},
            {"com.zj.zjsdk.core.AdConfigManager", "instance"},
            {"com.zj.zjsdk.ZjSdkManager", "instance"},
            {"com.zj.zjsdk.splash.SplashListenerHolder", "instance"},
            {"com.qq.e.comm.managers.GDTADManager", "instance"},
            {"com.baidu.mobads.AdView", "appSid"},
            {"com.kwad.sdk.api.KsAdSDK", "appId"},
            {"com.bmh.sdk.BmhSdk", "appId"},
            {"com.bytedance.sdk.openadsdk.TTAdSdk", "appId"},
    };

    private TestSdk() {
    }

    /** Clears static state and points the SDK at the replacement server; returns the server. */
    public static SdkServer reset() throws Exception {
        for (String[] s : STATICS) {
            ReflectionHelpers.setStaticField(Class.forName(s[0]), s[1], null);
        }
        // These two flags are set to false directly rather than through the table.
        ZjSdkConfig.hasInit = false;
        TtSdkInitializer.initialized = false;
        if (server == null) {
            server = SdkServer.start();
        }
        // Set again on each reset, because tasks read serverUrl when they are constructed.
        ZjSdkConfig.serverUrl = server.url();
        return server;
    }

    /** Runs ZjSdk.init for appKey and waits for the init broadcast; returns its result (null: none). */
    public static Boolean init(String appKey) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An array so the lambda can store the result. It stays null when no broadcast arrives
        // within 5 s, because waitFor's false return is not checked.
        final Boolean[] result = new Boolean[1];
        // Listens for the action InitManager.notifyInitComplete broadcasts; InitReceiver passes
        // the outcome to the lambda.
        context.registerReceiver(new InitReceiver(ok -> result[0] = ok),
                new IntentFilter("ZJSDK_Message_SdkInitComplete"));
        ZjSdk.init(context, appKey);
        waitFor(() -> result[0] != null, 5000);
        return result[0];
    }

    /** Idles the main looper (letting background tasks post their results) until done or timeout. */
    public static boolean waitFor(Callable<Boolean> done, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // The looper is idled and done is checked before the deadline test, so done is checked
            // at least once even with a zero timeout.
            idle();
            if (done.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The pause gives background threads time to post their results before the next idle.
            Thread.sleep(20);
        }
    }

    /** Runs the main looper's work that is due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's work due within ms. */
    public static void idleFor(long ms) {
        // Runs delayed work due within ms without waiting that long in real time; the splash test
        // uses 6000 ms to reach the tick-over.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }
}
