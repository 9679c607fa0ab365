package com.baidu.mobads.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.XAdNativeResponse;

/**
 * Stand-in for the Baidu ad SDK, used to run the library here: the view that renders a feed ad,
 * here a placeholder (one colour, the code id as text).
 */
public class FeedNativeView extends FrameLayout {
    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText(response.getTitle());
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(0x16, 0xA0, 0x85));
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
