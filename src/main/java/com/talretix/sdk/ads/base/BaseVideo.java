package com.talretix.sdk.ads.base;

import android.app.Activity;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.config.SDKMgr;

/**
 * Video slot: retries up to SDKMgr.VideoReloadCount times, 30 seconds apart; closing requests the
 * next video through the base class.
 */
public abstract class BaseVideo extends BaseAd {

    public BaseVideo(Activity activity) {
        super(activity, ADConstant.ADType.Video);
        AutoReload = true;
        MaxReloadCount = SDKMgr.VideoReloadCount;
        ReloadInterval = 30.0f;
    }

    public boolean IsAvailable() {
        return mAdState == ADConstant.ADState.LoadSuccess;
    }

    @Override
    protected void RequestAd() {
        FirebaseEvent("ad_v_req");
    }

    @Override
    protected void OnAdLoadFailed(String info) {
        super.OnAdLoadFailed(info);
        FirebaseEvent("ad_v_load_fail");
    }

    @Override
    protected void OnAdLoadSuccess() {
        super.OnAdLoadSuccess();
        FirebaseEvent("ad_v_load_suc");
    }

    protected void OnVideoShowSucc() {
        FirebaseEvent("ad_v_show_suc", false);
        FirebaseEvent("ad_v_show_suc");
    }

    /**
     * Completion is reported apart from show success, logged both plain and platform-suffixed.
     */
    protected void OnVideoWatchSucc() {
        FirebaseEvent("ad_v_watch_suc", false);
        FirebaseEvent("ad_v_watch_suc");
    }

}
