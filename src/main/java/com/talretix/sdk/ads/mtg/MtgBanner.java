/*
 * Wraps an MBridge banner view as a BaseBanner. The constructor sets up the view from the
 * placement and unit IDs that MtgConfig parsed, passes the view's load, impression, click and
 * close callbacks to the base-class hooks, and then starts the first request. Showing detaches the
 * view from any earlier parent and attaches it either to the activity content or to the banner
 * layout. Hiding detaches it and reports a close.
 */
package com.talretix.sdk.ads.mtg;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.base.BannerLoadData;
import com.talretix.sdk.ads.base.BaseBanner;
import com.talretix.sdk.ads.config.SDKMgr;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;

import java.util.Map;

/**
 * MBridge Banner
 */
public class MtgBanner extends BaseBanner {

    /**
     * Built with mActivity as its context when the instance is created; this one view object is
     * reused across every show and hide.
     */
    private MBBannerView mtgBannerView = new MBBannerView(mActivity);

    public MtgBanner(BannerLoadData data) {
        super(data);

        mtgBannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // These values are null when the server config had no banner_placement or banner_unit, and
        // they are passed to init unchanged.
        Map<String, String> bannerParam = SDKMgr.getConfig(MtgConfig.class).getBannerParam();
        com.mbridge.msdk.out.BannerSize bs = new com.mbridge.msdk.out.BannerSize(3, 0, 0);
        String placementId = bannerParam.get(MtgConfig.BANNER_PLACEMENTID);
        String placementUnit = bannerParam.get(MtgConfig.BANNER_UNITID);
        mtgBannerView.init(bs, placementId, placementUnit);
        mtgBannerView.setRefreshTime(50);
        // 注册回调
        mtgBannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadFailed(String msg) {
                OnAdLoadFailed(msg);
            }

            @Override
            public void onLoadSuccessed() {
                OnAdLoadSuccess();
            }


            @Override
            public void onLogImpression() {
                // An impression, not a load, is what counts as a successful show.
                OnBannerShowSucc();
            }

            @Override
            public void onClick() {
                OnBannerClicked();
            }

            @Override
            public void showFullScreen() {

            }

            @Override
            public void closeFullScreen() {

            }

            @Override
            public void onCloseBanner() {
                OnBaseAdClosed();
            }

            @Override
            public void onLeaveApp() {

            }
        });

        // Called last, after init and the listener are in place, so any load it starts reports
        // through this listener.
        CheckRequestAd();
    }

    @Override
    public boolean IsAvailable() {
        // Availability depends only on the state that the load callbacks set.
        return mtgBannerView != null && mAdState == ADConstant.ADState.LoadSuccess;
    }


    /**
     * 请求广告的具体方法
     */
    @Override
    protected void RequestAd() {
        mtgBannerView.load();
    }

    /**
     * 显示Banner
     */
    @Override
    protected void ShowAd() {
        if (mtgBannerView != null) {
            WaitShow = false;
            // A View can have only one parent, and adding one that is still attached throws.
            // Detaching first also lets ShowAd run again to move the banner.
            ViewGroup parent = (ViewGroup) mtgBannerView.getParent();
            if (parent != null) {
                parent.removeView(mtgBannerView);
            }
            // Without a layout, the banner goes into the activity content with a fixed height of
            // 200 px on top of the base-class params. With a layout, it is inserted at index 0, so
            // it is drawn behind the layout's other children.
            if (m_Layout == null) {
                FrameLayout.LayoutParams params = getBannerActivityParams();
                params.height = 200;
                mActivity.addContentView(mtgBannerView, params);
            } else {
                m_Layout.addView(mtgBannerView, 0, getBannerLayoutParams());
            }
        }
    }

    @Override
    protected void HideAd() {
        // Cleared before the null check so that a pending show is dropped even when there is no
        // view.
        WaitShow = false;
        if (mtgBannerView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mtgBannerView.getParent();
        if (parent != null) {
            parent.removeView(mtgBannerView);
        }
        // Hiding is reported as a close, through the same hook that onCloseBanner uses.
        OnBaseAdClosed();
    }


    @Override
    protected void RefreshBanner() {

    }
}
