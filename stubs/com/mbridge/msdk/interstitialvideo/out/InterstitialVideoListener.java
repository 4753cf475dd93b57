// Stand-in for the MBridge SDK (not served here): interstitial video events.
package com.mbridge.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onLoadSuccess(String placementId, String unitId);
    void onVideoLoadSuccess(String placementId, String unitId);
    void onVideoLoadFail(String msg);
    void onAdShow();
    void onAdClose(boolean isCompleteView);
    void onShowFail(String msg);
    void onVideoAdClicked(String placementId, String unitId);
    void onVideoComplete(String placementId, String unitId);
    void onEndcardShow(String placementId, String unitId);
    void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus);
}
