/*
 * Holds what a rewarded-video adapter needs: the activity, the position id, the app's listener,
 * the reward details and a sound flag. Subclasses implement loading, showing and expiry, and
 * report platform events through the protected onZjAd* forwarders, which pass them to
 * ZjRewardVideoAdListener unchanged. Reward name, amount, user id and extra are mutable fields
 * that the app fills through the setters.
 */
package com.zj.zjsdk.adapter.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.adtypes.AdLogBase;

/**
 * Shared state and listener forwarding for rewarded-video ads; subclasses supply loading, showing
 * and expiry.
 */
public abstract class BaseRewardVideoAd extends AdLogBase {
    /**
     * None of these fields is final, so a subclass reads them directly when it builds a request
     * and can also replace them.
     */
    protected Activity activity = null;
    protected ZjRewardVideoAdListener adListener = null;
    protected String posId = null;
    /**
     * Defaults apply until the setters are called, so a load that runs before setUserId sends
     * "defaultUserId".
     */
    protected String userId = "defaultUserId";
    protected String rewardName = "默认奖励";
    /**
     * Default reward is one unit; setRewardAmount accepts any int, including zero or negative.
     */
    protected int rewardAmount = 1;
    /**
     * Empty rather than null by default, so a subclass can send it without a null check unless
     * setExtra(null) is called.
     */
    protected String extra = "";
    protected boolean volumeOn;
    /**
     * Created once per ad, and getAdInfo always returns this same object. A subclass can write
     * expireTimestamp into it, and later readers see that value.
     */
    private final AdInfo adInfo = new AdInfo();

    /**
     * Sound is on unless the four-argument constructor is used.
     */
    public BaseRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener) {
        this(activity, posId, adListener, true);
    }

    /**
     * Stores the arguments as given without checks; nothing is requested until a subclass's loadAd
     * runs.
     */
    public BaseRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        this.activity = activity;
        this.adListener = adListener;
        this.posId = posId;
        this.volumeOn = volumeOn;
    }

    /**
     * Expiry of the loaded ad for adapters whose platform gives none; 0 until a subclass sets it.
     */
    public static class AdInfo {
        public long expireTimestamp;
    }

    public AdInfo getAdInfo() {
        return this.adInfo;
    }

    /**
     * Subclasses whose platform gives no expiry can answer from getAdInfo().
     */
    public abstract long getExpireTimestamp();

    public abstract boolean hasShown();

    public abstract void loadAd();

    /**
     * Every forwarder below does nothing when no listener was passed, so a null listener is
     * allowed.
     */
    protected void onZjAdClick() {
        if (this.adListener != null) {
            this.adListener.onZjAdClick();
        }
    }

    protected void onZjAdClose() {
        if (this.adListener != null) {
            this.adListener.onZjAdClose();
        }
    }

    protected void onZjAdError(ZjAdError error) {
        if (this.adListener != null) {
            this.adListener.onZjAdError(error);
        }
    }

    protected void onZjAdExpose() {
        if (this.adListener != null) {
            this.adListener.onZjAdExpose();
        }
    }

    protected void onZjAdLoaded(String id) {
        if (this.adListener != null) {
            this.adListener.onZjAdLoaded(id);
        }
    }

    protected void onZjAdReward(String id) {
        if (this.adListener != null) {
            this.adListener.onZjAdReward(id);
        }
    }

    protected void onZjAdShow() {
        if (this.adListener != null) {
            this.adListener.onZjAdShow();
        }
    }

    protected void onZjAdShowError(ZjAdError error) {
        if (this.adListener != null) {
            this.adListener.onZjAdShowError(error);
        }
    }

    /**
     * Public, unlike the other forwarders, so the trade id can be pushed from outside the
     * subclass.
     */
    public void onZjAdTradeId(String tradeId) {
        if (this.adListener != null) {
            this.adListener.onZjAdTradeId(tradeId);
        }
    }

    protected void onZjAdVideoCached() {
        if (this.adListener != null) {
            this.adListener.onZjAdVideoCached();
        }
    }

    protected void onZjAdVideoComplete() {
        if (this.adListener != null) {
            this.adListener.onZjAdVideoComplete();
        }
    }

    /**
     * Setters only store values; they take effect only if called before the subclass reads them.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public abstract void showAD();

    public abstract void showAD(Activity activity);
}
