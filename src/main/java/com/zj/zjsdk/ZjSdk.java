/*
 * Static entry point of the SDK. `init` keeps the context on the `OaidListener` singleton and
 * restores cached device identifiers. It refreshes the MdId, then starts the MSA identifier
 * library with that listener as callback. Finally it copies context, app key and process names
 * into `SdkInitializer` and `ZjSdkManager` and starts a `ProcessNameTask`. `addDrawCount` sends a
 * signed request through `DrawCountTask`.
 */
package com.zj.zjsdk;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.zj.zjsdk.api.task.DrawCountTask;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;
import com.zj.zjsdk.core.DeviceId.OaidListener;
import com.zj.zjsdk.core.network.HttpPostTask;
import com.zj.zjsdk.core.SdkInitializer;
import com.zj.zjsdk.core.PrefsStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZjSdk {
    public final static String SDKVER = "221";

    public static void setIsDebug(boolean isDebug) {
        SdkInitializer.setDebug(isDebug);
    }

    /**
     * Same as the three-argument form with null process names.
     */
    public static void init(Context context, String appKey) {
        init(context, appKey, null);
    }

    public static void init(Context context, String appKey, String[] processNames) {
        OaidListener oaidListener = OaidListener.getInstance();
        // A null context leaves whatever context the listener already had.
        if (context != null) {
            oaidListener.context = context;
        }

        PrefsStore prefsStore = PrefsStore.getInstance(context);
        // Cached identifiers are restored only once the "hasMdIdLoad" flag is set; the cached mdId
        // is then always overwritten by a fresh `getMdId` value, which is saved again.
        if (prefsStore.getBoolean("hasMdIdLoad")) {
            oaidListener.oaid = prefsStore.getString("oaId");
            oaidListener.vaid = prefsStore.getString("vaId");
            oaidListener.aaid = prefsStore.getString("aaId");
            oaidListener.mdid = prefsStore.getString("mdId");
        }
        oaidListener.mdid = ZjDeviceId.getMdId(context);
        prefsStore.putString("mdId", oaidListener.mdid);
        // A failure in `JLibrary.InitEntry` is only printed, and initialization carries on.
        try {
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long timeBegin = System.currentTimeMillis();
        // The result code from `InitSdk` is only logged; the identifiers themselves go to
        // `oaidListener`, which is passed as the callback.
        int nres = MdidSdkHelper.InitSdk(context, true, oaidListener);
        long timeEnd = System.currentTimeMillis();
        Log.d(oaidListener.getClass().getSimpleName(), "return value: " + String.valueOf(nres));
        SdkInitializer sdkInitializer = SdkInitializer.getInstance();
        sdkInitializer.context = context;
        sdkInitializer.appKey = appKey;
        sdkInitializer.processNames = processNames;
        // The app key also becomes `ZjSdkManager.appID`, which `playGame` puts in the game bundle
        // as "appId".
        ZjSdkManager.instance().appID = appKey;
        // All `SdkInitializer` fields are set before the inner task is created on that instance.
        sdkInitializer.new ProcessNameTask(sdkInitializer, context).execute();
    }

    public static ZjSdkManager sdkManager() { return ZjSdkManager.instance(); }

    /**
     * 增加抽奖单数
     */
    public static void addDrawCount(String app_key, String user_id, String code_no, final SdkCallback callback) {
        DrawCountTask task = new DrawCountTask(app_key, user_id, code_no, new HttpPostTask.JsonCallback() {
            @Override
            public void onTaskResult(JSONObject jsonObject, String error) {
                if (jsonObject != null)
                    try {
                        final int code = jsonObject.getInt("code");
                        String data = jsonObject.getString("data");
                    } catch (Exception e) {
                    }
            }
        });
        // The request carries app_key, user_id and code_no, plus a "secret" signed over `appKey +
        // userId` only; for key "k" and user "u" that is `sign("ku")`.
        Map<String, String> map = new HashMap<>();
        map.put("app_key", task.appKey);
        map.put("user_id", task.userId);
        map.put("code_no", task.codeNo);
        // Any exception while signing or starting the task is swallowed, so no request is sent and
        // the caller is not told.
        try {
            Log.d("test", "sign.formatmap.formatmap=" + DrawCountTask.formatMap(map));
            String sign = DrawCountTask.sign(task.appKey + task.userId);
            Log.d("test", "sign.formatmap.sign=" + sign);
            map.put("secret", sign);
            task.execute(map);
        } catch (Exception ignored) {
        }
    }

    /**
     * 自定义回调
     */
    public interface SdkCallback {

    }

}
