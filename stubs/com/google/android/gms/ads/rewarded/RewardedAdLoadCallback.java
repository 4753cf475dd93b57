// Stand-in for Google Mobile Ads (not served here): the answer to a rewarded ad load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() { }
    public void onRewardedAdFailedToLoad(LoadAdError error) { }
}
