/*
 * Keeps the SDK's server-delivered configuration (platforms, ad slot entries with third-party
 * items, a token, per-ad-id pause deadlines) in memory and mirrored to PrefsStore. load stores the
 * app id and calls updateConfig, which sends a ConfigRequestTask built from getParams when no ads
 * are cached or the cache is over 30 minutes old, at most three times per load. The task answers
 * through requestTaskResult, which persists the result and notifies the OnPlatformsListener.
 * Callers pick one item per slot with getAdConfig, by weight or by rotating past a failed ad id,
 * and report failures to addAdIdLimit, which isAdIdValid then consults.
 */
package com.zj.zjsdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zj.zjsdk.core.AppInfo;
import com.zj.zjsdk.core.DeviceId.OaidListener;
import com.zj.zjsdk.core.PrefsStore;
import com.zj.zjsdk.core.network.ConfigRequestTask;
import com.zj.zjsdk.core.network.HttpGetTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 该类用于存储从配置获取到的中介配置、广告ID等信息
 */
public class ZjSdkConfig implements HttpGetTask.ResultListener {
    public static boolean isDebug = false;
    /** Base address of the SDK server; the only place it is read. */
    public static String serverUrl = "https://api.zj-sdk.example";
    /**
     * Set by load and used by getParams for the app's package, name and version.
     */
    Context context;
    private PrefsStore sharedPreferences;
    /**
     * Sent as xToken; load replaces this initial literal with the token stored by an earlier
     * response, if there is one.
     */
    private String xToken = "xToken";
    /**
     * Sent as token; only setToken changes it, and it is not read back from preferences, so it
     * keeps this literal until a response arrives in the current process.
     */
    private String token= "token";
    /**
     * In-memory copy of the persisted platforms array, filled lazily by getPlatforms or by a
     * server response.
     */
    private JSONArray platforms;
    public  String zj_appId;
    /**
     * In-memory copy of the persisted ad entries; getAdItemConfig and updateAdConfig edit it in
     * place before saving it again.
     */
    private JSONArray ads;
    /**
     * Static mirror of the app id given to the latest load, printed in getParams' log line.
     */
    public static String zjAppId;
    /**
     * Receives the platforms after each server response, whether or not parsing succeeded.
     */
    private OnPlatformsListener listener;
    public static boolean hasInit=false;
    /**
     * Preferences must be set before setZjAppId, which writes through them, and before the stored
     * token is read back. The counter is reset before updateConfig so this load gets fresh attempts.
     */
    public void load(Context context,String zj_appId,OnPlatformsListener listener) {
        this.context = context;
        this.zj_appId=zj_appId;
        zjAppId=this.zj_appId;
        this.listener = listener;
        this.sharedPreferences = PrefsStore.getInstance(context);
        String token = getStringWith("token");
        if (!android.text.TextUtils.isEmpty(token)) {
            xToken = token;
        }

        setZjAppId(this.zj_appId);
        updateCount=0;
        updateConfig();
    }
    /**
     * Counts config requests sent since the last load; updateConfig stops sending at 3, which also
     * bounds the retries started by failed responses.
     */
    int updateCount;
    private static ZjSdkConfig instance = null;
    private static HashSet<String> errorAdIds = new HashSet<String>();

    /**
     * Lazily creates the shared instance; load must run on it first, because the preference-backed
     * getters catch the failure from unset preferences and return null.
     */
    public static ZjSdkConfig instance() {
        if (instance == null) {
            synchronized (ZjSdkConfig.class) {
                if (instance == null) {
                    Log.d("test","ZjSdkConfig.null == instance");
                    instance = new ZjSdkConfig();
                }
            }
        }
    return instance;
    }

    private ZjSdkConfig() {
        String token = getStringWith("token");
        if (token != null) {
            xToken = token;
        }
    }

    /**
     * 更新配置策略
     */
    private void updateConfig() {
        // 缓存不存在 先获取
        if (getAds() == null) {
            // With no cached ads a request is sent whatever the age, limited only by the
            // three-request cap.
            if(updateCount<3) {
                ConfigRequestTask task = new ConfigRequestTask(zj_appId, this);
                task.execute(getParams());
                updateCount++;
            }
            return;
        }
        // 缓存存在：到时间了获取，失败了再获取
        long time = sharedPreferences.getLong("init_date");
        // init_date is written by setAds on every save, so the 30-minute window (1,800,000 ms)
        // counts from the last save, not only from the last download.
        long now = System.currentTimeMillis();
        // Example: saved at 1,000,000 ms, a call at 2,800,001 ms requests again, while one at
        // 2,800,000 ms does not.
        if (now > time + 1800000L) {
            Log.d("test","updateConfig.init_date");
            if(updateCount<3) {
                ConfigRequestTask task = new ConfigRequestTask(zj_appId, this);
                task.execute(getParams());
                updateCount++;
            }
        }
        else
        {
            Log.d("test","updateConfig.init_date1111");
        }
    }

    /**
     * Persists under the same key load reads into xToken, so the next load sends this value as
     * xToken.
     */
    private void setToken(String token) {
        this.token = token;
        setStringWith("token", token);
    }

    /**
     * Writes the id through to preferences; getParams reads it back from there via getZjAppId.
     */
    private void setZjAppId(String appId) {
        zj_appId = appId;
        Log.d("main","setZjAppId.deviceid="+zj_appId);
        setStringWith("zj_appId", appId);
    }
    /**
     * Reloads zj_appId from preferences, overwriting the field; null if it was never stored or
     * preferences are unset.
     */
    private String getZjAppId() {
        this.zj_appId =getStringWith("zj_appId");
        Log.d("main","getZjAppId.deviceid="+this.zj_appId);
        return this.zj_appId ;
    }
    private void setPlatforms(JSONArray platforms) {
        this.platforms = platforms;
        setJSONArrayWith("platforms", platforms);
    }

    /**
     * Falls back to the persisted array on first use; stays null if none was stored or it fails to
     * parse.
     */
    public JSONArray getPlatforms() {
        if (platforms == null) {
            platforms = getJSONArrayWith("platforms");
        }
        return platforms;
    }


    /**
     * Null keys or values are ignored, so a stored entry is never cleared through this method.
     */
    private void setStringWith(String key, String value) {
        if (key != null && value != null) {
            this.sharedPreferences.putString(key, value);
        }
    }

    private void setJSONArrayWith(String key, JSONArray value) {
        if (key != null && value != null) {
            this.sharedPreferences.putString(key, value.toString());
        }
    }

    /**
     * Returns null when the key is absent, the text is not a JSON array, or preferences are not
     * yet set; every exception is swallowed.
     */
    private JSONArray getJSONArrayWith(String key) {
        try {
            String config = this.sharedPreferences.getString(key);
            if (config != null) {
                return new JSONArray(config);
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Same as getJSONArrayWith but for a JSON object; null on absence or any failure.
     */
    private JSONObject getJSONObjectWith(String key) {
        try {
            String config = this.sharedPreferences.getString(key);
            if (config != null) {
                return new JSONObject(config);
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Any exception, such as one from preferences not yet set by load, yields null.
     */
    private String getStringWith(String key) {
        try {
            return this.sharedPreferences.getString(key);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Stamps init_date with the current time through a synchronous commit before saving the array,
     * so every save restarts updateConfig's 30-minute window.
     */
    private void setAds(JSONArray ads) {
        this.ads = ads;
        PrefsStore store = this.sharedPreferences;
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = store.getPrefs(store.context).edit();
        editor.putLong("init_date", now);
        editor.commit();
        setJSONArrayWith("ads", ads);
    }

    /**
     * Lazily loads the cached ads; null means no usable cache and makes updateConfig request one.
     */
    private JSONArray getAds() {
        if (ads == null) {
            ads = getJSONArrayWith("ads");
        }

        return ads;
    }

    /**
     * 获取某个广告的配置，每次随机取一个
     *
     * @param zjAdID 中介广告id
     * @param type   广告类型，splash，banner, interstitial..
     * @return 广告配置
     */
    public AdConfig getAdConfig(String zjAdID, String type) {
        // Returns the first entry whose zj_adID and type both match, turned into an AdConfig that
        // draws one item by weight; entries that fail to parse are skipped, and a null zjAdID or
        // type throws inside the try so the result is null.
        JSONArray ads = getAds();
        if (ads == null) {
            return null;
        }

        for (int i = 0; i < ads.length(); i++) {
            try {
                JSONObject ad = ads.getJSONObject(i);
                String adZjAdID = ad.getString("zj_adID");
                String adType = ad.getString("type");
                if (zjAdID.equals(adZjAdID) && type.equals(adType)) {
                    return new AdConfig(ad);
                }
            } catch (Exception ignored) {
            }
        }

        return null;
    }

    /**
     * @param zjAdID        中介广告id
     * @param type          广告类型
     * @param errorAdId     错误的三方adid
     * @param errorPlatform 错误的平台字符串
     */
    public AdConfig getAdConfig(String zjAdID, String type, String errorAdId, String errorPlatform) {
        // Finds the matching entry the same way but hands it to getAdItemConfig, which rotates
        // through the items instead of drawing by weight.
        JSONArray ads = getAds();
        if (ads == null) {
            return null;
        }

        for (int i = 0; i < ads.length(); i++) {
            try {
                JSONObject ad = ads.getJSONObject(i);
                String adZjAdID = ad.getString("zj_adID");
                String adType = ad.getString("type");
                if (zjAdID.equals(adZjAdID) && type.equals(adType)) {
                    return getAdItemConfig(zjAdID, type, ad, errorAdId, errorPlatform, ads);
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * 在items中取第一个不同于errorAdId且未受限的广告配置，并将其移到末尾
     * 没有则返回null
     */
    private AdConfig getAdItemConfig(String zjAdID, String type, JSONObject jsonObject, String errorAdId, String errorPlatform, JSONArray ads) {
        // Returns null when the entry has no items array, since getJSONArray throws and the catch
        // leaves config unset.
        AdConfig config = null;
        try {
            JSONArray adItems = jsonObject.getJSONArray("items");
            if (adItems == null) {
                return null;
            }

            JSONArray reorderedItems = new JSONArray();
            JSONObject pickedItem = null;
            // Example with items [A, B, C]: errorAdId null picks A and saves [B, C, A]; errorAdId
            // A with B not limited picks B and saves [A, C, B]. If nothing qualifies, nothing is
            // saved and null is returned.
            for (int i = 0; i < adItems.length(); i++) {
                JSONObject item = adItems.getJSONObject(i);
                String adId = item.getString("adId");
                // Without an error id the first item is taken even if isAdIdValid would reject it.
                if (errorAdId == null && pickedItem == null) {
                    config = new AdConfig(zjAdID, type, item);
                    pickedItem = item;
                } else if (!adId.equals(errorAdId) && isAdIdValid(adId)&&pickedItem == null) {
                    Log.i("getAdItemConfig=======:", adId + "<:>" + (errorAdId!=null?errorAdId:"null"));
                    config = new AdConfig(zjAdID, type, item);
                    pickedItem = item;
                } else {
                    reorderedItems.put(item);
                }
            }
            // 将选中的配置移到末尾
            if(pickedItem != null)
            {
                reorderedItems.put(pickedItem);
                // The new order is written into the entry inside ads, and setAds persists the
                // whole array, which also restamps init_date.
                jsonObject.putOpt("items", reorderedItems);
                setAds(ads);
            }
        } catch (Exception ignored) {
        }
        return config;
    }

    @Override
    public void requestTaskResult(JSONObject result, String deviceId) {
        // A null result counts as a failure and retries through updateConfig, which stops after
        // the third request of this load.
        if (result == null) {
            updateConfig();
            return;
        }
        
        try {
            // org.json throws when platforms or ads is missing, so a missing key ends in the catch
            // below and a retry, and the field keeps its previous value.
            platforms = result.getJSONArray("platforms");
            if (platforms != null) {
                setPlatforms(platforms);
            }

            ads = result.getJSONArray("ads");
            if (ads != null) {
                setAds(ads);
            }
            // The token is optional: its absence is swallowed here so it does not trigger a retry.
            try{
                String token = result.getString("token");
                if (token != null) {
                    setToken(token);
                }
            }catch (Exception e){}

        } catch (Exception ignored) {
            updateConfig();
        } finally {
            // Runs on success and failure alike, so the listener may receive null or the platforms
            // from an earlier response.
            if (listener != null) {
                listener.onPlatformsReceived(platforms);
            }
        }
    }

    /**
     * True when no deadline is recorded or it has passed; expired entries stay in the map.
     * Example: a deadline of 1,000 ms is valid again at 1,001 ms.
     */
    public boolean isAdIdValid(String adId) {
        HashMap<String, Long> adIdLimitRules = getAdIDLimitRules();
        if (adIdLimitRules.containsKey(adId)) {

                return System.currentTimeMillis() > adIdLimitRules.get(adId);

        }
        return true;
    }

    /**
     * 下次合法时间
     */
    public void addAdIdLimit(String adId,int errorCode,int subCode) {
        HashMap<String, Long> adIdLimitRules = getAdIDLimitRules();

        // Each call overwrites the adId's earlier deadline. 5004 and 6000 with sub-code 102006 give 5
        // minutes. 5005 gives 00:30 on the next local day. 40020 gives the next local midnight.
        // Anything else gives 24 hours.
        if(errorCode==5004)
        {
            //5分钟后
            adIdLimitRules.put(adId, System.currentTimeMillis() + 1000 * 60 * 5 );
        }
        else if(errorCode==5005)
        {
            long now = System.currentTimeMillis();
            // The start of the current local day. Example at UTC+8 (raw offset 28,800,000 ms): if
            // now is 20,000,000 ms past a UTC day boundary, (28,800,000 + now) % 86,400,000 =
            // 48,800,000, and subtracting that gives local midnight. The raw offset leaves daylight
            // saving out.
            long todayStart = now - (TimeZone.getDefault().getRawOffset() + now) % 86400000L ;
            //次日0.5小时后
            adIdLimitRules.put(adId,todayStart + 1000 * 60 * 60 * 24 + (1000 * 60 * 60/2));
        }
        else if (errorCode==6000&&subCode==102006)
        {
            //5分钟后
            adIdLimitRules.put(adId, System.currentTimeMillis() + 1000 * 60 * 5 );
        }
        else if (errorCode==40020)
        {
            long now = System.currentTimeMillis();
            // Same local-midnight computation as the 5005 branch.
            long todayStart = now - (TimeZone.getDefault().getRawOffset() + now) % 86400000L ;
            //次日0点后
            adIdLimitRules.put(adId, todayStart + 1000 * 60 * 60 * 24);
        }
        else
         {
             //一天后
            adIdLimitRules.put(adId, System.currentTimeMillis() + 1000 * 60 * 60 * 24);
        }
        // Persists the whole map so limits survive a restart.
        setAdIDLimitRules(adIdLimitRules);
    }

    /**
     * Limits adId after a load error: a pause code (5013, 5004, 5005, 5009, 5021, 40020) with
     * sub-code 0; for 6000 the first of 100133, 100135, 100126, 106001 found in the message.
     */
    public void addAdIdLimit(String adId, int errorCode, String errorMsg) {
        // 5013, 5009 and 5021 reach the other overload with sub-code 0 and so fall to its 24-hour
        // branch; 5004, 5005 and 40020 get their own deadlines there.
        if (errorCode == 5013 || errorCode == 5004 || errorCode == 5005 || errorCode == 5009
                || errorCode == 5021 || errorCode == 40020) {
            addAdIdLimit(adId, errorCode, 0);
        }
        if (errorCode == 6000) {
            // None of these sub-codes is 102006, so the first one found gets the 24-hour limit of
            // the other overload; a 6000 message containing none of them adds no limit.
            for (int subCode : new int[]{100133, 100135, 100126, 106001}) {
                if (errorMsg.contains(String.valueOf(subCode))) {
                    addAdIdLimit(adId, 6000, subCode);
                    break;
                }
            }
        }
    }

    /**
     * Replaces the cached map and stores it as a JSON object string, the form getAdIDLimitRules
     * reads back.
     */
    private void setAdIDLimitRules(HashMap<String, Long> map) {
        this.adIDLimitRules = map;
        JSONObject jsonObject = new JSONObject(map);
        setStringWith(ZJ_AD_ID_LIMIT_RULES, jsonObject.toString());
    }

    private static final String ZJ_AD_ID_LIMIT_RULES = "ZJ_AdIDLimitRules";
    // (adId, time) time: to be reloaded after time in millis.

    HashMap<String, Long> adIDLimitRules;

    /**
     * Loads the persisted map once per instance; afterwards addAdIdLimit mutates this same cached
     * map before saving it.
     */
    private HashMap<String, Long> getAdIDLimitRules() {
        if (adIDLimitRules == null) {
            JSONObject jsonObject = getJSONObjectWith(ZJ_AD_ID_LIMIT_RULES);
            adIDLimitRules = AdIdLimitParser.parse(jsonObject);
        }
        return adIDLimitRules;
    }

    /**
     * Builds the ConfigRequestTask parameters from app info, the device ids held by OaidListener,
     * the stored app id and both tokens.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appPkgName", AppInfo.getPackageName(context));           // app包名
        params.put("applicationId", AppInfo.getAppProcessName(context));
        params.put("appName", AppInfo.getAppLabel(context));                 // app名称
        params.put("appVer", AppInfo.getVersionName(context));               // app版本
        params.put("sdkVer", AppInfo.getSdkVersion());                       // sdk版本

        // A device id that is empty or the text null is replaced by a fixed literal, so each of
        // the four id keys is always present.
        if (!android.text.TextUtils.isEmpty(OaidListener.getInstance().mdid)&&!"null".equals(OaidListener.getInstance().mdid)) {
            params.put("mdid", OaidListener.getInstance().mdid);
        }
        else
        {
            params.put("mdid", "12efre63fd");
        }
        if (!android.text.TextUtils.isEmpty(OaidListener.getInstance().oaid)&&!"null".equals(OaidListener.getInstance().oaid)) {
            params.put("oaid", OaidListener.getInstance().oaid);               // oaid
        }
        else
        {
            params.put("oaid", "2er234536");               // oaid
        }
        if (!android.text.TextUtils.isEmpty(OaidListener.getInstance().vaid)&&!"null".equals(OaidListener.getInstance().vaid)) {
            params.put("vaid", OaidListener.getInstance().vaid);               // vaid
        }
        else
        {
            params.put("vaid", "335fg45fwe");               // vaid
        }
        if (!android.text.TextUtils.isEmpty(OaidListener.getInstance().aaid)&&!"null".equals(OaidListener.getInstance().aaid)) {
            params.put("aaid", OaidListener.getInstance().aaid);             // aaid
        }
        else
        {
            params.put("aaid", "4sf4sdag");             // aaid
        }
        // Read back from preferences, which also resets the zj_appId field to the stored value.
        params.put("appId", getZjAppId());
        Log.d("main", "zj_appId.deviceid=" + getZjAppId()+",,app="+zjAppId);

        params.put("xToken", xToken);
        // token持久化在本地
        params.put("token",token);
        return params;
    }

    public interface OnPlatformsListener {
        void onPlatformsReceived(JSONArray platforms);
    }

    /**
     * Replaces the first item of every entry whose zj_adID matches, whatever its type, and saves
     * after each replacement.
     */
    public void updateAdConfig(String zjAdID, JSONObject object) {
        JSONArray ads = getAds();
        if (ads == null) {
            return;
        }
        Log.d("test", "testload.updateAdConfig=" + ads.toString());
        for (int i = 0; i < ads.length(); i++) {
            try {
                JSONObject ad = ads.getJSONObject(i);
                String adZjAdID = ad.getString("zj_adID");
                if (adZjAdID.equals(zjAdID)) {
                    JSONArray items = ad.getJSONArray("items");
                    // On an empty items array org.json appends, so the object becomes its only
                    // item.
                    items.put(0, object);

                    setAds(ads);
                }
            } catch (Exception ignored) {
            }
        }

    }

    // 一个联盟广告位置可对应多个三方广告位
    public final class AdConfig {

        public String zjAdID;          // 联盟广告id
        public String type;            // 广告类型
        public String adId;              // 广告ID
        public String platform;         // 平台
        public JSONObject params;       // 其他参数，由使用方决策

        /**
         * Builds from a single item; a missing field stops filling at that point and leaves the
         * rest null, which isValid reports.
         */
        public AdConfig(String zjAdID, String type, JSONObject ad) {
            try {
                this.zjAdID = zjAdID;
                this.type = type;
                adId = ad.getString("adId");
                platform = ad.getString("platform");
                params = ad.getJSONObject("params");
            } catch (Exception ignored) {
            }
        }

        /**
         * Builds from a whole ad entry: a lone item is used as is; with several, one is drawn in
         * proportion to params.weight, or uniformly when no weights were collected or they sum to
         * zero or less.
         */
        public AdConfig(JSONObject jsonObject) {
            try {
                zjAdID = jsonObject.getString("zj_adID");
                type = jsonObject.getString("type");
                try
                {
                    JSONArray adItems = jsonObject.getJSONArray("items");
                    if(adItems !=null&&adItems.length()>0)
                    {
                        if(adItems.length()==1)
                        {
                            JSONObject item = adItems.getJSONObject(0);
                            adId = item.getString("adId");
                            platform = item.getString("platform");
                            params = item.getJSONObject("params");
                        }
                        else {

                            // weightList lives on the enclosing ZjSdkConfig, so it is shared by
                            // every AdConfig and cleared at the start of each draw.
                            weightList.clear();
                            for (int i = 0; i < adItems.length(); i++) {
                                try {
                                    WeightedItem weightedItem = new WeightedItem();
                                    weightedItem.item = adItems.getJSONObject(i);
                                    weightedItem.weight = weightedItem.item.getJSONObject("params").getInt("weight");
                                    weightList.add(weightedItem);
                                } catch (Exception e) {
                                    Log.d("main", "random1.e=" + e.toString());
                                    weightList.clear();

                                }

                            }
                            if(weightList.size()==0)
                            {
                                // Math.random() is below 1, so the index runs from 0 to length -
                                // 1. Example: 3 items and 0.7 give index 2.
                                int i = (int) (Math.random() * adItems.length());
                                Log.d("main", "random1=" + i);
                                JSONObject item = adItems.getJSONObject(i);

                                adId = item.getString("adId");
                                platform = item.getString("platform");
                                params = item.getJSONObject("params");
                            }
                            else
                            {
                                int totalWeight = 0;
                                for (WeightedItem weightedItem : weightList) {
                                    totalWeight += weightedItem.weight;
                                }
                                // A total of 0 or less, such as when every weight is 0, falls back
                                // to the uniform draw below.
                                if(totalWeight>0)
                                {
                                    // nextInt(totalWeight) gives a value from 0 to totalWeight -
                                    // 1.
                                    int pick = new Random().nextInt(totalWeight);
                                    int rangeStart = 0;
                                    Log.d("main", "random1.m=" + rangeStart+ ",,n="+pick);
                                    for (WeightedItem weightedItem : weightList) {

                                        Log.d("main", "random2.m=" + rangeStart+ ",,n="+pick+",wc.getWeight()="+weightedItem.weight);
                                        // Picks the item whose range [rangeStart, rangeStart + weight)
                                        // holds pick. With weights 3 and 1, the total is 4: a pick of
                                        // 0 to 2 takes the first item and 3 takes the second. An
                                        // item with weight 0 is never picked.
                                        if (rangeStart <=pick&&  pick < rangeStart + weightedItem.weight) {

                                            JSONObject item = weightedItem.item;

                                            adId = item.getString("adId");
                                            platform = item.getString("platform");
                                            params = item.getJSONObject("params");
                                            return;
                                        }
                                        rangeStart += weightedItem.weight;
                                    }

                                }
                                else
                                {
                                    int i = (int) (Math.random() * adItems.length());
                                    Log.d("main", "random1=" + i);
                                    JSONObject item = adItems.getJSONObject(i);

                                    adId = item.getString("adId");
                                    platform = item.getString("platform");
                                    params = item.getJSONObject("params");
                                }
                            }

                        }
                    }

                }
                catch (Exception e)
                {
                    Log.d("main", "random122.e=" + e.toString());
                }

            } catch (Exception e) {
                Log.d("main", "random133.e=" + e.toString());
            }
        }

        /**
         * Fields stay null when parsing stopped early; empty strings also count as invalid.
         */
        public final boolean isValid() {
            return adId != null && !adId.equals("") && platform != null && !platform.equals("");
        }
    }

    /**
     * Pairs an item with its params.weight for the weighted draw in AdConfig.
     */
    public final class WeightedItem{
        int weight;
        JSONObject item;
    }
    List<WeightedItem> weightList = new ArrayList<WeightedItem>();

    /**
     * Returns the zj_adID of the first entry of the given type, or the empty string when nothing
     * matches or no ads are cached.
     */
    public String getTypeAdId(String type) {
        JSONArray ads = getAds();
        if (ads == null) {
            return "";
        }

        for (int i = 0; i < ads.length(); i++) {
            try {
                JSONObject ad = ads.getJSONObject(i);
                String adZjAdID = ad.getString("zj_adID");
                String adType = ad.getString("type");
                if (type.equals(adType)) {
                    return  adZjAdID;
                }
            } catch (Exception ignored) {
            }
        }

        return "";
    }
}
