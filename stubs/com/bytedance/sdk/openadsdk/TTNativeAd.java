package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for this ad network's SDK, used to run the library here: a loaded self-rendered ad. Its ad
 * view is a placeholder (one solid colour, the code id as text). After registerViewForInteraction
 * a click on a click view is onAdClicked, a click on a creative view is onAdCreativeClick, and the
 * ad is shown (onAdShow, once) when the container is first attached to a window (at once if it
 * already is).
 */
public class TTNativeAd {
    private final Context context;
    final AdSlot adSlot;
    private View adView;

    TTNativeAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        // A title made up from the code id, whereas the real SDK returns the title the loaded ad
        // carries.
        return "Ad " + adSlot.codeId;
    }

    public String getButtonText() {
        // Always "Open", whereas the real SDK gives the loaded ad's own button text.
        return "Open";
    }

    /**
     * The same placeholder view for the whole life of the ad. A click on it goes to onAdViewClick,
     * unless it was registered as a click or creative view, which then takes the click.
     */
    public View getAdView() {
        if (adView == null) {
            adView = Placeholders.view(context, adSlot.codeId, Color.rgb(230, 140, 0));
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdViewClick();
                }
            });
        }
        return adView;
    }

    void onAdViewClick() {
    }

    /**
     * Has no effect here: the stand-in's ads download nothing.
     */
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, final AdInteractionListener listener) {
        final TTNativeAd ad = this;
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, ad);
                }
            });
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdCreativeClick(v, ad);
                    }
                });
            }
        }
        Placeholders.whenShown(container, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(ad);
            }
        });
    }
}
