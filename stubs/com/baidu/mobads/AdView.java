// Stand-in for the Baidu ad SDK, used to run this library here (see the class comment).
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Stand-in for the Baidu ad SDK, used to run the library here: a banner view. It loads on the main
 * looper once it is built; the load fills when setAppSid was called with an appId and the code id
 * is non-empty, and then shows a placeholder (one colour, the code id as text) inside this view.
 * setAppSid is also the init that the other Baidu stand-ins check.
 */
public class AdView extends RelativeLayout {
    private static String appSid;

    private final String placeId;
    private AdViewListener listener;

    public AdView(Context context, String placeId) {
        super(context);
        this.placeId = placeId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    public static void setAppSid(Context context, String appId) {
        appSid = appId;
    }

    /**
     * Stand-in only: whether setAppSid was called with an appId and the code id is non-empty.
     */
    public static boolean canFill(String placeId) {
        return !TextUtils.isEmpty(appSid) && !TextUtils.isEmpty(placeId);
    }

    /**
     * Stand-in only: the placeholder view of the Baidu stand-ins (one colour, the code id as text).
     */
    public static TextView placeholder(Context context, String placeId, int colour) {
        TextView placeholder = new TextView(context);
        placeholder.setText(placeId);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(colour);
        return placeholder;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /**
     * Stand-in only: the user closes the banner; removes the placeholder and reports onAdClose.
     */
    public void close() {
        removeAllViews();
        if (listener != null) {
            listener.onAdClose(new JSONObject());
        }
    }

    /**
     * No network request is made; a local placeholder fills the banner, whereas the real banner
     * loads its ad from the network.
     */
    private void load() {
        if (listener == null) {
            return;
        }
        if (!canFill(placeId)) {
            listener.onAdFailed("no fill: sdk not initialised or empty code id");
            return;
        }
        View placeholder = placeholder(getContext(), placeId, Color.rgb(0x29, 0x80, 0xB9));
        placeholder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(new JSONObject());
            }
        });
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listener.onAdReady(this);
        listener.onAdShow(new JSONObject());
    }
}
