/*
 * Drives the SDK end to end inside Robolectric. A local server is started and its URL is written
 * into ZjSdkConfig.serverUrl before init. Init completion is learned from a broadcast, and the
 * test waits for it by pumping the main looper. A splash ad is then requested into a container
 * inside a bare activity, and main-looper time is advanced so that the splash's callbacks can fire
 * before the server stops.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.FrameLayout;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.init.InitReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import sdkserver.SdkServer;

/**
 * A short host app, run under Robolectric: starts the replacement SDK server, initialises the SDK
 * against it, then shows a splash and prints every callback it hears. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HostApp {
    /**
     * Set from the init receiver, and read by the wait loop so it can stop early.
     */
    private boolean initHeard;

    @Test
    public void run() throws Exception {
        SdkServer server = SdkServer.start();
        // Written before ZjSdk.init, so the URL is already in place when init runs.
        ZjSdkConfig.serverUrl = server.url();
        System.out.println("SDK server at " + server.url());

        Context app = RuntimeEnvironment.getApplication();
        // Registered before ZjSdk.init, so a receiver exists by the time the completion broadcast
        // can arrive.
        app.registerReceiver(new InitReceiver(new InitReceiver.InitListener() {
            @Override
            public void onSdkInitComplete(boolean result) {
                initHeard = true;
                System.out.println("onSdkInitComplete(" + result + ")");
            }
        }), new IntentFilter("ZJSDK_Message_SdkInitComplete"));
        ZjSdk.init(app, "zj_test_app");
        // Runs at most 250 rounds of 20 ms each, about 5 seconds, and idles the main looper every
        // round so queued broadcasts are delivered. It stops as soon as initHeard is set. If init
        // never reports, the splash is still requested afterwards.
        for (int i = 0; i < 250 && !initHeard; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // setup() takes the activity through create, start and resume, so it can host the splash
        // view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new ZjSplashAd(activity, new ZjSplashAdListener() {
            @Override
            public void onZjAdLoaded() {
                System.out.println("splash onZjAdLoaded");
            }

            @Override
            public void onZjAdShow() {
                System.out.println("splash onZjAdShow, container holds " + container.getChildCount() + " view(s)");
            }

            @Override
            public void onZjAdClicked() {
                System.out.println("splash onZjAdClicked");
            }

            @Override
            public void onZjAdError(ZjAdError error) {
                System.out.println("splash onZjAdError " + error.getErrorCode() + " " + error.getErrorMsg());
            }

            @Override
            public void onZjAdDismissed() {
                System.out.println("splash onZjAdDismissed");
            }

            @Override
            public void onZjAdLoadTimeOut() {
                System.out.println("splash onZjAdLoadTimeOut");
            }

            @Override
            public void onZjAdTickOver() {
                System.out.println("splash onZjAdTickOver");
            }
        }, "zj_splash_gdt", 3000).fetchAndShowIn(container);
        // Advances the paused main looper's clock by 7 seconds and runs every task due in that
        // span, so callbacks posted with a delay get their turn.
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);
        // Stopped last, after the splash has had its 7 seconds of looper time.
        server.stop();
    }
}
