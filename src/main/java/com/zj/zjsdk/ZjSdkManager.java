/*
 * Lazily created singleton between the host app and the game activity. `playGame` attaches the
 * host's `ZjH5ContentListener` through `onResume`, keeps the user, and starts `ZjBaseActivity`
 * with a "className" extra naming `ZjGameActivity` and a bundle of user and game fields. A
 * `MessageReceiver` registered for the "ZJSDK_Message" action calls the `MessageListener` methods
 * here. Each one forwards to the current listener only while one is set. `onResume` and `onPause`
 * tie the receiver registration to the host's lifecycle.
 */
package com.zj.zjsdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.zj.zjsdk.core.receiver.MessageReceiver;

import io.dcloud.common.ZjBaseActivity;

public class ZjSdkManager implements MessageReceiver.MessageListener {

    private static final String TAG = ZjSdkManager.class.getSimpleName();

    private static ZjSdkManager instance = null;

    private MessageReceiver msgBridge;

    private ZjH5ContentListener sdkListener;

    /**
     * The context the receiver was registered on; unregistering has to use this same context.
     */
    private Context context;

    /**
     * Set by `playGame`; the callbacks that get a uid pass this stored user to the listener
     * instead.
     */
    private ZjUser user;

    public String appID;

    private ZjSdkManager() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static ZjSdkManager instance() {
        if (instance == null)
            instance = new ZjSdkManager();
        return instance;
    }

    public void playGame(Context context, ZjH5ContentListener listener, ZjUser user, String url, String adId) {
        // Registers the listener and receiver before the game starts, so the game's broadcasts are
        // heard from the beginning.
        onResume(context, listener);
        this.user = user;
        // `ZjBaseActivity` is a generic host; the "className" extra chooses the plugin activity,
        // and the bundle keys match what `ZjGameActivity` reads.
        Intent openMainIntent = new Intent(context, ZjBaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uId", user.userID);
        bundle.putString("uName", user.userName);
        bundle.putString("uAvatar", user.userAvatar);
        bundle.putInt("uIntegral", user.userIntegral);

        bundle.putString("ext", user.ext);
        bundle.putString("deviceid", user.deviceid);
        // `ptype` is turned into a string, for example 2 becomes "2"; a null `adId` is sent as an
        // empty string.
        bundle.putString("ptype", user.ptype + "");
        bundle.putString("url", url);
        bundle.putString("adId", adId == null ? "" : adId);
        bundle.putString("appId", appID);
        openMainIntent.putExtra("className", "com.zj.zjsdk.ZjGameActivity");
        openMainIntent.putExtras(bundle);
        context.startActivity(openMainIntent);
    }

    /**
     * Every call registers a new receiver, so any earlier one has to be unregistered first, which
     * `onResume` takes care of.
     */
    private void registerBridge(Context context) {
        MessageReceiver receiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ZJSDK_Message");
        context.registerReceiver(receiver, filter);
        msgBridge = receiver;
    }

    private void unregisterBridge(Context context) {
        // `msgBridge` is always cleared, even when there was nothing to unregister.
        if (context != null && msgBridge != null)
            context.unregisterReceiver(msgBridge);
        msgBridge = null;
    }

    /**
     * With the same context and a live receiver, only the listener changes. With the same context
     * after `onPause`, the receiver is registered again. With a new context, the old registration
     * is removed and a new one is made there.
     */
    public void onResume(Context context, ZjH5ContentListener listener) {
        this.sdkListener = listener;
        if (this.context != context) {
            if (this.context != null && msgBridge != null)
                unregisterBridge(this.context);
            this.context = context;
            registerBridge(context);
        } else if (msgBridge == null)
            registerBridge(context);
    }

    public void onPause(Context context) {
        // Unregisters from the stored context rather than from the argument; the stored context
        // stays, so the next `onResume` with it takes the re-register branch.
        unregisterBridge(this.context);
        sdkListener = null;
    }

    @Override
    public void onZjAdLoaded(String adId) {
        if (sdkListener != null)
            sdkListener.onZjAdLoaded(adId);
        Log.i(TAG, "onZjAdLoaded");
    }

    @Override
    public void onZjAdTradeId(String tradeId) {
        if (sdkListener != null)
            sdkListener.onZjAdTradeId(tradeId);
        Log.i(TAG, "onZjAdTradeId");
    }

    @Override
    public void onZjUserBehavior(String behavior) {
        if (sdkListener != null)
            sdkListener.onZjUserBehavior(behavior);
        Log.i(TAG, "onZjUserBehavior");
    }

    @Override
    public void onIntegralExpend(String uid, int expendIntegral) {
        // Uses the stored `user` rather than the `uid` from the broadcast.
        if (sdkListener != null)
            sdkListener.onIntegralExpend(user, expendIntegral);
        Log.i(TAG, "onIntegralExpend");
    }

    @Override
    public void onFinishTasks(String uid, int integral) {
        if (sdkListener != null)
            sdkListener.onFinishTasks(user, integral);
        Log.i(TAG, "onFinishTasks");
    }

    @Override
    public void onGameExit(String uid) {
        if (sdkListener != null)
            sdkListener.onGameExit(user);
        Log.i(TAG, "onGameExit");
    }

    @Override
    public void onZjAdReward(String uid, int rewardIntegral) {
        if (sdkListener != null)
            sdkListener.onZjAdReward(user, rewardIntegral);
        Log.i(TAG, "onZjAdReward");
    }

    @Override
    public void onZjAdClick() {
        if (sdkListener != null)
            sdkListener.onZjAdClick();
        Log.i(TAG, "onZjAdClick");
    }

    @Override
    public void onZjAdReward1(String adId) {
        if (sdkListener != null) {
            // Maps to the listener's single-argument `onZjAdReward` overload and, unlike the
            // others, logs nothing.
            sdkListener.onZjAdReward(adId);
        }
    }

    @Override
    public void onIntegralNotEnough(String uid, int needIntegral) {
        if (sdkListener != null)
            sdkListener.onIntegralNotEnough(user, needIntegral);
        Log.i(TAG, "onIntegralNotEnough");
    }
}
