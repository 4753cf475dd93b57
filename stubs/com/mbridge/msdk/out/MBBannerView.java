// Stand-in for the MBridge SDK's banner view (not served here): a plain FrameLayout whose load
// answers on the main looper; a loaded banner logs an impression when it is attached to a window.
// Timed refresh is not simulated.
package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBridgeSDK;

public class MBBannerView extends FrameLayout {
    private String mPlacementId;
    private String mUnitId;
    private int mRefreshTime;
    private BannerAdListener mListener;
    private boolean mLoaded;

    public MBBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    /**
     * The size is ignored, so the view keeps the height its layout gives it, whereas the MBridge
     * SDK sizes the banner from it.
     */
    public void init(BannerSize size, String placementId, String unitId) {
        mPlacementId = placementId;
        mUnitId = unitId;
    }

    public void setRefreshTime(int seconds) {
        mRefreshTime = seconds;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String error = MBridgeSDK.loadError(mPlacementId, mUnitId);
            mLoaded = error == null;
            if (mLoaded) {
                mListener.onLoadSuccessed();
                if (isAttachedToWindow())
                    mListener.onLogImpression();
            } else {
                mListener.onLoadFailed(error);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLoaded && mListener != null)
            mListener.onLogImpression();
    }
}
