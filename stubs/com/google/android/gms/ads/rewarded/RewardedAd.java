// Stand-in for Google Mobile Ads' rewarded ad (not served here): load answers on the main looper,
// failing when the ad unit is empty; show runs opened, reward, closed on an ad loaded within the
// hour, and fails on any other.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private static final long EXPIRY_MS = 3600_000L;
    private boolean mLoaded;
    private long mLoadedAt;

    public RewardedAd(Context context, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        mHandler.post(() -> {
            mLoaded = mAdUnitId != null && !mAdUnitId.isEmpty();
            mLoadedAt = SystemClock.elapsedRealtime();
            if (mLoaded)
                callback.onRewardedAdLoaded();
            else
                callback.onRewardedAdFailedToLoad(new LoadAdError(1, "empty ad unit"));
        });
    }

    /**
     * The activity is ignored and nothing is drawn, whereas Google Mobile Ads presents the ad full
     * screen in it.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
        final boolean loaded = mLoaded && SystemClock.elapsedRealtime() - mLoadedAt <= EXPIRY_MS;
        mLoaded = false;
        mHandler.post(() -> {
            if (!loaded) {
                callback.onRewardedAdFailedToShow(new AdError(2, "not loaded or expired"));
                return;
            }
            callback.onRewardedAdOpened();
            // The reward is always one coins, while Google Mobile Ads takes type and amount from
            // the ad unit's settings.
            callback.onUserEarnedReward(new RewardItem("coins", 1));
            callback.onRewardedAdClosed();
        });
    }
}
