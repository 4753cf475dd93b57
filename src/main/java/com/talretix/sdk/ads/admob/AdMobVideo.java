/*
 * Wraps an AdMob rewarded ad. Each RequestAd builds a new RewardedAd with the current video unit
 * ID and a load callback that forwards to the base success and failure handlers; ShowAd attaches a
 * fresh show callback that reports open, reward and close.
 */
package com.talretix.sdk.ads.admob;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.base.BaseVideo;
import com.talretix.sdk.ads.config.SDKMgr;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobVideo extends BaseVideo {

    private RewardedAd mRewardedAd;
    private RewardedAdLoadCallback mAdLoadCallback;

    public AdMobVideo(Activity act)
    {
        super(act);
        CheckRequestAd();
    }

    @Override
    protected void RequestAd() {
        super.RequestAd();

        // Replacing the object on every request drops any earlier loaded ad and reads the debug or
        // release ID again.
        mRewardedAd = new RewardedAd(mActivity,
                SDKMgr.getConfig(AdMobConfig.class).getVideoId());

        final AdMobVideo self=this;
        mAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                self.OnAdLoadFailed(adError.toString());
            }

            @Override
            public void onRewardedAdLoaded() {
                self.OnAdLoadSuccess();
            }
        };

        mRewardedAd.loadAd(new AdRequest.Builder().build(), mAdLoadCallback);
    }

    @Override
    protected void ShowAd() {
        if (mRewardedAd != null) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    OnVideoShowSucc();
                }

                @Override
                public void onRewardedAdClosed() {
                    OnBaseAdClosed();
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // In this class only this callback sets mAdResult, and it does so before
                    // OnVideoWatchSucc runs; a close without a reward leaves it unchanged.
                    mAdResult = true;
                    OnVideoWatchSucc();
                }

                @Override
                public void onRewardedAdFailedToShow(AdError error) {
                    // A failure to show goes through the same OnBaseAdClosed path as a normal
                    // close.
                    OnBaseAdClosed();
                }
            };
            mRewardedAd.show(mActivity, adCallback);
        }
    }

    @Override
    public boolean IsAvailable() {
        if (mRewardedAd == null)
            return false;
        return mAdState == ADConstant.ADState.LoadSuccess;
    }

    @Override
    protected void HideAd() {

    }
}
