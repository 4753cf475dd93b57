/*
 * Holds the IronSource app key and the three placement IDs, which come from a server strategy
 * entry or from manifest meta-data. availableADType treats a type as offered only when its
 * placement ID is non-empty, and that check decides which ad objects init creates. init sets
 * consent and starts the IronSource SDK, then begins the interstitial load. The ad classes read
 * placement IDs back through SDKMgr.getConfig. Banners are cached per place ID in bannerMap.
 * Lifecycle events go straight to IronSource.
 */
package com.talretix.sdk.ads.ironsource;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.base.BannerLoadData;
import com.talretix.sdk.ads.base.BaseBanner;
import com.talretix.sdk.ads.base.BaseConfig;
import com.talretix.sdk.ads.config.SDKMgr;
import com.talretix.sdk.utils.SDKLogger;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class IronsourceConfig extends BaseConfig {

    /**
     * Meta-data key names used by CreateDefaultStrategy; they are not the JSON field names.
     */
    private final String APP_KEY = "APP_KEY";
    private final String VIDEO_PLACEMENTID = "VIDEO_PLACEMENTID";
    private final String BANNER_PLACEMENTID = "BANNER_PLACEMENTID";
    private final String INSERT_PLACEMENTID = "INSERT_PLACEMENTID";

    private String m_AppKey = "";
    private String m_VideoPlacementID = "";
    private String m_InsertPlacementID = "";
    private String m_BannerPlacementID = "";

    public IronsourceConfig(Activity activity) {
        super(activity);
    }

    /**
     * The video object is built before IronSource.init and requests itself in its constructor. The
     * interstitial is only asked to load after init.
     */
    @Override
    public InitReseult init() {
        SDKLogger.log("InitIronsource");
        IronsourceVideo video = null;
        IronsourceInterstitial insert = null;

        if (availableADType(ADConstant.ADType.Video))
            video = new IronsourceVideo(m_activity);
        if (availableADType(ADConstant.ADType.Interstitial))
            insert = new IronsourceInterstitial(m_activity);
        IronSource.setConsent(true);
        // The integration check runs only in debug builds.
        if (SDKMgr.isDebug())
            IntegrationHelper.validateIntegration(m_activity);

        IronSource.init(m_activity, m_AppKey);
        if (null != insert) {
            insert.CheckRequestAd();
        }
        return new InitReseult(insert, video);
    }

    /**
     * A second load for the same place ID re-requests the cached banner instead of creating
     * another. A new banner is positioned and stored, and it is shown at once only if the load
     * data asks for it.
     */
    @Override
    public void loadBanner(BannerLoadData loadData) {
        BaseBanner target = bannerMap.get(loadData.mPlaceID);
        if (null != target) {
            target.CheckRequestAd();
            return;
        }

        target = new IronsourceBanner(loadData);
        target.SetAdPosition(loadData.mBannerPostion);
        bannerMap.put(loadData.mPlaceID, target);
        if (loadData.IsWaitShow())
            target.Show();
    }

    @Override
    public void parseServerParam(JSONObject param) {
        if (null == param) {
            return;
        }
        try {
            m_AppKey = param.getString("appkey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            m_VideoPlacementID = param.getString("video");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            m_InsertPlacementID = param.getString("insert");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            m_BannerPlacementID = param.getString("banner");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String CreateDefaultStrategy() {
        JSONObject retObject = new JSONObject();
        try {
            retObject.put("platform", ADConstant.ADPlatformConvertToServer(ADConstant.ADPlatform.IronSource));
            retObject.put("appkey", getMetaValue(ADConstant.ADPlatform.IronSource, APP_KEY));
            retObject.put("video", getMetaValue(ADConstant.ADPlatform.IronSource, VIDEO_PLACEMENTID));
            retObject.put("insert", getMetaValue(ADConstant.ADPlatform.IronSource, INSERT_PLACEMENTID));
            retObject.put("banner", getMetaValue(ADConstant.ADPlatform.IronSource, BANNER_PLACEMENTID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retObject.toString();
    }

    @Override
    public boolean availableADType(ADConstant.ADType adType) {
        boolean result = false;
        switch (adType) {
            case Banner:
                result = null != m_BannerPlacementID && !m_BannerPlacementID.isEmpty();
                break;
            case Interstitial:
                result = null != m_InsertPlacementID && !m_InsertPlacementID.isEmpty();
                break;
            case Video:
                result = null != m_VideoPlacementID && !m_VideoPlacementID.isEmpty();
                break;
        }
        return result;
    }

    /**
     * The three getters turn null into "", so callers can call isEmpty safely.
     */
    public String getVideoPlacementID() {
        if (null == m_VideoPlacementID) {
            m_VideoPlacementID = "";
        }
        SDKLogger.log("getVideoPlacementID", m_VideoPlacementID);
        return m_VideoPlacementID;
    }

    public String getInsertPlacementID() {
        if (null == m_InsertPlacementID) {
            m_InsertPlacementID = "";
        }
        SDKLogger.log("getInsertPlacementID", m_InsertPlacementID);
        return m_InsertPlacementID;
    }

    public String getBannerPlacementID() {
        if (null == m_BannerPlacementID) {
            m_BannerPlacementID = "";
        }
        SDKLogger.log("getBannerPlacementID", m_BannerPlacementID);
        return m_BannerPlacementID;
    }

    @Override
    public void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        IronSource.onResume(activity);

    }

}
