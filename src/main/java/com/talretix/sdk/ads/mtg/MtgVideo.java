/*
 * Adapts an MBridge rewarded video handler to BaseVideo. The handler is built from MtgConfig's
 * video IDs, its callbacks are mapped to the base hooks, and the first request is started at the
 * end of the constructor. A fully watched video reports a watch success before the close, which
 * separates a rewarded view from an unfinished one.
 */
package com.talretix.sdk.ads.mtg;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.base.BaseVideo;
import com.talretix.sdk.ads.config.SDKMgr;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;

import java.util.Map;

/**
 * MBridge 激励视频
 */
public class MtgVideo extends BaseVideo {

    private MBRewardVideoHandler mtgRewardVideoHandler;

    public MtgVideo(Activity activity) {
        super(activity);
        Map<String, String> param = SDKMgr.getConfig(MtgConfig.class).getVideoParam();
        mtgRewardVideoHandler = new MBRewardVideoHandler(mActivity, param.get(MtgConfig.VIDEO_PLACEMENTID), param.get(MtgConfig.VIDEO_UNITID));
        // onLoadSuccess, click, completion and end-card events are ignored; the loaded state comes
        // only from onVideoLoadSuccess.
        mtgRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onLoadSuccess(String placementId, String unitId) {

            }

            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                OnAdLoadSuccess();
            }

            @Override
            public void onVideoLoadFail(String msg) {
                OnAdLoadFailed(msg);
            }

            @Override
            public void onAdShow() {
                OnVideoShowSucc();
            }

            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                // The reward name and amount are not used; only the completion flag decides. With
                // isCompleteView true the order is OnVideoWatchSucc then OnBaseAdClosed; with
                // false only the close is reported.
                mAdResult = isCompleteView;
                if (mAdResult) {
                    OnVideoWatchSucc();
                }
                OnBaseAdClosed();
            }

            @Override
            public void onShowFail(String msg) {
                // A failed show closes without a watch success and without updating mAdResult.
                OnBaseAdClosed();
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {

            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {

            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {

            }
        });

        // Called last, so the listener is registered before any load starts.
        CheckRequestAd();
    }

    @Override
    public boolean IsAvailable() {
        // Ready only when the handler reports it and the load callback has set LoadSuccess.
        return mtgRewardVideoHandler != null
                && mtgRewardVideoHandler.isReady()
                && mAdState == ADConstant.ADState.LoadSuccess;
    }

    @Override
    protected void RequestAd() {
        mtgRewardVideoHandler.load();
    }

    @Override
    protected void ShowAd() {
        // Results of the show come back through onAdShow, onAdClose or onShowFail.
        mtgRewardVideoHandler.show("1");
    }

    @Override
    protected void HideAd() {

    }
}
