/*
 * Wraps one platform native ad data object behind BaseNativeAdData and forwards every call to it.
 * When the wrapped object is null, the binding, listener, resume and destroy calls do nothing.
 * Getters then fall back to 0, false or null by return type, so callers cannot tell a missing
 * adapter from a real zero or empty value.
 */
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zj.zjsdk.nativead.adapter.BaseNativeAdData;

import java.util.List;

public class ZjNativeAdData implements BaseNativeAdData {
    private BaseNativeAdData dataAdapter;

    /**
     * A null adapter is accepted; every method then takes its fallback branch.
     */
    public ZjNativeAdData(BaseNativeAdData dataAdapter) {
        this.dataAdapter = dataAdapter;
    }

    @Override
    public void bindAdToView(Context context, ZjNativeAdContainer nativeAdContainer, FrameLayout.LayoutParams layoutParams, List<View> clickViews) {
        if (dataAdapter != null) {
            dataAdapter.bindAdToView(context, nativeAdContainer, layoutParams, clickViews);
        }
    }

    @Override
    public void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener mediaListener) {
        if (dataAdapter != null) {
            dataAdapter.bindMediaView(mediaView, mediaListener);
        }
    }

    @Override
    public void setNativeAdEventListener(ZjNativeAdEventListener adEventListener) {
        if (dataAdapter != null) {
            dataAdapter.setNativeAdEventListener(adEventListener);
        }
    }

    @Override
    public void destroy() {
        if (dataAdapter != null) {
            // The reference is kept after destroy, so later calls still reach the same adapter.
            dataAdapter.destroy();
        }
    }

    @Override
    public int getAdPatternType() {
        // Numeric getters such as this one return 0 with no adapter, which looks the same as a
        // zero from the platform.
        return dataAdapter != null ? dataAdapter.getAdPatternType() : 0;
    }

    @Override
    public double getAppPrice() {
        return dataAdapter != null ? dataAdapter.getAppPrice() : 0;
    }

    @Override
    public int getAppScore() {
        return dataAdapter != null ? dataAdapter.getAppScore() : 0;
    }

    @Override
    public int getAppStatus() {
        return dataAdapter != null ? dataAdapter.getAppStatus() : 0;
    }

    @Override
    public String getCTAText() {
        // String getters return null with no adapter, not an empty string.
        return dataAdapter != null ? dataAdapter.getCTAText() : null;
    }

    @Override
    public String getDesc() {
        return dataAdapter != null ? dataAdapter.getDesc() : null;
    }

    @Override
    public long getDownloadCount() {
        return dataAdapter != null ? dataAdapter.getDownloadCount() : 0;
    }

    @Override
    public int getECPM() {
        return dataAdapter != null ? dataAdapter.getECPM() : 0;
    }

    @Override
    public String getECPMLevel() {
        return dataAdapter != null ? dataAdapter.getECPMLevel() : null;
    }

    @Override
    public String getIconUrl() {
        return dataAdapter != null ? dataAdapter.getIconUrl() : null;
    }

    @Override
    public List<String> getImgList() {
        // Returns null rather than an empty list with no adapter, so callers must null-check
        // before iterating.
        return dataAdapter != null ? dataAdapter.getImgList() : null;
    }

    @Override
    public String getImgUrl() {
        return dataAdapter != null ? dataAdapter.getImgUrl() : null;
    }

    @Override
    public int getPictureHeight() {
        return dataAdapter != null ? dataAdapter.getPictureHeight() : 0;
    }

    @Override
    public int getPictureWidth() {
        return dataAdapter != null ? dataAdapter.getPictureWidth() : 0;
    }

    @Override
    public int getProgress() {
        return dataAdapter != null ? dataAdapter.getProgress() : 0;
    }

    @Override
    public String getTitle() {
        return dataAdapter != null ? dataAdapter.getTitle() : null;
    }

    @Override
    public int getVideoDuration() {
        return dataAdapter != null ? dataAdapter.getVideoDuration() : 0;
    }

    @Override
    public boolean isAppAd() {
        // false when no adapter is wrapped.
        return dataAdapter != null ? dataAdapter.isAppAd() : false;
    }

    @Override
    public void resume() {
        // Forwarded only when an adapter is wrapped.
        if (dataAdapter != null) {
            dataAdapter.resume();
        }
    }
}
