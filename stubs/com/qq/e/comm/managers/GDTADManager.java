package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.managers.status.APPStatus;

/**
 * Stand-in for the GDT ad SDK's manager, used to run this library without that SDK.
 * Keeps the appId handed to initWith; the stand-in ads load only once it holds a non-empty one.
 * Static state: {@code instance} (set it to null to start over).
 */
public class GDTADManager {

    private static GDTADManager instance;

    private APPStatus appStatus;

    private GDTADManager() {
    }

    public static synchronized GDTADManager getInstance() {
        if (instance == null) {
            instance = new GDTADManager();
        }
        return instance;
    }

    /**
     * The context is ignored in this stub, which only keeps the appId; the SDK also sets itself up
     * with the context.
     */
    public void initWith(Context context, String appId) {
        appStatus = new APPStatus(appId);
    }

    /**
     * True once initWith was called with a non-empty appId.
     */
    public boolean isInitialized() {
        return appStatus != null && !TextUtils.isEmpty(appStatus.getAPPID());
    }

    /**
     * Null until initWith was called.
     */
    public APPStatus getAppStatus() {
        return appStatus;
    }

    /**
     * Stand-in only: the placeholder view of the stand-in ads (solid colour, code id as text), whose
     * click runs onClick.
     */
    public static View placeholder(Context context, String posId, int colour, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setBackgroundColor(colour);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText(posId);
        view.setOnClickListener(onClick);
        return view;
    }
}
