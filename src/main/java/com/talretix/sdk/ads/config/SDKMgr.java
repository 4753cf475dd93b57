/*
 * Fetches the ad strategy for this app and turns it into a list of network configs that all later
 * calls go through. setBuilder stores the activity and platform, then starts a server request. A
 * good non-empty reply is used and cached to a file. A failed, non-zero or unparseable reply falls
 * back to the cached copy, then to a default built for the chosen platform. InitParam builds one
 * BaseConfig per strategy entry. init, loadBanner, getBanner, getConfig, onResume and onPause then
 * walk that list in order, so the entry order decides which network wins.
 */
package com.talretix.sdk.ads.config;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.admob.AdMobConfig;
import com.talretix.sdk.ads.base.BannerLoadData;
import com.talretix.sdk.ads.base.BaseBanner;
import com.talretix.sdk.ads.base.BaseConfig;
import com.talretix.sdk.ads.base.BaseInterstitial;
import com.talretix.sdk.ads.base.BaseVideo;
import com.talretix.sdk.ads.ironsource.IronsourceConfig;
import com.talretix.sdk.ads.mtg.MtgConfig;
import com.talretix.sdk.utils.FireUtils;
import com.talretix.sdk.utils.SDKLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKMgr {
    public static final String Version = "2.0.2";
    private static ArrayList<BaseConfig> m_Configs;
    private static ADConstant.ADPlatform m_ADPlatform;
    private static boolean DebugAd = true;
    public static boolean LogOut = true;
    public static int BannerReloadCount = 5;
    public static int InterstitialReloadCount = 5;
    public static int VideoReloadCount = 5;
    private static SDKFileMgr fileMgr;
    private static boolean m_IsRequested;
    /**
     * JSON array of strategy entries, one per ad network; cleared on each request and filled from
     * the server, the local cache or a platform default.
     */
    private static JSONArray m_ServerStrategy;  //下發的廣告策略
    private static Activity m_Activity;

    /**
     * Must run before any other call here, because it creates fileMgr and m_Configs through
     * RequestADParam; the debug flag also controls logging.
     */
    public static void setBuilder(Activity activity, SDKBuilder builder) {
        DebugAd = builder.DebugAd;
        LogOut = builder.DebugAd;
        m_Activity = activity;
        m_ADPlatform = builder.ADPlatform;
        fileMgr = new SDKFileMgr(m_Activity);
        RequestADParam();
    }

    /**
     * Resets the request flag, strategy and config list before sending package name, version name
     * and the APP_ID meta-data value. The configs are only filled once the callback reaches
     * InitParam, so isRequested stays false until then.
     */
    private static void RequestADParam() {
        m_IsRequested = false;
        m_ServerStrategy = new JSONArray();
        m_Configs = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packageName", FireUtils.getPackageName(m_Activity));
            jsonObject.put("version", FireUtils.getVersionName(m_Activity));
            jsonObject.put("appId", FireUtils.readMetaDataFromApplication(m_Activity,"com.talretix.sdk.APP_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SDKRequest.RequestADParam(jsonObject, (result, strValue) -> {
            onResponseADParam(result, strValue);
        });
    }

    /**
     * Decision path: transport failure, a non-zero "code" or a parse error loads the local
     * strategy. Code 0 with an empty "strategy" array calls InitParam on the still-empty array,
     * giving no configs and no fallback. A non-empty array replaces the strategy, is parsed, and
     * only then is saved to the cache.
     */
    private static void onResponseADParam(boolean result, String strValue) {
        SDKLogger.log("onResponseADParam", result, strValue);
        if (!result) {
            InitLocalStrategy();
            return;
        }

        JSONObject retObject = null;
        try {
            retObject = new JSONObject(strValue);
            if (retObject.getInt("code") != 0)  {
                InitLocalStrategy();
                return;
            }
            JSONArray strategy  = retObject.getJSONArray("strategy");
            if (strategy.length() <= 0) {
                InitParam();
                return;
            }

            m_ServerStrategy = strategy;
            InitParam();
            fileMgr.saveLocalStrategy(m_ServerStrategy.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            SDKLogger.log("onResponseADParamException->", e);
            InitLocalStrategy();
        }
    }

    /**
     * The cached text is parsed first, and a parse failure leaves an empty array. If that array is
     * empty, one default entry is built for the platform given in the builder, so the list ends up
     * with at most that single entry.
     */
    private static void InitLocalStrategy() {
        String strategy = fileMgr.getLocalStrategy();
        SDKLogger.log("localStrategy", strategy);
        JSONArray localStrategy = new JSONArray();
        try {
            localStrategy = new JSONArray(strategy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (localStrategy.length() > 0) {
            m_ServerStrategy = localStrategy;
            InitParam();
            return;
        }

        String defaultStrategy = "";
        switch (m_ADPlatform) {
            case AdMob:
                defaultStrategy = new AdMobConfig(m_Activity).CreateDefaultStrategy();
                break;
            case IronSource:
                defaultStrategy = new IronsourceConfig(m_Activity).CreateDefaultStrategy();
                break;
            case MTG:
                defaultStrategy = new MtgConfig(m_Activity).CreateDefaultStrategy();
                break;
            default:
                break;
        }
        if (null != defaultStrategy && !defaultStrategy.isEmpty())
            m_ServerStrategy.put(defaultStrategy);
        InitParam();
    }

    /**
     * Marks the request as finished even when there is nothing to parse. Each entry is read as a
     * string and parsed as a JSON object, and its "platform" value picks the config class. A bad
     * entry is logged and skipped without stopping the rest. For example, entries [admob,
     * ironsource] produce configs in that same order.
     */
    private static void InitParam() {
        SDKLogger.toast(m_Activity, "策略初始化完成");
        SDKLogger.log("InitParam", m_ServerStrategy);
        m_IsRequested = true;
        if (null == m_ServerStrategy || m_ServerStrategy.length() <= 0) {
            return;
        }

        for (int i = 0; i < m_ServerStrategy.length(); i++) {
            try {
                String content = m_ServerStrategy.getString(i);
                JSONObject object = new JSONObject(content);
                BaseConfig config = null;
                switch (ADConstant.ServerConvertToADPlatform(object.getString("platform"))) {
                    case AdMob:
                        config = new AdMobConfig(m_Activity);
                        break;
                    case IronSource:
                        config = new IronsourceConfig(m_Activity);
                        break;
                    case MTG:
                        config = new MtgConfig(m_Activity);
                        break;
                    default:
                        break;
                }
                if (null != config) {
                    config.parseServerParam(object);
                    m_Configs.add(config);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every config is initialised. The first config in list order that offers video supplies the
     * video ad, and the first that offers interstitials supplies the interstitial. Returns null
     * when no configs exist.
     */
    public static BaseConfig.InitReseult init() {
        if (null == m_Configs || m_Configs.size() <= 0)
            return null;

        BaseVideo videoAd = null;
        BaseInterstitial interstitialAd = null;
        for (int i = 0; i < m_Configs.size(); i++) {
            BaseConfig config = m_Configs.get(i);
            BaseConfig.InitReseult result = config.init();
            if (null == videoAd && config.availableADType(ADConstant.ADType.Video)) {
                videoAd = result.getVideo();
            }
            if (null == interstitialAd && config.availableADType(ADConstant.ADType.Interstitial)) {
                interstitialAd = result.getInterstitial();
            }
        }

        return new BaseConfig.InitReseult(interstitialAd, videoAd);
    }

    /**
     * Only the first config that offers banners gets the load request; later configs are never
     * tried.
     */
    public static void loadBanner(BannerLoadData loadData) {
        if (null == loadData || null == m_Configs || m_Configs.size() <= 0)
            return;
        for (int i = 0; i < m_Configs.size(); i++) {
            BaseConfig config = m_Configs.get(i);
            if (!config.availableADType(ADConstant.ADType.Banner)) {
                continue;
            }
            config.loadBanner(loadData);
            return;
        }
    }

    /**
     * Asks only the first config that offers banners. It returns null for an empty place ID or
     * when no config offers banners.
     */
    public static BaseBanner getBanner(String placeID) {
        if (null == placeID || placeID.isEmpty())
            return null;

        BaseBanner banner = null;
        for (int j = 0; j < m_Configs.size(); j++) {
            BaseConfig config = m_Configs.get(j);
            if (!config.availableADType(ADConstant.ADType.Banner)) {
                continue;
            }

            banner = config.getBanner(placeID);
            return banner;
        }

        return banner;
    }

    public static boolean isDebug() {
        return DebugAd;
    }

    public static ADConstant.ADPlatform getADPlatform() {
        return m_ADPlatform;
    }

    public static boolean isRequested() {
        return m_IsRequested;
    }

    /**
     * Matches the exact runtime class, so a subclass of clazz is not found. Returns the first
     * match, or null.
     */
    public static <T extends BaseConfig> T getConfig(Class<T> clazz) {
        BaseConfig target = null;
        for (int i = 0; i < m_Configs.size(); i++) {
            if (m_Configs.get(i).getClass().equals(clazz)) {
                target = m_Configs.get(i);
                break;
            }
        }

        if (null == target)
            return null;

        return clazz.cast(target);
    }

    /**
     * Forwards the lifecycle event to every config in list order.
     */
    public static void onResume(Activity activity) {
        for (int i = 0; i < m_Configs.size(); i++) {
            BaseConfig config = m_Configs.get(i);
            config.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        for (int i = 0; i < m_Configs.size(); i++) {
            BaseConfig config = m_Configs.get(i);
            config.onPause(activity);
        }
    }
}
