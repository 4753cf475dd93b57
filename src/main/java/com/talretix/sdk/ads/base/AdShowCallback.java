/*
 * A single-method callback, so a show can take a lambda or a method reference such as
 * results::add.
 */
package com.talretix.sdk.ads.base;

/**
 * Result of one video or interstitial show: true once the reward is earned or the ad closed as
 * watched.
 */
public interface AdShowCallback {
    void OnAdShowResult(boolean result);
}
