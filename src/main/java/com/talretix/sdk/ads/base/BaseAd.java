/*
 * Shared load and show state machine for banner, interstitial and video ads. Subclasses supply
 * IsAvailable, RequestAd, ShowAd and HideAd, and report outcomes by calling OnAdLoadSuccess,
 * OnAdLoadFailed and OnBaseAdClosed. The base moves mAdState through None, Loading, LoadSuccess
 * and LoadFailed, and logs analytics events. It queues delayed retries on mRetryHandler, whose
 * messages come back into CheckRequestAd. Show either displays a loaded ad or starts a load; a
 * banner waiting on that load is shown as soon as it succeeds.
 */
package com.talretix.sdk.ads.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.FirebaseMgr;
import com.talretix.sdk.utils.SDKLogger;

public abstract class BaseAd {

    protected Activity mActivity;

    private ADConstant.ADType AdType;

    protected boolean WaitShow;

    protected boolean mAdResult;

    protected ADConstant.ADState mAdState;

    protected AdShowCallback _callBack = null;

    protected Handler mRetryHandler;

    protected boolean AutoReload = false;

    protected float ReloadInterval = 30.0f;

    protected int MaxReloadCount = 5;

    private int CurReloadCount = 0;

    private boolean _needRetry = false;

    public BaseAd(Activity activity, ADConstant.ADType type) {
        mActivity = activity;
        AdType = type;
        mAdState = ADConstant.ADState.None;
        WaitShow = false;
        mAdResult = false;
        // Created without a Looper, so messages run on the thread that built the ad. Any message
        // re-enters CheckRequestAd, so a retry passes through the same PreloadAd gate as a fresh
        // request.
        mRetryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                CheckRequestAd();
            }
        };
        SDKLogger.log("BaseAd init=" + type);
    }

    public abstract boolean IsAvailable();

    protected abstract void RequestAd();

    protected abstract void ShowAd();

    protected abstract void HideAd();

    /**
     * Logs the plain request event and calls RequestAd only when PreloadAd allows a new load.
     * Repeated calls while loading, or after a success, do nothing.
     */
    public void CheckRequestAd() {
        if( !PreloadAd() ) {
            return;
        }
        switch( AdType ) {
            case Banner:
                FirebaseEvent(ADConstant.BannerRequest, false);
                break;
            case Interstitial:
                FirebaseEvent(ADConstant.InterstitialRequest, false);
                break;
            case Video:
                FirebaseEvent(ADConstant.VideoRequest, false);
                break;
            default:
                break;
        }
        RequestAd();
    }

    /**
     * A guard that changes state as it checks. It returns false while Loading, and also when an ad
     * is already available (marking it LoadSuccess). Otherwise it sets Loading and returns true,
     * so later checks refuse until a success or failure callback moves the state on.
     */
    protected boolean PreloadAd() {
        if( mAdState == ADConstant.ADState.Loading ) {
            return false;
        }
        if( IsAvailable() ) {
            mAdState = ADConstant.ADState.LoadSuccess;
            return false;
        }
        mAdState = ADConstant.ADState.Loading;
        return true;
    }

    public void Show() {
        Show(null);
    }

    public void Show(AdShowCallback callBack) {
        // mAdResult is cleared on every show, so a callback reports false unless something sets it
        // during this show.
        mAdResult = false;
        _callBack = callBack;
        switch (AdType) {
            case Banner:
                // A banner stays pending, so a later successful load shows it through
                // OnAdLoadSuccess. Video and interstitial do not wait.
                WaitShow = true;
                break;
            case Video:
            case Interstitial:
                WaitShow = false;
                break;
            default:
                break;
        }
        if( IsAvailable() ) {
            ShowAd();
        } else {
            // When a non-waiting ad is unavailable, the callback gets false at once and is cleared
            // so it cannot fire again. A banner keeps its callback for the show after the load.
            if( !WaitShow && _callBack!=null ) {
                SDKLogger.log("_callBack");
                _callBack.OnAdShowResult(mAdResult);
                _callBack = null;
            }
            CheckRequestAd();
        }
    }

    public void Hide() {
        HideAd();
        // Drops queued retries so a hidden ad stops reloading; a request already sent is not
        // cancelled here.
        mRetryHandler.removeMessages(0);
    }

    protected void OnAdLoadSuccess() {
        mAdState = ADConstant.ADState.LoadSuccess;
        SDKLogger.toast(mActivity, AdType+" LoadSucc");
        switch (AdType) {
            case Banner:
                SDKLogger.log("Banner LoadSucc " + WaitShow);
                FirebaseEvent(ADConstant.BannerSuccess, false);
                if( WaitShow ) {
                    // Passes the stored callback back in, because Show overwrites _callBack with
                    // its argument.
                    Show(_callBack);
                }
                break;
            case Interstitial:
                SDKLogger.log("Interstitial LoadSucc " + WaitShow);
                FirebaseEvent(ADConstant.InterstitialLoadSuccess, false);
                if( WaitShow ) {
                    Show(_callBack);
                }
                break;
            case Video:
                SDKLogger.log("Video LoadSucc " + WaitShow);
                FirebaseEvent(ADConstant.VideoLoadSuccess, false);
                break;
            default:
                break;
        }
        // Resetting here means a later run of failures again gets the full MaxReloadCount retries.
        CurReloadCount = 0;
        _needRetry = false;
    }

    protected void OnAdLoadFailed(String info) {
        mAdState = ADConstant.ADState.LoadFailed;
        switch (AdType) {
            case Banner:
                SDKLogger.log("Banner LoadFailed " + info);
                FirebaseEvent(ADConstant.BannerFailed, false);
                break;
            case Interstitial:
                SDKLogger.log("Interstitial LoadFailed " + info);
                FirebaseEvent(ADConstant.InterstitialLoadFailed, false);
                break;
            case Video:
                SDKLogger.log("Video LoadFailed " + info);
                FirebaseEvent(ADConstant.VideoLoadFailed, false);
                break;
            default:
                break;
        }
        // retry after a delay, up to MaxReloadCount times
        if( CurReloadCount < MaxReloadCount ) {
            // The counter falls back to 0 only on success. With MaxReloadCount 5, five failures in
            // a row queue five retries and the sixth queues none.
            CurReloadCount += 1;
            // Seconds to milliseconds: the default 30.0f gives a 30000 ms delay.
            mRetryHandler.sendEmptyMessageDelayed(0, (long) (ReloadInterval*1000));
        }
    }

    protected void OnBaseAdClosed() {
        WaitShow = false;
        // Back to None so that PreloadAd lets the next load through.
        mAdState = ADConstant.ADState.None;
        if( _callBack != null ) {
            // The callback receives mAdResult once and is then dropped. Interstitial and video
            // then request their next ad; a banner does not.
            _callBack.OnAdShowResult(mAdResult);
        }
        _callBack = null;
        switch( AdType ) {
            case Banner:
                SDKLogger.log("Banner Closed "+mAdResult);
                break;
            case Interstitial:
                SDKLogger.log("Interstitial Closed "+mAdResult);
                FirebaseEvent(ADConstant.InterstitialOnClose, false);
                CheckRequestAd();
                break;
            case Video:
                SDKLogger.log("Video Closed "+mAdResult);
                CheckRequestAd();
                break;
            default:
                break;
        }
    }

    protected void FirebaseEvent(String eventName) {
        FirebaseEvent(eventName, true);
    }

    /**
     * With withplatform, the event name gets "_" plus a platform label looked up from the concrete
     * subclass's simple name. Without it, the name is logged as is. The one-argument overload
     * passes true.
     */
    protected void FirebaseEvent(String eventName, boolean withplatform) {
        String platform = ADConstant.getADPlatformDis(getClass().getSimpleName());
        if( withplatform ) {
            FirebaseMgr.I().LogEvent(eventName+"_"+platform);
        }  else {
            FirebaseMgr.I().LogEvent(eventName);
        }
    }

}
