/*
 * Coordinates ad display for the app through one lazily created instance. InitAd stores the
 * activity and posts to a handler that runs Init on the UI thread; Init polls every five seconds
 * until SDKMgr reports its config request done, then takes the video and interstitial objects from
 * SDKMgr.init, replays queued banner loads and a pending interstitial, and sets _init. Until then
 * banner loads are queued with their show flags and an interstitial show is only remembered; later
 * show, hide and watch calls hand work to the ad objects on the UI thread.
 */
package com.talretix.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talretix.sdk.ads.base.AdShowCallback;
import com.talretix.sdk.ads.base.BannerLoadData;
import com.talretix.sdk.ads.base.BaseBanner;
import com.talretix.sdk.ads.base.BaseConfig;
import com.talretix.sdk.ads.base.BaseInterstitial;
import com.talretix.sdk.ads.base.BaseVideo;
import com.talretix.sdk.ads.config.SDKMgr;
import com.talretix.sdk.utils.SDKLogger;

import java.util.ArrayList;

public class ADMgr {
    protected static ADMgr _Instance;

    public static ADMgr I()
    {
        if(_Instance==null)
            _Instance=new ADMgr();
        return _Instance;
    }


    private Activity mActivity;

    private boolean _init = false;


    //video
    private BaseVideo mVideo;

    //interstitial
    boolean mWaitForInterstitial=false;
    private BaseInterstitial mInterstitialAd;


    //banner
    private BaseBanner.BannerPostion mBannerPosition = null;
    /**
     * Banner requests made before Init finishes; Init replays them in order and then clears the
     * list.
     */
    private ArrayList<BannerLoadData> loadBannerIDs = new ArrayList<>();


    /**
     * The activity stored here is used for every later UI-thread hop, so InitAd must run before
     * the other public methods.
     */
    public void InitAd(Activity act)
    {

        if(_init)
            return;

        FirebaseMgr.I().LogEvent("ADMgr_Init");
        mActivity=act;
        m_InitHandler.sendEmptyMessage(0);
        SDKLogger.log("ADMgr Init");
    }

    /**
     * Built with no looper argument, so it is bound to the thread that created ADMgr; each message
     * re-enters Init on the UI thread, and any exception is logged, leaving _init false.
     */
    private Handler m_InitHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        Init();
                    }
                    catch (Exception e)
                    {
                        SDKLogger.log("InitAd err"+e);
                    }
                }
            });
        }
    };

    private void Init()
    {

        // Until SDKMgr's config request is done, the same message is posted again five seconds
        // later, with no limit on retries.
        if(!SDKMgr.isRequested())
        {
            m_InitHandler.sendEmptyMessageDelayed(0, 5000);
            return;
        }

        BaseConfig.InitReseult ads = SDKMgr.init();
        // Returns without setting _init and without rescheduling, so later banner loads keep
        // queuing and interstitial requests only set the wait flag.
        if (ads == null) {
            SDKLogger.error("ADMgr InitError ads is null");
            return;
        }
        mInterstitialAd = ads.getInterstitial();
        mVideo = ads.getVideo();

        // A queued item whose show flag was set makes the config show that banner as soon as it is
        // created.
        if(!loadBannerIDs.isEmpty()){
            for (BannerLoadData data:loadBannerIDs){
                SDKMgr.loadBanner(data);
            }
            loadBannerIDs.clear();
        }

        // Inside Init _init is still false, so ShowInterstitial sets mWaitForInterstitial again;
        // clearing it after the call keeps it from staying set. The replay passes a null callback.
        if(mWaitForInterstitial)
        {
            ShowInterstitial(null);
            mWaitForInterstitial = false;
        }

        _init = true;
    }

    //Banner
    public boolean IsBannerAvailable()
    {
        return IsBannerAvailable(ADConstant.DEFAULT_BANNER_PLACEID);
    }

    public boolean IsBannerAvailable(String placeId)
    {
        BaseBanner banner = SDKMgr.getBanner(placeId);
        return banner != null && banner.IsAvailable();
    }
    public void LoadBanner() { LoadBanner(new BannerLoadData(ADConstant.DEFAULT_BANNER_PLACEID, mActivity, null)); }
    /**
     * Before init the data is queued, duplicates for one place ID included; afterwards SDKMgr
     * loads it directly.
     */
    public void LoadBanner(BannerLoadData data)
    {
        if(!_init) {
            loadBannerIDs.add(data);
            return;
        }
        SDKMgr.loadBanner(data);
    }

    public void ShowBanner() {
        String placeId = ADConstant.DEFAULT_BANNER_PLACEID;
        ShowBanner(placeId);
    }

    /**
     * Before init this marks only the first queued load with the same place ID to show once
     * created; if none is queued the call has no effect.
     */
    public void ShowBanner(String place){

        if(!_init)
        {
            for (BannerLoadData data:loadBannerIDs)
            {
                if(TextUtils.equals(place, data.mPlaceID))
                {
                    data.setWaitShow(true);
                    break;
                }
            }
            return;
        }
        final BaseBanner banner = SDKMgr.getBanner(place);
        if(banner == null)
        {
            SDKLogger.error("PlaceID" , place , "Banner is null,please LoadBanner First");
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                banner.Show();
            }
        });
    }

    public void HideBanner() { HideBanner(ADConstant.DEFAULT_BANNER_PLACEID); }
    /**
     * Clearing the flag on the queued load means show-then-hide before init ends with the banner
     * loaded but not shown.
     */
    public void HideBanner(String place)
    {
        for (BannerLoadData data:loadBannerIDs)
        {
            if(TextUtils.equals(place, data.mPlaceID))
            {
                data.setWaitShow(false);
                break;
            }
        }

        final BaseBanner banner = SDKMgr.getBanner(place);
        if(banner!=null){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    banner.Hide();
                }
            });
        }
    }


    //Video
    public void WatchVideo(final AdShowCallback callBack)
    {
        // With no video object, for example before init or when the config created none, failure
        // is reported to the callback at once.
        if(mVideo == null)
        {
            if(callBack!=null)
                callBack.OnAdShowResult(false);
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVideo.Show(callBack);
            }
        });
    }

    public boolean IsVideoAvailable()
    {
        return mVideo != null && mVideo.IsAvailable();
    }


    //Interstitial
    public void ShowInterstitial(final AdShowCallback callBack) {
        // Before init mInterstitialAd is still null, so the request is only remembered and the
        // passed callback is not kept.
        if (!_init)
            mWaitForInterstitial = true;
        if (mInterstitialAd != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.Show(callBack);
                }
            });
        }
    }

    public void HideInterstitial() {
        if (mInterstitialAd != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.Hide();
                }
            });
        }
    }

    public boolean IsInterstitialAvailable()
    {
        return mInterstitialAd!=null && mInterstitialAd.IsAvailable();
    }


}
