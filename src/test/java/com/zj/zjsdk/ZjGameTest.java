/*
 * Robolectric tests for playGame. The host starts ZjBaseActivity with the game plug-in, and each
 * test builds that activity from the recorded intent. The tests then check the loaded URL and
 * WebView settings, call the three JavaScript bridges, and try back navigation and pause. Page
 * events reach the listener through broadcasts, so each check idles the main looper first; only
 * the first test runs init.
 */
package com.zj.zjsdk;

import static com.zj.zjsdk.TestSdk.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.zj.zjsdk.js.ZjJSAdSdk;
import com.zj.zjsdk.js.ZjJSAppSdk;
import com.zj.zjsdk.js.ZjJSSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dcloud.common.ZjBaseActivity;
import io.dcloud.common.fengke.R;

@RunWith(RobolectricTestRunner.class)
public class ZjGameTest {
    /**
     * Callbacks heard in arrival order; users collects the user passed by the callbacks that carry
     * one.
     */
    private final List<String> heard = new ArrayList<>();
    private final List<ZjUser> users = new ArrayList<>();
    /**
     * The nickname and avatar hold spaces, &, ? and = so the loaded URL shows their
     * percent-encoding.
     */
    private final ZjUser user = new ZjUser("u1", "Ann & Bo", "https://img.example/a.png?s=1", 50, "dev1");
    private Activity host;
    private ActivityController<ZjBaseActivity> controller;
    private ZjBaseActivity activity;
    private ShadowWebView web;

    private final ZjH5ContentListener listener = new ZjH5ContentListener() {
        public void onIntegralNotEnough(ZjUser u, int need) { users.add(u); heard.add("notEnough " + need); }
        public void onIntegralExpend(ZjUser u, int expend) { users.add(u); heard.add("expend " + expend); }
        public void onFinishTasks(ZjUser u, int integral) { users.add(u); heard.add("tasks " + integral); }
        public void onGameExit(ZjUser u) { users.add(u); heard.add("exit"); }
        public void onZjAdReward(ZjUser u, int reward) { users.add(u); heard.add("reward " + reward); }
        public void onZjAdReward(String adId) { heard.add("reward1 " + adId); }
        public void onZjAdLoaded(String adId) { heard.add("loaded " + adId); }
        public void onZjAdTradeId(String tradeId) { heard.add("trade " + tradeId); }
        public void onZjAdClick() { heard.add("click"); }
        public void onZjUserBehavior(String behavior) { heard.add("behavior " + behavior); }
    };

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        // A bare started Activity that playGame launches the game page from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** playGame as the host's activity calls it; builds the started ZjBaseActivity from its intent. */
    private void play(String url) {
        ZjSdk.sdkManager().playGame(host, listener, user, url, "zj_ad");
        // Robolectric records started activities instead of launching them, so the intent is taken
        // and its activity is built here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZjBaseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.zj.zjsdk.ZjGameActivity", started.getStringExtra("className"));
        controller = Robolectric.buildActivity(ZjBaseActivity.class, started).setup();
        activity = controller.get();
        // The shadow exposes the last loaded URL, the registered JavaScript interfaces and a
        // history the test can fill.
        web = shadowOf((WebView) activity.findViewById(R.id.gm_webView));
    }

    @Test
    public void playGameLoadsThePageWithTheUserAndPageEventsReachTheListener() throws Exception {
        assertEquals(Boolean.TRUE, TestSdk.init(TestSdk.APP));
        // An empty URL loads the default home page with the user, app id and ad id appended. "Ann
        // & Bo" becomes Ann%20%26%20Bo, and the empty ext still appears as "ext=".
        play("");
        assertEquals("https://static.game-host.example/game/default/home.html?uid=u1&nickname=Ann%20%26%20Bo"
                + "&avatar=https%3A%2F%2Fimg.example%2Fa.png%3Fs%3D1"
                + "&integral=50&ext=&deviceid=dev1&ptype=2&appId=zj_test_app&adId=zj_ad", web.getLastLoadedUrl());
        assertTrue(((Button) activity.findViewById(R.id.toolbarback)).getText().length() > 0);
        WebSettings settings = ((WebView) activity.findViewById(R.id.gm_webView)).getSettings();
        // The game WebView has file access off and never allows mixed content.
        assertFalse(settings.getAllowFileAccess());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        ((ZjJSSdk) web.getJavascriptInterface("ZjJSSdk")).finishTasks(30);
        // The bridge call only broadcasts; idling delivers it to onFinishTasks.
        idle();
        assertEquals(Arrays.asList("tasks 30"), heard);
        // The same user object the game was played with reaches the listener.
        assertSame(user, users.get(0));
    }

    @Test
    public void everyPageEventMapsToItsListenerCallback() {
        play("https://game.example/p?a=1");
        // A URL that already has a query gets the parameters joined with & rather than a second ?.
        assertTrue(web.getLastLoadedUrl().startsWith("https://game.example/p?a=1&uid=u1&"));
        ZjJSSdk sdk = (ZjJSSdk) web.getJavascriptInterface("ZjJSSdk");
        ZjJSAdSdk ad = (ZjJSAdSdk) web.getJavascriptInterface("ZjJSAdSdk");
        ZjJSAppSdk appSdk = (ZjJSAppSdk) web.getJavascriptInterface("ZjJSAppSdk");
        sdk.integralNotEnough(5);
        sdk.integralExpend(6);
        sdk.finishTasks(7);
        sdk.gameExit();
        ad.onZjAdReward(8);
        ad.onZjAdReward1("a1");
        ad.onZjAdLoaded1("a2");
        ad.onZjAdTradeId("t1");
        ad.onZjAdClick1();
        appSdk.onZjUserBehavior("share");
        // One idle delivers all ten broadcasts in the order they were sent.
        idle();
        assertEquals(Arrays.asList("notEnough 5", "expend 6", "tasks 7", "exit", "reward 8", "reward1 a1",
                "loaded a2", "trade t1", "click", "behavior share"), heard);
        // Only the integral, task, exit and reward-amount callbacks carry the user; the ad id,
        // trade, click and behaviour callbacks do not.
        assertEquals(Arrays.asList(user, user, user, user, user), users);
    }

    @Test
    public void backGoesBackInHistoryElseExits() {
        play("https://game.example/p");
        web.pushEntryToHistory("https://game.example/p");
        web.pushEntryToHistory("https://game.example/p2");
        // With history present, the back button goes back one entry and leaves the page open.
        activity.findViewById(R.id.toolbarback).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // no history left: the back button exits and closes the page
        activity.findViewById(R.id.toolbarback).performClick();
        idle();
        assertEquals(Arrays.asList("exit"), heard);
        assertTrue(activity.isFinishing());

        // the back key and the options home item exit too, another key does not
        play("https://game.example/p");
        // Volume-up adds nothing. The back key and the home item each report handled and each add
        // an exit, so with the earlier button exit three are heard.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        idle();
        assertEquals(Arrays.asList("exit", "exit", "exit"), heard);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy(); // the plug-in's onDestroy takes the WebView out
        assertNull(activity.findViewById(R.id.gm_webView));
    }

    @Test
    public void onPauseStopsDelivery() {
        play("");
        // After onPause for this activity, a later page event reaches no callback even once the
        // looper is idled.
        ZjSdk.sdkManager().onPause(activity);
        ((ZjJSSdk) web.getJavascriptInterface("ZjJSSdk")).gameExit();
        idle();
        assertTrue(heard.isEmpty());
    }
}
