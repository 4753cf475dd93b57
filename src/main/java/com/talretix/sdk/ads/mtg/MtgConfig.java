/*
 * Holds the MBridge app and ad-unit IDs and builds this platform's ad objects from them.
 * parseServerParam fills the fields from a server JSON object whose keys match the ones
 * CreateDefaultStrategy writes, so it must run before init, availableADType and the get*Param maps
 * are used. init starts the MBridge SDK and creates the rewarded-video and interstitial wrappers
 * only when their IDs are present. Banners are created on demand in loadBanner and cached by place
 * ID. The wrappers read their IDs back through SDKMgr.getConfig(MtgConfig.class).
 */
package com.talretix.sdk.ads.mtg;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.base.BannerLoadData;
import com.talretix.sdk.ads.base.BaseBanner;
import com.talretix.sdk.ads.base.BaseConfig;
import com.talretix.sdk.ads.config.SDKMgr;
import com.talretix.sdk.utils.SDKLogger;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MtgConfig extends BaseConfig {

    /**
     * Keys for the getMetaValue lookups in CreateDefaultStrategy; the placement and unit keys also
     * index the maps returned by the get*Param methods.
     */
    public static final String APPID_KEY = "APP_ID";
    public static final String APPKEY_KEY = "APP_KEY";
    public static final String BANNER_PLACEMENTID = "BANNER_PLACEMENTID";
    public static final String BANNER_UNITID = "BANNER_UNITID";
    public static final String VIDEO_PLACEMENTID = "VIDEO_PLACEMENTID";
    public static final String VIDEO_UNITID = "VIDEO_UNITID";
    public static final String INSERTVIDEO_PLACEMENTID = "INSERTVIDEO_PLACEMENTID";
    public static final String INSERTVIDEO_UNITID = "INSERTVIDEO_UNITID";

    /**
     * Fixed IDs that replace every getMetaValue lookup when SDKMgr.isDebug() is true.
     */
    private final String TEST_APPID = "YOUR_MTG_TEST_APP_ID";
    private final String TEST_APPKEY = "YOUR_MTG_TEST_APP_KEY";
    private final String TEST_BANNER_PLACEMENT = "138791";
    private final String TEST_BANNER_UNIT = "146879";
    private final String TEST_VIDEO_PLACEMENT = "138786";
    private final String TEST_VIDEO_UNIT = "146874";
    private final String TEST_INSERTVIDEO_PLACEMENT = "138781";
    private final String TEST_INSERTVIDEO_UNIT = "146869";

    /**
     * Set only by parseServerParam; each field stays null until its key has been parsed.
     */
    private String mAppID;
    private String mAppKey;
    private String mBannerPlacement;
    private String mBannerUnit;
    private String mVideoPlacement;
    private String mVideoUnit;
    private String mInsertVideoPlacement;
    private String mInsertVideoUnit;

    public MtgConfig(Activity activity) {
        super(activity);
    }

    @Override
    public InitReseult init() {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        // Reads mAppID and mAppKey, so parseServerParam has to have run first; otherwise both are
        // null.
        Map<String, String> sdkMap = sdk.getMBConfigurationMap(mAppID, mAppKey);
        // The listener only logs the outcome, and the ad objects below are created without waiting
        // for it.
        sdk.init(sdkMap, m_activity, new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                SDKLogger.log("MtgConfig succ");
            }

            @Override
            public void onInitFail() {
                SDKLogger.log("MtgConfig fail");
            }
        });

        // 初始化激励视频广告
        MtgVideo videoAD = availableADType(ADConstant.ADType.Video) ? new MtgVideo(m_activity) : null;
        // 初始化插屏广告
        MtgInsertVideo insertVideoAD = availableADType(ADConstant.ADType.Interstitial) ? new MtgInsertVideo(m_activity) : null;
        // A type whose IDs are missing gives null in the result. The interstitial is passed first
        // and the video second.
        return new InitReseult(insertVideoAD, videoAD);
    }

    @Override
    public void loadBanner(BannerLoadData data) {
        // Keeps one banner per place ID. A repeat call only asks the existing banner to check its
        // request and ignores the new data, including its position and wait-show flag.
        BaseBanner banner = bannerMap.get(data.mPlaceID);
        if (banner != null) {
            banner.CheckRequestAd();
            return;
        }
        // The constructor itself starts the first request; the position is set and the banner
        // cached before a pending Show runs.
        BaseBanner newBanner = new MtgBanner(data);
        newBanner.SetAdPosition(data.mBannerPostion);
        bannerMap.put(data.mPlaceID, newBanner);
        if (data.IsWaitShow()) {
            newBanner.Show();
        }
    }

    @Override
    public String CreateDefaultStrategy() {
        // Writes the same eight keys that parseServerParam reads. In debug the test IDs are used;
        // otherwise each value comes from getMetaValue.
        JSONObject object = new JSONObject();
        try {
            object.put("platform", ADConstant.ADPlatformConvertToServer(ADConstant.ADPlatform.MTG));
            // If getMetaValue returns null, org.json's put removes that key, and parseServerParam
            // then leaves the matching field unchanged.
            object.put("appkey", SDKMgr.isDebug() ? TEST_APPKEY : getMetaValue(ADConstant.ADPlatform.MTG, APPKEY_KEY));
            object.put("appid", SDKMgr.isDebug() ? TEST_APPID : getMetaValue(ADConstant.ADPlatform.MTG, APPID_KEY));
            object.put("banner_placement", SDKMgr.isDebug() ? TEST_BANNER_PLACEMENT : getMetaValue(ADConstant.ADPlatform.MTG, BANNER_PLACEMENTID));
            object.put("banner_unit", SDKMgr.isDebug() ? TEST_BANNER_UNIT : getMetaValue(ADConstant.ADPlatform.MTG, BANNER_UNITID));
            object.put("video_placement", SDKMgr.isDebug() ? TEST_VIDEO_PLACEMENT : getMetaValue(ADConstant.ADPlatform.MTG, VIDEO_PLACEMENTID));
            object.put("video_unit", SDKMgr.isDebug() ? TEST_VIDEO_UNIT : getMetaValue(ADConstant.ADPlatform.MTG, VIDEO_UNITID));
            object.put("insert_placement", SDKMgr.isDebug() ? TEST_INSERTVIDEO_PLACEMENT : getMetaValue(ADConstant.ADPlatform.MTG, INSERTVIDEO_PLACEMENTID));
            object.put("insert_unit", SDKMgr.isDebug() ? TEST_INSERTVIDEO_UNIT : getMetaValue(ADConstant.ADPlatform.MTG, INSERTVIDEO_UNITID));
        } catch (JSONException e) {
            // On failure the returned string holds only the keys written before the error.
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void parseServerParam(JSONObject configObj) {
        // A null object leaves every field as it was.
        if (configObj == null) {
            return;
        }
        // Each key has its own try, so a missing or invalid key skips only that field; for
        // example, a config without insert_unit still sets the other seven.
        try {
            mAppID = configObj.getString("appid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            mAppKey = configObj.getString("appkey");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            mBannerPlacement = configObj.getString("banner_placement");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            mBannerUnit = configObj.getString("banner_unit");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            mVideoPlacement = configObj.getString("video_placement");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            mVideoUnit = configObj.getString("video_unit");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            mInsertVideoPlacement = configObj.getString("insert_placement");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            mInsertVideoUnit = configObj.getString("insert_unit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean availableADType(ADConstant.ADType adType) {
        // A type is available only when both its placement and unit IDs are non-null and
        // non-empty; for example, banner_placement set but banner_unit empty gives false. Types
        // not handled in the switch stay false.
        boolean result = false;
        switch (adType) {
            case Banner:
                result = mBannerPlacement != null
                        && !mBannerPlacement.isEmpty()
                        && mBannerUnit != null
                        && !mBannerUnit.isEmpty();
                break;
            case Video:
                result = mVideoPlacement != null
                        && !mVideoPlacement.isEmpty()
                        && mVideoUnit != null
                        && !mVideoUnit.isEmpty();
                break;
            case Interstitial:
                result = mInsertVideoPlacement != null
                        && !mInsertVideoPlacement.isEmpty()
                        && mInsertVideoUnit != null
                        && !mInsertVideoUnit.isEmpty();
                break;
        }
        return result;
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    /**
     * Each call builds a new map of the current field values, which may be null. MtgBanner,
     * MtgVideo and MtgInsertVideo read these maps in their constructors.
     */
    public Map<String, String> getBannerParam() {
        Map<String, String> map = new HashMap<>();
        map.put(BANNER_PLACEMENTID, mBannerPlacement);
        map.put(BANNER_UNITID, mBannerUnit);
        return map;
    }

    public Map<String, String> getVideoParam() {
        Map<String, String> map = new HashMap<>();
        map.put(VIDEO_PLACEMENTID, mVideoPlacement);
        map.put(VIDEO_UNITID, mVideoUnit);
        return map;
    }

    public Map<String, String> getInsertVideoParam() {
        Map<String, String> map = new HashMap<>();
        map.put(INSERTVIDEO_PLACEMENTID, mInsertVideoPlacement);
        map.put(INSERTVIDEO_UNITID, mInsertVideoUnit);
        return map;
    }
}
