/*
 * Shows an IronSource banner inside the BaseBanner load, show, hide and refresh cycle. Each
 * RequestAd creates a fresh banner layout and starts its load with the placement from
 * IronsourceConfig. The listener reports the load result to the base class, which decides when
 * ShowAd runs. ShowAd attaches the view either to the activity or to the supplied layout.
 * RefreshBanner and HideAd destroy the current view, so mBanner is null between a destroy and the
 * next request.
 */
package com.talretix.sdk.ads.ironsource;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.base.BannerLoadData;
import com.talretix.sdk.ads.base.BaseBanner;
import com.talretix.sdk.ads.config.SDKMgr;
import com.talretix.sdk.utils.SDKLogger;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronsourceBanner extends BaseBanner {
    private IronSourceBannerLayout mBanner;

    public IronsourceBanner(BannerLoadData loadData) {
        super(loadData);
        CheckRequestAd();
        // Sets a refresh interval of 40 for this banner type.
        mRefreshInterval = 40f;
    }

    /**
     * Maps the shared size enum to IronSource sizes. Any value not listed falls back to SMART.
     */
    private ISBannerSize getAdSize() {
        switch (mBannerSize) {
            case SMALL:
                return ISBannerSize.BANNER;
            case LARGE:
                return ISBannerSize.LARGE;
            case SMART:
                return ISBannerSize.SMART;
            case RECTANGLE:
                return ISBannerSize.RECTANGLE;
        }
        return ISBannerSize.SMART;
    }

    @Override
    protected void RequestAd() {
        super.RequestAd();
        mBanner = IronSource.createBanner(mActivity, getAdSize());
        mBanner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // The loaded view is kept invisible until ShowAd makes it visible.
                mBanner.setVisibility(View.INVISIBLE);
                OnAdLoadSuccess();
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                OnAdLoadFailed(ironSourceError.toString());
            }

            @Override
            public void onBannerAdClicked() {
                OnBannerClicked();
            }

            @Override
            public void onBannerAdScreenPresented() {
            }

            @Override
            public void onBannerAdScreenDismissed() {
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });

        String placementID = SDKMgr.getConfig(IronsourceConfig.class).getBannerPlacementID();
        // An empty placement ID loads the account's default placement instead of a named one.
        if (placementID.isEmpty())
            IronSource.loadBanner(mBanner);
        else
            IronSource.loadBanner(mBanner, placementID);
    }

    @Override
    protected void ShowAd() {
        if (null == mBanner) {
            return;
        }
        WaitShow = false;
        ViewGroup vg = (ViewGroup) mBanner.getParent();
        if (null != vg)
            vg.removeView(mBanner);

        if (null == m_Layout) {
            mActivity.addContentView(mBanner, getBannerActivityParams());
        } else {
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            m_Layout.addView(mBanner, 0, adParams);
        }
        mBanner.setVisibility(View.VISIBLE);
        OnBannerShowSucc();
    }

    @Override
    protected void HideAd() {
        DestroyAd();
        OnBaseAdClosed();
    }

    private void DestroyAd() {
        if (null != mBanner) {
            ViewGroup vg = (ViewGroup) mBanner.getParent();
            if (null != vg)
                vg.removeView(mBanner);
            IronSource.destroyBanner(mBanner);
            mBanner = null;
        }
    }

    @Override
    protected void RefreshBanner() {
        SDKLogger.log("RefreshBanner");
        DestroyAd();
        mAdState = ADConstant.ADState.None;
        WaitShow = true;
        CheckRequestAd();
    }

    @Override
    public boolean IsAvailable() {
        return (null != mBanner && mAdState == ADConstant.ADState.LoadSuccess);
    }
}
