// Stand-in for Google Mobile Ads' banner view (not served here): a plain FrameLayout whose load
// answers on the main looper, failing when the ad unit is empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize mAdSize;
    private String mAdUnitId = "";
    private AdListener mListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setAdSize(AdSize size) {
        mAdSize = size;
        setMinimumHeight((int) (size.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null)
                return;
            // Google Mobile Ads throws IllegalStateException from loadAd when the size or ad unit
            // is unset, but this stub reports a failed load instead.
            if (mAdSize == null || mAdUnitId == null || mAdUnitId.isEmpty())
                mListener.onAdFailedToLoad(new LoadAdError(1, "empty ad unit or size"));
            else
                mListener.onAdLoaded();
        });
    }

    /** A destroyed view drops its listener, so an answer still on its way is not delivered. */
    public void destroy() {
        mListener = null;
    }
}
