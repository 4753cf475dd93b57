/*
 * Shows one AdMob banner for a place ID. RequestAd builds a fresh AdView with the size and banner
 * unit ID from AdMobConfig, wires its listener to the base load, close and click handlers, and
 * marks the state Loading; IsAvailable is true once the state reaches LoadSuccess. ShowAd attaches
 * the view to the activity or a given layout, and HideAd removes and destroys it, so showing again
 * needs another request.
 */
package com.talretix.sdk.ads.admob;

import android.view.ViewGroup;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.base.BannerLoadData;
import com.talretix.sdk.ads.base.BaseBanner;
import com.talretix.sdk.ads.config.SDKMgr;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMobBanner extends BaseBanner {
    private AdView mAdView;

    public AdMobBanner(BannerLoadData adloaderdata)
    {
        super(adloaderdata);

        CheckRequestAd();
    }

    /**
     * LARGE, SMART, SMALL and RECTANGLE each pick an AdMob size; any other value keeps
     * SMART_BANNER.
     */
    private AdSize getAdSize()
    {
        AdSize _adSize = AdSize.SMART_BANNER;
        switch (mBannerSize)
        {
            case LARGE:
                _adSize = AdSize.LARGE_BANNER;
                break;
            case SMART:
                _adSize = AdSize.SMART_BANNER;
                break;
            case SMALL:
                _adSize = AdSize.BANNER;
                break;
            case RECTANGLE:
                _adSize = AdSize.MEDIUM_RECTANGLE;
                break;
        }
        return _adSize;
    }

    @Override
    public void RequestAd() {
        super.RequestAd();

        // Takes the old view off its layout and drops it so each request starts clean. Destory also
        // resets the state to None and clears WaitShow, so the null check below always passes.
        if(mAdView != null) {
            if (mAdView.getParent() != null)
                ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            Destory();
        }

        if (mAdView == null) {

            mAdView = new AdView(mActivity);
            AdSize _adSize = getAdSize();
            mAdView.setAdSize(_adSize);
            mAdView.setAdUnitId(SDKMgr.getConfig(AdMobConfig.class).getBannerId());

            final AdMobBanner self=this;
            // Load failures pass the error text to OnAdLoadFailed and closing reports
            // OnBaseAdClosed; open and leave-app events are not forwarded.
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    //广告关闭
                    self.OnBaseAdClosed();
                }
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    //广告加载失败
                    self.OnAdLoadFailed(error.toString());
                }

                @Override
                public void onAdLeftApplication() {
                    //打开另一个应用程序或跳出应用程序
                }

                @Override
                public void onAdOpened() {
                    //广告打开
                }
                @Override
                public void onAdLoaded() {
                    //广告加载成功时调用
                    self.OnAdLoadSuccess();
                }
                @Override
                public void onAdClicked() {
                    OnBannerClicked();
                }
            });
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Set after loadAd; the load result then arrives through the listener.
        mAdState = ADConstant.ADState.Loading;
    }

    @Override
    public boolean IsAvailable() {
        if (mAdView == null) {
            return false;
        }
        return mAdState == ADConstant.ADState.LoadSuccess;
    }

    @Override
    protected void ShowAd() {
        if (mAdView != null) {
            WaitShow=false;
            //首先判断一下，当前布局是不是有adview的父布局，如果有应该先移除。
            ViewGroup viewGroup = (ViewGroup) mAdView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mAdView);
            }
            // Without a layout the banner goes into the activity's content view; with one it is
            // inserted at index 0, so the layout's existing children draw over it.
            if (m_Layout == null) {
                mActivity.addContentView(mAdView, getBannerActivityParams());
            } else {
                m_Layout.addView(mAdView, 0, getBannerLayoutParams());
            }
            OnBannerShowSucc();
        }
    }

    @Override
    protected void HideAd() {
        WaitShow=false;
        if (mAdView == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) mAdView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mAdView);
        }
        // Destroying rather than only detaching makes IsAvailable false, so the next show needs a
        // new RequestAd.
        Destory();

        OnBaseAdClosed();
    }

    @Override
    protected void RefreshBanner() {

    }

    /**
     * Resets WaitShow and the state to None, then nulls the field so RequestAd and IsAvailable see
     * no view.
     */
    void Destory(){
        if (mAdView != null) {
            WaitShow=false;
            mAdState = ADConstant.ADState.None;
            mAdView.destroy();
            mAdView = null;
        }
    }
}
