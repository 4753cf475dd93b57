/*
 * Wraps the IronSource interstitial for the BaseInterstitial state machine. The constructor
 * registers a listener through the static IronSource API, which maps SDK events to load, show,
 * click and close callbacks. RequestAd starts a load, and ShowAd uses the placement from
 * IronsourceConfig. Availability depends only on the state the listener sets.
 */
package com.talretix.sdk.ads.ironsource;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.base.BaseInterstitial;
import com.talretix.sdk.ads.config.SDKMgr;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronsourceInterstitial extends BaseInterstitial {

    public IronsourceInterstitial(Activity activity) {
        super(activity);
        // The listener is registered on the static IronSource API, not on this instance.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                OnAdLoadSuccess();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                OnAdLoadFailed(ironSourceError.toString());
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                OnBaseAdClosed();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                OnInterstitialShowSucc();
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                OnBaseAdClosed();
            }

            @Override
            public void onInterstitialAdClicked() {
                OnInterstitalClicked();
            }
        });
    }

    @Override
    protected void RequestAd() {
        super.RequestAd();
        IronSource.loadInterstitial();
    }

    @Override
    protected void ShowAd() {
        String placementID = SDKMgr.getConfig(IronsourceConfig.class).getInsertPlacementID();
        if (placementID.isEmpty())
            IronSource.showInterstitial();
        else
            IronSource.showInterstitial(placementID);
    }

    @Override
    public boolean IsAvailable() {
        return mAdState == ADConstant.ADState.LoadSuccess;
    }

    @Override
    protected void HideAd() {
    }
}
