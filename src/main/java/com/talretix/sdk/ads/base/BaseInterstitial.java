package com.talretix.sdk.ads.base;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.config.SDKMgr;

/**
 * Interstitial slot: retries up to SDKMgr.InterstitialReloadCount times, 30 seconds apart.
 */
public abstract class BaseInterstitial extends BaseAd {

    public BaseInterstitial(Activity activity) {
        super(activity, ADConstant.ADType.Interstitial);
        AutoReload = true;
        MaxReloadCount = SDKMgr.InterstitialReloadCount;
        ReloadInterval = 30.0f;
    }

    public boolean IsAvailable() {
        return mAdState == ADConstant.ADState.LoadSuccess;
    }

    @Override
    protected void RequestAd() {
        FirebaseEvent("ad_i_req");
    }

    @Override
    protected void OnAdLoadSuccess() {
        super.OnAdLoadSuccess();
        FirebaseEvent("ad_i_load_suc");
    }

    @Override
    protected void OnAdLoadFailed(String info) {
        super.OnAdLoadFailed(info);
        FirebaseEvent("ad_i_load_fail");
    }

    /**
     * The base already logged the plain close event and requested the next ad; this adds the
     * platform-suffixed one.
     */
    @Override
    protected void OnBaseAdClosed() {
        super.OnBaseAdClosed();
        FirebaseEvent("ad_i_close");
    }

    /**
     * Logs the show success both plain and platform-suffixed.
     */
    protected void OnInterstitialShowSucc() {
        FirebaseEvent("ad_i_show_suc", false);
        FirebaseEvent("ad_i_show_suc");
    }

    protected void OnInterstitalClicked() {
        FirebaseEvent("ad_i_click", false);
        FirebaseEvent("ad_i_click");
    }

}
