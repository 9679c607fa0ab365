// Stand-in for the GDT ad SDK, used to run this library here (see the class comment).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's reward video ad, used to run this library without that SDK.
 * loadAD answers on the main looper: onError(2003) before the SDK was initialised with an appId,
 * onError(5004) for an empty code id, else onADLoad then onVideoCached, with an expire timestamp
 * EXPIRE_MS after the load on the SystemClock.elapsedRealtime clock. showAD puts a full-screen
 * placeholder view (solid colour, code id as text) on the activity, whose click fires onADClick,
 * and reports onADShow and onADExpose; VIDEO_MS later the video ends with onReward,
 * onVideoComplete, and the placeholder is removed with onADClose.
 */
public class RewardVideoAD {

    private static final long EXPIRE_MS = 30 * 60 * 1000;
    private static final long VIDEO_MS = 5000;

    private final Activity activity;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireTimestamp;
    private boolean shown;

    /**
     * The last argument is ignored in this stub, unlike the SDK, where it sets the video's sound.
     */
    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener, boolean muted) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!GDTADManager.getInstance().isInitialized()) {
                    listener.onError(new AdError(2003, "SDK not initialised"));
                } else if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(5004, "no ad for an empty code id"));
                } else {
                    shown = false;
                    expireTimestamp = SystemClock.elapsedRealtime() + EXPIRE_MS;
                    listener.onADLoad();
                    listener.onVideoCached();
                }
            }
        });
    }

    public void showAD() {
        showAD(activity);
    }

    public void showAD(final Activity activity) {
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                final View adView = GDTADManager.placeholder(activity, posId, Color.rgb(0x99, 0x33, 0x66), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClick();
                    }
                });
                // The SDK plays the video in its own activity and waits for the user to close it;
                // this stub lays a placeholder over the given activity's content and closes it by
                // itself VIDEO_MS later.
                activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADShow();
                listener.onADExpose();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReward();
                        listener.onVideoComplete();
                        ((ViewGroup) adView.getParent()).removeView(adView);
                        listener.onADClose();
                    }
                }, VIDEO_MS);
            }
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean hasShown() {
        return shown;
    }
}
