/*
 * Supplies AdMob settings and ad objects to SDKMgr. The constructor sets test unit IDs,
 * parseServerParam fills release IDs from the "banner", "video" and "insert" keys, and the getters
 * pick test or release IDs by SDKMgr's debug flag. init starts the Mobile Ads SDK and creates the
 * video and interstitial only for types with a release ID; banners are built per place ID in
 * loadBanner and kept in bannerMap.
 */
package com.talretix.sdk.ads.admob;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.base.BannerLoadData;
import com.talretix.sdk.ads.base.BaseBanner;
import com.talretix.sdk.ads.base.BaseConfig;
import com.talretix.sdk.ads.config.SDKMgr;
import com.talretix.sdk.utils.SDKLogger;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMobConfig extends BaseConfig {

    protected String TestBanner="";
    protected String TestVideo="";
    protected String TestInterstitial="";

    protected String ReleaseBannerId = "";
    protected String ReleaseVideoId = "";
    protected String ReleaseInterstitialId = "";

    private static final String BANNER_KEY = "BANNER_ID";
    private static final String VIDEO_KEY = "VIDEO_ID";
    private static final String INTER_KEY = "INSERT_ID";

    /**
     * Release IDs stay empty until parseServerParam supplies them.
     */
    public String getBannerId() {
        String id = SDKMgr.isDebug() ? TestBanner : ReleaseBannerId;
        SDKLogger.log("getBannerId", id);
        return id;
    }

    public String getVideoId() {
        String id = SDKMgr.isDebug() ? TestVideo : ReleaseVideoId;
        SDKLogger.log("getVideoId", id);
        return id;
    }

    public String getInsertId() {
        String id = SDKMgr.isDebug() ? TestInterstitial : ReleaseInterstitialId;
        SDKLogger.log("getInsertId", id);
        return id;
    }

    public AdMobConfig(Activity context) {
        super(context);
        TestBanner = "ca-app-pub-3940256099942544/6300978111";
        TestVideo = "ca-app-pub-3940256099942544/5224354917";
        TestInterstitial = "ca-app-pub-3940256099942544/1033173712";
     }

    @Override
    public void parseServerParam(JSONObject data) {

        // Each key is read in its own try block, so a missing key keeps that field's earlier value
        // without affecting the other two.
        if (data == null)
            return;

        try {
            ReleaseBannerId = data.getString("banner");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ReleaseVideoId = data.getString("video");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ReleaseInterstitialId = data.getString("insert");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public InitReseult init() {
        SDKLogger.log("InitAdmob");
        MobileAds.initialize(m_activity);

        AdMobVideo video = null;
        AdMobInterstitial inter = null;
        // Availability is judged by the release IDs even in debug mode, so with no server IDs no
        // video or interstitial is created although test IDs exist.
        if (availableADType(ADConstant.ADType.Video)) {
            video = new AdMobVideo(m_activity);
        }
        if (availableADType(ADConstant.ADType.Interstitial)) {
            inter = new AdMobInterstitial(m_activity);
        }
        // Either object may be null; ADMgr treats a null one as unavailable.
        return new BaseConfig.InitReseult(inter, video);
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public String CreateDefaultStrategy() {
        JSONObject obj = new JSONObject();
        try {
            // Uses the server spelling and the keys parseServerParam reads, so the result has the
            // shape of a server strategy.
            obj.put("platform", ADConstant.ADPlatformConvertToServer(ADConstant.ADPlatform.AdMob));
            obj.put("banner", getMetaValue(ADConstant.ADPlatform.AdMob, BANNER_KEY));
            obj.put("video", getMetaValue(ADConstant.ADPlatform.AdMob, VIDEO_KEY));
            obj.put("insert", getMetaValue(ADConstant.ADPlatform.AdMob, INTER_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void loadBanner(BannerLoadData data) {
        // A place ID already in the map only triggers CheckRequestAd again; the new data's
        // position and show flag are not applied.
        BaseBanner banner = bannerMap.get(data.mPlaceID);
        if (banner != null) {
            banner.CheckRequestAd();
            return;
        }

        // The constructor issues CheckRequestAd; the position is set afterwards, and the banner is
        // shown at once if the data was flagged, as ADMgr.ShowBanner does before init.
        banner = new AdMobBanner(data);
        banner.SetAdPosition(data.mBannerPostion);
        bannerMap.put(data.mPlaceID, banner);
        if (data.IsWaitShow()) {
            banner.Show();
        }
    }

    @Override
    public boolean availableADType(ADConstant.ADType type) {
        switch (type) {
            case Banner:
                return ReleaseBannerId != null && !ReleaseBannerId.isEmpty();
            case Video:
                return ReleaseVideoId != null && !ReleaseVideoId.isEmpty();
            case Interstitial:
                return ReleaseInterstitialId != null && !ReleaseInterstitialId.isEmpty();
        }
        // ADType None falls through to false.
        return false;
    }
}
