/*
 * Wraps the IronSource rewarded video for BaseVideo. The constructor registers the listener and
 * then calls CheckRequestAd. Loading is driven by the SDK, which reports readiness through the
 * availability callback instead of an explicit load call. A reward sets mAdResult before the
 * watch-success callback, and closing or a failed show both go to OnBaseAdClosed. ShowAd takes the
 * placement from IronsourceConfig.
 */
package com.talretix.sdk.ads.ironsource;

import android.app.Activity;

import com.talretix.sdk.ads.base.BaseVideo;
import com.talretix.sdk.ads.config.SDKMgr;
import com.talretix.sdk.utils.SDKLogger;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronsourceVideo extends BaseVideo {
    public IronsourceVideo(Activity activity) {
        super(activity);
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                OnVideoShowSucc();
            }
            @Override
            public void onRewardedVideoAdClosed() {
                OnBaseAdClosed();

            }
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                // Only a change to available is forwarded; losing availability is not reported to
                // the base class.
                if (available) {
                    OnAdLoadSuccess();
                }
            }
            @Override
            public void onRewardedVideoAdStarted() {
            }
            @Override
            public void onRewardedVideoAdEnded() {
            }
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                SDKLogger.log("onRewardedVideoAdRewarded");
                // The result flag is set before OnVideoWatchSucc, so code reacting to that
                // callback sees the reward.
                mAdResult = true;
                OnVideoWatchSucc();
            }
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                OnBaseAdClosed();
            }
            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
            }
        });
        CheckRequestAd();
    }

    @Override
    protected void RequestAd() {
        super.RequestAd();
    }

    @Override
    protected void ShowAd() {
        String placementID = SDKMgr.getConfig(IronsourceConfig.class).getVideoPlacementID();
        if (placementID.isEmpty())
            IronSource.showRewardedVideo();
        else
            IronSource.showRewardedVideo(placementID);
    }

    @Override
    protected void HideAd() {

    }
}
