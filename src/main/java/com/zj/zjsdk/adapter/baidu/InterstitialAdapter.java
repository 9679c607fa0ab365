/*
 * Wraps the Baidu interstitial ad behind the SDK's interstitial base class. loadAd builds and
 * loads a new InterstitialAd with this object as its listener. Every show entry point ends in
 * showAd(Activity), and the Baidu callbacks are forwarded to the matching onZj* events of the base
 * class. The shown flag is reset on each load, so each loaded ad can be shown once.
 */
package com.zj.zjsdk.adapter.baidu;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.adtypes.AdEventListener;
import com.zj.zjsdk.adtypes.InterstitialAdBase;

import org.json.JSONObject;

public class InterstitialAdapter extends InterstitialAdBase implements InterstitialAdListener, AdEventListener {
    private static final String TAG = InterstitialAdapter.class.getSimpleName();

    private float width=300;
    private float height=300;

    private boolean loading;
    private boolean shown;
    private InterstitialAd ad;

    public InterstitialAdapter(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);
    }

    @Override
    public final void setExtendParams(JSONObject params) {
        this.params = params;
        try {
            String scale =this.params.getString("scale");
            // scale picks the stored size: "2:3" gives 300 by 450, "3:2" gives 450 by 300, and any
            // other string gives 300 by 300. A missing scale key throws before any assignment, so
            // the previous size stays.
            if(scale.equals("2:3")){
                width=300;
                height=450;
            }else if(scale.equals("3:2")){
                width=450;
                height=300;
            }else{
                width=300;
                height=300;
            }
            Log.i(TAG, "setExtendParams");
        } catch (Exception e) {
        }
    }

    @Override
    public void loadAd() {
        Log.d("main", "loadAd,posId="+posId);
        // Each load replaces the previous ad object and clears shown, so the newly loaded ad can
        // be shown once.
        ad = new InterstitialAd(activity, posId);
        ad.setListener(this);
        loading = false;
        shown = false;
        ad.loadAd();
    }

    @Override
    public void showAd() {
        showAd(activity);
    }

    @Override
    public void showAsPopup() {
        // A popup is shown the same way as a normal show, in the adapter's stored activity.
        showAd();
    }

    @Override
    public void showAd(Activity activity) {
        // There are three outcomes: ready and not yet shown shows the ad, ready but already shown
        // reports zjAdHasShown, and no ad or not ready reports zjAdNotLoaded.
        if (ad != null && ad.isAdReady()) {
            if(!shown) {
                // shown is set before the Baidu show call, so a repeat call while the ad is on
                // screen takes the has-shown branch.
                shown = true;
                ad.showAd(activity);
            }else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void onAdClick(InterstitialAd ad) {
        super.onZjAdClicked();
    }

    @Override
    public void onAdDismissed() {
        super.onZjAdClosed();
        Log.d("main", "onAdDismissed");
    }

    @Override
    public void onAdFailed(String reason) {
        super.onZjAdError(new ZjAdError(10000, reason));
        Log.d("main", "onAdFailed");
    }

    @Override
    public void onAdPresent() {
        super.onZjAdShow();
        Log.d("main", "onAdPresent");
    }

    @Override
    public void onAdReady() {
        super.onZjAdLoaded();
        Log.d("main", "onAdReady");
    }
}
