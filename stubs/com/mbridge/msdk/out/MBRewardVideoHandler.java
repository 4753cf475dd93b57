// Stand-in for the MBridge SDK's rewarded video (not served here): load answers on the main
// looper; show runs shown, complete, closed with the view complete on a video loaded within the
// hour, and fails on any other.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.mbridge.msdk.MBridgeSDK;

public class MBRewardVideoHandler {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private final String mUnitId;
    private RewardVideoListener mListener;
    private static final long EXPIRY_MS = 3600_000L;
    private boolean mReady;
    private long mLoadedAt;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        mPlacementId = placementId;
        mUnitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        mHandler.post(() -> {
            String error = MBridgeSDK.loadError(mPlacementId, mUnitId);
            if (error != null) {
                mListener.onVideoLoadFail(error);
                return;
            }
            mListener.onLoadSuccess(mPlacementId, mUnitId);
            mReady = true;
            mLoadedAt = SystemClock.elapsedRealtime();
            mListener.onVideoLoadSuccess(mPlacementId, mUnitId);
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void show(String rewardId) {
        final boolean ready = mReady && SystemClock.elapsedRealtime() - mLoadedAt <= EXPIRY_MS;
        mReady = false;
        mHandler.post(() -> {
            if (!ready) {
                mListener.onShowFail("no video ready or expired");
                return;
            }
            mListener.onAdShow();
            mListener.onVideoComplete(mPlacementId, mUnitId);
            mListener.onEndcardShow(mPlacementId, mUnitId);
            // The reward name, amount and completeness are fixed here, while the MBridge SDK takes
            // the reward from the reward ID's settings and reports false for an incomplete view.
            mListener.onAdClose(true, "reward " + rewardId, 1f);
        });
    }
}
