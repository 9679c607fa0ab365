package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for this ad network's SDK, used to run the library here: the placeholder views that take
 * the place of the SDK's ad views, and the dialog that takes the place of its ad pages.
 */
final class Placeholders {
    private Placeholders() {
    }

    /**
     * One solid colour with the code id as text.
     */
    static TextView view(Context context, String codeId, int colour) {
        TextView view = new TextView(context);
        view.setBackgroundColor(colour);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText(codeId);
        return view;
    }

    /**
     * Runs onShown once, when the view is first attached to a window (at once if it already is).
     */
    static void whenShown(View view, final Runnable onShown) {
        if (view.isAttachedToWindow()) {
            onShown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Shows the view in a dialog over the activity. onShow runs when the dialog is shown, onClose
     * when it is dismissed (back press or dismiss()).
     */
    static void showDialog(Activity activity, View view, boolean fullScreen,
                             final Runnable onShow, final Runnable onClose) {
        Dialog dialog = fullScreen
                ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                : new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                onShow.run();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose.run();
            }
        });
        dialog.show();
    }
}
