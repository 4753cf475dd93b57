/*
 * Banner version of BaseAd. It takes its container, position and size from a BannerLoadData and
 * its retry limit from SDKMgr. It adds a refresh timer that calls the subclass's RefreshBanner
 * mRefreshInterval seconds after a successful show. Layout helpers turn the stored vertical
 * position into FrameLayout parameters. The hook overrides run the BaseAd version, which logs the
 * plain event, and then log the platform-suffixed event.
 */
package com.talretix.sdk.ads.base;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.config.SDKMgr;

public abstract class BaseBanner extends BaseAd {

    public enum BannerPostion {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        CENTER,
    }

    public enum BannerSize {
        SMALL,
        LARGE,
        RECTANGLE,
        SMART,
    }

    protected FrameLayout m_Layout;

    /**
     * In seconds; 0 or less turns the refresh timer off.
     */
    protected float mRefreshInterval = 0.0f;

    protected BannerPostion m_HPositon = BannerPostion.CENTER;

    protected BannerPostion m_VPositon = BannerPostion.BOTTOM;

    protected BannerSize mBannerSize = BannerSize.SMART;

    protected Handler mRefreshHandler;

    /**
     * super runs first, so the base retry handler and None state exist before banner settings
     * replace the base reload defaults.
     */
    public BaseBanner(BannerLoadData loaddata) {
        super(loaddata.mActivity, ADConstant.ADType.Banner);
        m_Layout = loaddata.mFrameLayout;
        AutoReload = true;
        MaxReloadCount = SDKMgr.BannerReloadCount;
        ReloadInterval = 30.0f;
        SetAdPosition(loaddata.mBannerPostion);
        SetBannerSize(loaddata.mBannerSize);

        // Same pattern as the retry handler: any message on it triggers RefreshBanner.
        mRefreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                RefreshBanner();
            }
        };
    }

    protected abstract void RefreshBanner();

    /**
     * Only the vertical position is stored; m_HPositon keeps its initial value.
     */
    public void SetAdPosition(BannerPostion vpostion) {
        m_VPositon = vpostion;
    }

    public void SetBannerSize(BannerSize size) {
        mBannerSize = size;
    }

    /**
     * Full width, content height. TOP and BOTTOM set gravity; LEFT, RIGHT and CENTER leave it
     * unset.
     */
    protected FrameLayout.LayoutParams getBannerActivityParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        switch (m_VPositon) {
            case TOP:
                layoutParams.gravity = Gravity.TOP;
                break;
            case BOTTOM:
                layoutParams.gravity = Gravity.BOTTOM;
                break;
            default:
                break;
        }
        return layoutParams;
    }

    /**
     * Fills the parent and centres its child.
     */
    protected FrameLayout.LayoutParams getBannerLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    public boolean IsAvailable() {
        return mAdState == ADConstant.ADState.LoadSuccess;
    }

    protected void OnBannerShowSucc() {
        if( mRefreshInterval > 0.0f ) {
            // Queues a single refresh. For example, an interval of 45.0f gives 45000 ms. Another
            // refresh is queued only by a later call here.
            mRefreshHandler.sendEmptyMessageDelayed(0, (long) (mRefreshInterval*1000));
        }
        FirebaseEvent(ADConstant.BannerShowSuccess, false);
        FirebaseEvent(ADConstant.BannerShowSuccess);
    }

    protected void OnBannerClicked() {
        FirebaseEvent(ADConstant.BannerOnClick, false);
        FirebaseEvent(ADConstant.BannerOnClick);
    }

    @Override
    protected void OnBaseAdClosed() {
        super.OnBaseAdClosed();
        // Messages exist only when the interval is positive, so removal is needed only then.
        if( mRefreshInterval > 0.0f ) {
            mRefreshHandler.removeMessages(0);
        }
    }

    @Override
    protected void RequestAd() {
        // CheckRequestAd has already logged the plain request event, so only the suffixed one is
        // added here.
        FirebaseEvent(ADConstant.BannerRequest);
    }

    @Override
    protected void OnAdLoadFailed(String info) {
        super.OnAdLoadFailed(info);
        FirebaseEvent(ADConstant.BannerFailed);
    }

    @Override
    protected void OnAdLoadSuccess() {
        super.OnAdLoadSuccess();
        FirebaseEvent(ADConstant.BannerSuccess);
    }

}
