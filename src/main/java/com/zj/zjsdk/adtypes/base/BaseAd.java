/*
 * Base for ad types whose listeners extend ZjAdListener. It stores the activity, the position id
 * and the listener, and forwards load, show, click and error to that listener. The two helpers
 * build fixed errors for showing before a load and for showing the same ad twice.
 */
package com.zj.zjsdk.adtypes.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.adtypes.AdLogBase;

import org.json.JSONObject;

/**
 * Shared state of the ad types and forwarding of the common events; a null listener is allowed.
 */
public abstract class BaseAd extends AdLogBase {
    protected Activity activity;
    protected String posId;
    protected String adType;
    /**
     * Extra params of the config item, set by adapters in setExtendParams.
     */
    protected JSONObject params;
    /**
     * Private, so subclasses reach the listener only through these forwarders.
     */
    private ZjAdListener listener;

    public BaseAd(Activity activity, String posId, ZjAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void onZjAdLoaded() {
        if (this.listener != null) {
            this.listener.onZjAdLoaded();
        }
    }

    public void onZjAdShow() {
        if (this.listener != null) {
            this.listener.onZjAdShow();
        }
    }

    public void onZjAdClicked() {
        if (this.listener != null) {
            this.listener.onZjAdClicked();
        }
    }

    public void onZjAdError(ZjAdError error) {
        if (this.listener != null) {
            this.listener.onZjAdError(error);
        }
    }

    protected void zjAdNotLoaded() {
        // Code 999001. It goes through onZjAdError, so a subclass that overrides that method also
        // sees this error.
        onZjAdError(new ZjAdError(999001, "成功加载广告后再进行广告展示！"));
    }

    protected void zjAdHasShown() {
        // Code 999002, sent the same way through onZjAdError.
        onZjAdError(new ZjAdError(999002, "此条广告已经展示过，请再次请求广告后进行广告展示！"));
    }
}
