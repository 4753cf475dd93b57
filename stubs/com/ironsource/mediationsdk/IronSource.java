// Stand-in for IronSource mediation (not served here). Answers on the main looper: init with an
// app key makes a rewarded video available, loads fail while the app key is empty, a show runs
// opened, (rewarded), closed on an ad loaded within the hour and fails on any other, and a closed or
// failed video is followed by the next one. onPause and onResume are written to the log.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public static final String TAG = "IronSource";
    private static String sAppKey = "";
    private static boolean sConsent;
    private static InterstitialListener sInterstitialListener;
    private static RewardedVideoListener sRewardedVideoListener;
    private static boolean sInterstitialReady;
    private static boolean sVideoAvailable;
    private static final long EXPIRY_MS = 3600_000L;
    private static long sInterstitialLoadedAt;
    private static long sVideoLoadedAt;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static boolean hasAppKey() {
        return sAppKey != null && !sAppKey.isEmpty();
    }

    public static void setConsent(boolean consent) {
        // Consent is only echoed in the init log, whereas IronSource passes it on to its mediated
        // networks.
        sConsent = consent;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    /**
     * IronSource initializes its ad networks with this activity, but here the activity is unused
     * and only the app key decides later loads.
     */
    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init appKey=" + appKey + " consent=" + sConsent);
        sAppKey = appKey;
        sInterstitialReady = false;
        sVideoAvailable = false;
        setVideoAvailable(hasAppKey());
    }

    private static void setVideoAvailable(boolean available) {
        post(() -> {
            sVideoAvailable = available;
            sVideoLoadedAt = SystemClock.elapsedRealtime();
            if (sRewardedVideoListener != null)
                sRewardedVideoListener.onRewardedVideoAvailabilityChanged(available);
        });
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        loadBanner(banner, "DefaultBanner");
    }

    /**
     * The placement name is ignored here, whereas IronSource loads the banner for that placement.
     */
    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        post(() -> {
            if (banner.mDestroyed || banner.mListener == null)
                return;
            if (hasAppKey())
                banner.mListener.onBannerAdLoaded();
            else
                banner.mListener.onBannerAdLoadFailed(new IronSourceError(508, "init has no app key"));
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.mDestroyed = true;
    }

    public static void loadInterstitial() {
        post(() -> {
            sInterstitialReady = hasAppKey();
            sInterstitialLoadedAt = SystemClock.elapsedRealtime();
            if (sInterstitialListener == null)
                return;
            if (sInterstitialReady)
                sInterstitialListener.onInterstitialAdReady();
            else
                sInterstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "init has no app key"));
        });
    }

    public static void showInterstitial() {
        showInterstitial("DefaultInterstitial");
    }

    /**
     * The placement name is ignored here, whereas IronSource applies that placement's capping and
     * pacing.
     */
    public static void showInterstitial(String placementName) {
        final boolean ready = sInterstitialReady && SystemClock.elapsedRealtime() - sInterstitialLoadedAt <= EXPIRY_MS;
        sInterstitialReady = false;
        post(() -> {
            if (!ready) {
                sInterstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "no interstitial ready or expired"));
                return;
            }
            sInterstitialListener.onInterstitialAdOpened();
            sInterstitialListener.onInterstitialAdShowSucceeded();
            sInterstitialListener.onInterstitialAdClosed();
        });
    }

    public static void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static void showRewardedVideo(String placementName) {
        final boolean available = sVideoAvailable && SystemClock.elapsedRealtime() - sVideoLoadedAt <= EXPIRY_MS;
        sVideoAvailable = false;
        post(() -> {
            if (!available) {
                sRewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "no video available or expired"));
                setVideoAvailable(hasAppKey());
                return;
            }
            sRewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
            sRewardedVideoListener.onRewardedVideoAdOpened();
            sRewardedVideoListener.onRewardedVideoAdStarted();
            sRewardedVideoListener.onRewardedVideoAdEnded();
            // This placement carries only its name, whereas the IronSource Placement also reports
            // the reward name and amount.
            sRewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
            sRewardedVideoListener.onRewardedVideoAdClosed();
            setVideoAvailable(true);
        });
    }
}
