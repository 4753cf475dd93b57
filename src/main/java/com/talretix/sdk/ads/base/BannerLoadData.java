/*
 * Bundles what one banner load needs: placement ID, host activity and container layout. Position
 * and size default to bottom and smart, and the setters must run before the data reaches the
 * BaseBanner constructor, which copies them once.
 */
package com.talretix.sdk.ads.base;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerLoadData {
    public String mPlaceID;

    public Activity mActivity;

    public FrameLayout mFrameLayout;

    public BaseBanner.BannerPostion mBannerPostion;

    public BaseBanner.BannerSize mBannerSize;

    /**
     * Starts false and changes only through setWaitShow; no banner class here reads it.
     */
    private boolean mWaitShow = false;

    public BannerLoadData(String placeID, Activity activity, FrameLayout layout) {
        mBannerPostion = BaseBanner.BannerPostion.BOTTOM;
        mBannerSize = BaseBanner.BannerSize.SMART;
        mPlaceID = placeID;
        mActivity = activity;
        mFrameLayout = layout;
    }

    public void setBannerPostion(BaseBanner.BannerPostion postion) {
        mBannerPostion = postion;
    }

    public void setBannerSize(BaseBanner.BannerSize size) {
        mBannerSize = size;
    }

    public void setWaitShow(boolean waitShow) {
        mWaitShow = waitShow;
    }

    public boolean IsWaitShow() {
        return mWaitShow;
    }

}
