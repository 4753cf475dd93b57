/*
 * Video version of BaseAd. It takes its retry limit from SDKMgr and counts the ad as available
 * only in LoadSuccess. Request, load and failure hooks add a platform-suffixed event to the plain
 * one from BaseAd. Subclasses call OnVideoShowSucc when playback starts and OnVideoWatchSucc when
 * it completes; each logs both event forms.
 */
package com.talretix.sdk.ads.base;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.config.SDKMgr;

public abstract class BaseVideo extends BaseAd {

    public BaseVideo(Activity activity) {
        super(activity, ADConstant.ADType.Video);
        AutoReload = true;
        MaxReloadCount = SDKMgr.VideoReloadCount;
        ReloadInterval = 30.0f;
    }

    /**
     * Loading, LoadFailed and None all send Show down the load path.
     */
    public boolean IsAvailable() {
        return mAdState == ADConstant.ADState.LoadSuccess;
    }

    @Override
    protected void RequestAd() {
        FirebaseEvent(ADConstant.VideoRequest);
    }

    @Override
    protected void OnAdLoadFailed(String info) {
        super.OnAdLoadFailed(info);
        FirebaseEvent(ADConstant.VideoLoadFailed);
    }

    @Override
    protected void OnAdLoadSuccess() {
        super.OnAdLoadSuccess();
        FirebaseEvent(ADConstant.VideoLoadSuccess);
    }

    protected void OnVideoShowSucc() {
        FirebaseEvent(ADConstant.VideoShowSuccess, false);
        FirebaseEvent(ADConstant.VideoShowSuccess);
    }

    /**
     * A separate event from show success, so a video that was started but not finished is counted
     * apart.
     */
    protected void OnVideoWatchSucc() {
        FirebaseEvent(ADConstant.VideoWatchSuccess, false);
        FirebaseEvent(ADConstant.VideoWatchSuccess);
    }

}
