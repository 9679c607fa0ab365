package com.baidu.mobads.component;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.AdView;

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
        addView(AdView.placeholder(getContext(), response.getTitle(), Color.rgb(0x16, 0xA0, 0x85)),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
