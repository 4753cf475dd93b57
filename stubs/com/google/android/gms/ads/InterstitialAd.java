// Stand-in for Google Mobile Ads' interstitial (not served here): load answers on the main looper,
// failing when the ad unit is empty; show opens and closes a loaded ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId = "";
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        mHandler.post(() -> {
            // Google Mobile Ads throws IllegalStateException from loadAd when no ad unit is set,
            // but here an empty unit only fails the load.
            mLoaded = mAdUnitId != null && !mAdUnitId.isEmpty();
            if (mLoaded)
                mListener.onAdLoaded();
            else
                mListener.onAdFailedToLoad(new LoadAdError(1, "empty ad unit"));
        });
    }

    public void show() {
        if (!mLoaded)
            return;
        mLoaded = false;
        mHandler.post(() -> {
            mListener.onAdOpened();
            mListener.onAdClosed();
        });
    }
}
