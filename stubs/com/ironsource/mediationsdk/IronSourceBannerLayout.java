// Stand-in for IronSource mediation's banner view (not served here): a plain FrameLayout that
// keeps its listener; IronSource loads and destroys it.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener mListener;
    boolean mDestroyed;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        setBackgroundColor(Color.DKGRAY);
        setMinimumHeight((int) (size.mHeight * getResources().getDisplayMetrics().density));
    }

    public void setBannerListener(BannerListener listener) {
        mListener = listener;
    }
}
