/*
 * Base for per-platform ad setup. It holds the activity and a map of banners by placement ID, and
 * reads platform settings from application meta-data. It declares the hooks a platform must
 * implement: parse server config, create the interstitial and video ads returned in InitReseult,
 * load banners, and follow activity pause and resume.
 */
package com.talretix.sdk.ads.base;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.utils.FireUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseConfig {

    protected static final String TAG = "BaseConfig";
    protected static final String BASE_KEY = "com.talretix.sdk";

    /**
     * Carries the interstitial and video instances that init produces; they are set only by the
     * constructor.
     */
    public static class InitReseult {
        private BaseInterstitial mInterstitial;

        private BaseVideo mVideo;

        public InitReseult(BaseInterstitial inter, BaseVideo video) {
            mInterstitial = inter;
            mVideo = video;
        }

        public BaseVideo getVideo() {
            return mVideo;
        }

        public BaseInterstitial getInterstitial() {
            return mInterstitial;
        }
    }

    protected Activity m_activity;

    /**
     * Keyed by placement ID. Only subclasses fill it, so getBanner returns null for any ID never
     * stored.
     */
    protected Map<String, BaseBanner> bannerMap;

    public BaseConfig(Activity activity) {
        bannerMap = new HashMap<String, BaseBanner>();
        m_activity = activity;
    }
    /**
     * Reads application meta-data named "com.talretix.sdk.<platform key>.<key>".
     */
    protected String getMetaValue(ADConstant.ADPlatform platform, String key) {
        String adkey = ADConstant.getPlatfromKey(platform);
        // For example, a platform key of abc and a key of appid give com.talretix.sdk.abc.appid.
        String metakey = BASE_KEY+"."+adkey+"."+key;
        return FireUtils.readMetaDataFromApplication(m_activity, metakey);
    }

    public BaseBanner getBanner(String placeID) {
        return bannerMap.get(placeID);
    }

    public abstract boolean availableADType(ADConstant.ADType adType);

    public abstract String CreateDefaultStrategy();

    public abstract void parseServerParam(JSONObject adconfig);

    public abstract InitReseult init();

    public abstract void loadBanner(BannerLoadData loaddata);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);
}
