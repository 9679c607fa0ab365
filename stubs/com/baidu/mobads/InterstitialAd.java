// Stand-in for the Baidu ad SDK, used to run this library here (see the class comment).
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Baidu ad SDK, used to run the library here: an interstitial. loadAd answers on
 * the main looper (fills when AdView.setAppSid was called with an appId and the code id is
 * non-empty); showAd opens a Dialog holding the placeholder (one colour, the code id as text);
 * dismissing that Dialog reports onAdDismissed.
 */
public class InterstitialAd {
    private final String placeId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!AdView.canFill(placeId)) {
                    listener.onAdFailed("no fill: sdk not initialised or empty code id");
                    return;
                }
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        View placeholder = AdView.placeholder(activity, placeId, Color.rgb(0x8E, 0x44, 0xAD));
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(InterstitialAd.this);
            }
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdDismissed();
            }
        });
        dialog.show();
        listener.onAdPresent();
    }
}
