/*
 * Adapts an MBridge interstitial video handler to BaseInterstitial. The constructor builds the
 * handler from MtgConfig's interstitial placement and unit IDs, maps its callbacks onto the
 * base-class hooks and starts the first request. RequestAd and ShowAd then delegate to the
 * handler. Availability needs both the handler's own ready flag and the load-success state that
 * the callbacks set.
 */
package com.talretix.sdk.ads.mtg;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.base.BaseInterstitial;
import com.talretix.sdk.ads.config.SDKMgr;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

import java.util.Map;

/**
 * MBridge 插屏
 */
public class MtgInsertVideo extends BaseInterstitial {

    private MBInterstitialVideoHandler mtgInterstitialVideoHandler;

    public MtgInsertVideo(Activity activity) {
        super(activity);
        Map<String, String> param = SDKMgr.getConfig(MtgConfig.class).getInsertVideoParam();
        mtgInterstitialVideoHandler = new MBInterstitialVideoHandler(mActivity, param.get(MtgConfig.INSERTVIDEO_PLACEMENTID), param.get(MtgConfig.INSERTVIDEO_UNITID));
        // onLoadSuccess is ignored; the ad counts as loaded only once onVideoLoadSuccess fires.
        mtgInterstitialVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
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
                OnInterstitialShowSucc();
            }

            @Override
            public void onAdClose(boolean isCompleteView) {
                // Stored before OnBaseAdClosed so the close handling can see whether the video was
                // fully viewed.
                mAdResult = isCompleteView;
                OnBaseAdClosed();
            }

            @Override
            public void onShowFail(String msg) {
                // A failed show is reported as a close, and mAdResult keeps its previous value.
                OnBaseAdClosed();
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                OnInterstitalClicked();
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {

            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {

            }

            @Override
            public void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus) {

            }
        });
        // Runs after the listener is set, so any load it starts reports back through it.
        CheckRequestAd();
    }

    @Override
    public boolean IsAvailable() {
        return mtgInterstitialVideoHandler != null
                && mtgInterstitialVideoHandler.isReady()
                && mAdState == ADConstant.ADState.LoadSuccess;
    }

    @Override
    protected void RequestAd() {
        mtgInterstitialVideoHandler.load();
    }

    @Override
    protected void ShowAd() {
        mtgInterstitialVideoHandler.show();
    }

    @Override
    protected void HideAd() {

    }
}
