// Stand-in for the Baidu ad SDK, used to run this library here (see the class comment).
package com.baidu.mobads.rewardvideo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mobads.AdView;

/**
 * Stand-in for the Baidu ad SDK, used to run the library here: a reward video. load answers on the
 * main looper with onVideoDownloadSuccess (fills when AdView.setAppSid was called with an appId and
 * the code id is non-empty). show opens a Dialog holding the placeholder (one colour, the code id
 * as text) and reports onAdShow, then playCompletion on the main looper; dismissing the Dialog
 * reports onAdClose with the play progress (1 once completed).
 */
public class RewardVideoAd {
    private final Context context;
    private final String placeId;
    private final RewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    /**
     * The boolean is not used by this stand-in.
     */
    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener, boolean flag) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!AdView.canFill(placeId)) {
                    listener.onAdFailed("no fill: sdk not initialised or empty code id");
                    return;
                }
                ready = true;
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void show() {
        if (!ready) {
            listener.onAdFailed("video not ready");
            return;
        }
        ready = false;
        final boolean[] completed = new boolean[1];
        View placeholder = AdView.placeholder(context, placeId, Color.rgb(0x27, 0xAE, 0x60));
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        Dialog dialog = new Dialog(context);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClose(completed[0] ? 1f : 0f);
            }
        });
        dialog.show();
        listener.onAdShow();
        // Completion is reported in the next main-looper task with no video played; the real ad
        // reports it only once its video has played to the end.
        handler.post(new Runnable() {
            @Override
            public void run() {
                completed[0] = true;
                listener.playCompletion();
            }
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
