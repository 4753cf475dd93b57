/*
 * Interstitial version of BaseAd. It takes its retry limit from SDKMgr and counts the ad as
 * available only in LoadSuccess. Each base hook is wrapped to also log a platform-suffixed event.
 * Subclasses call OnInterstitialShowSucc and OnInterstitalClicked, which log opening and leave-app
 * events in plain and suffixed form.
 */
package com.talretix.sdk.ads.base;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.config.SDKMgr;

public abstract class BaseInterstitial extends BaseAd {

    public BaseInterstitial(Activity activity) {
        super(activity, ADConstant.ADType.Interstitial);
        AutoReload = true;
        MaxReloadCount = SDKMgr.InterstitialReloadCount;
        ReloadInterval = 30.0f;
    }

    /**
     * Loading, LoadFailed and None all count as unavailable, so Show responds by starting a load
     * instead.
     */
    public boolean IsAvailable() {
        return mAdState == ADConstant.ADState.LoadSuccess;
    }

    @Override
    protected void RequestAd() {
        FirebaseEvent(ADConstant.InterstitialRequest);
    }

    @Override
    protected void OnAdLoadSuccess() {
        super.OnAdLoadSuccess();
        FirebaseEvent(ADConstant.InterstitialLoadSuccess);
    }

    @Override
    protected void OnAdLoadFailed(String info) {
        super.OnAdLoadFailed(info);
        FirebaseEvent(ADConstant.InterstitialLoadFailed);
    }

    @Override
    protected void OnBaseAdClosed() {
        // super already logs the plain close event, fires the callback and requests the next
        // interstitial; this adds the suffixed event.
        super.OnBaseAdClosed();
        FirebaseEvent(ADConstant.InterstitialOnClose);
    }

    protected void OnInterstitialShowSucc() {
        FirebaseEvent(ADConstant.InterstitialOpening, false);
        FirebaseEvent(ADConstant.InterstitialOpening);
    }

    protected void OnInterstitalClicked() {
        FirebaseEvent(ADConstant.InterstitialLeaveApp, false);
        FirebaseEvent(ADConstant.InterstitialLeaveApp);
    }

}
