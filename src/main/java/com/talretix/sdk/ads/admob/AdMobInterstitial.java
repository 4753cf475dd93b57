/*
 * Wraps one AdMob InterstitialAd. The ad object and its listener are created on the first
 * RequestAd and reused for later requests, each of which sets the state to Loading; listener
 * events go to the base load, show, click and close handlers.
 */
package com.talretix.sdk.ads.admob;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.base.BaseInterstitial;
import com.talretix.sdk.ads.config.SDKMgr;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class AdMobInterstitial extends BaseInterstitial {

    private InterstitialAd mInterstitialAd;


    public AdMobInterstitial(Activity act)
    {
        super(act);
        CheckRequestAd();
    }

    @Override
    public boolean IsAvailable() {
        if(mInterstitialAd==null)
            return false;
        return mAdState == ADConstant.ADState.LoadSuccess;
    }

    @Override
    protected void ShowAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }

    /**
     * Hiding only clears the pending-show flag; an open interstitial is left as it is.
     */
    @Override
    protected void HideAd() {
        WaitShow = false;
    }

    @Override
    protected void RequestAd() {
        super.RequestAd();

        // The unit ID is read only when the object is first created, so a later change of debug
        // mode or server ID does not reach later requests.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(mActivity);
            mInterstitialAd.setAdUnitId(SDKMgr.getConfig(AdMobConfig.class).getInsertId());
            final AdMobInterstitial self=this;
            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    //广告加载成功时调用
                    self.OnAdLoadSuccess();
                }
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    //如果广告加载不成功，调用此方法
                    self.OnAdLoadFailed(""+error);
                }

                // Opening counts as a successful show; clicks and closes go to their own base
                // handlers.
                @Override
                public void onAdOpened() {
                    //广告被打开时调用
                    AdMobInterstitial.this.OnInterstitialShowSucc();
                }
                @Override
                public void onAdClicked() {
                    //用户单击广告时调用
                    AdMobInterstitial.this.OnInterstitalClicked();
                }
                @Override
                public void onAdLeftApplication() {
                    //打开应用程序或其他应用程序时调用
                    AdMobInterstitial.this.OnAdLeftApplication();
                }
                @Override
                public void onAdClosed() {
                    self.OnBaseAdClosed();
                }
            });
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // Set after loadAd; the listener's success or failure callback follows.
        mAdState = ADConstant.ADState.Loading;
    }

    private void OnAdOpened() {

    }

    private void OnAdClicked() {

    }

    private void OnAdLeftApplication() {

    }
}
