/*
 * Initialises the ad SDK's manager from the "appId" entry of the settings JSON. It returns false
 * on missing settings or context, a null appId, or any exception, which includes the JSONException
 * getString throws for a missing key; otherwise it returns true.
 */
package com.zj.zjsdk.ad.video;

import android.content.Context;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.APPStatus;
import com.zj.zjsdk.adtypes.BaseSdkInit;

import org.json.JSONObject;

public class GdtSdkInit extends BaseSdkInit {

	private static final String TAG = GdtSdkInit.class.getSimpleName();

    /**
     * 普通构造函数
     * @param context 主体context
     * @param jsonParams json参数
     */
	public GdtSdkInit(Context context, JSONObject jsonParams) {
		super(context, jsonParams);
	}

	@Override
	public final boolean initSdk() {
		if (settings == null || context == null) return false;
		try {
			String appId = settings.getString("appId");
			if (appId != null) {
				final GDTADManager mgr = GDTADManager.getInstance();
				final APPStatus appStatus = mgr.getAppStatus();
				// Initialisation is skipped when the manager is already set up with the same
				// appId. It is redone when the appId differs, and the multi-process flag is set
				// before initWith.
				if (!mgr.isInitialized() || !appStatus.getAPPID().equals(appId)) {
					MultiProcessFlag.setMultiProcess(true);
					mgr.initWith(context, appId);
				}
			}else{
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
