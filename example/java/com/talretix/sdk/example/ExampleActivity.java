/*
 * Builds a two-button screen, then starts the SDK in a fixed order: Firebase first, then a builder
 * with DebugAd on and the AdMob platform, then InitAd, then a banner load and show. Each button
 * asks ADMgr for a video or an interstitial and only logs the boolean the show reports. onResume
 * and onPause pass the lifecycle on to SDKMgr.
 */
package com.talretix.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.ADMgr;
import com.talretix.sdk.ads.FirebaseMgr;
import com.talretix.sdk.ads.config.SDKBuilder;
import com.talretix.sdk.ads.config.SDKMgr;

/**
 * The app side of the SDK: starts it, shows a banner and offers a video and an interstitial.
 */
public class ExampleActivity extends Activity {
    private static final String TAG = "ExampleActivity";

    /**
     * Package-private so ExampleRun, in the same package, can click them directly.
     */
    Button mWatchVideo;
    Button mShowInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mWatchVideo = new Button(this);
        mWatchVideo.setText("Watch video");
        mWatchVideo.setOnClickListener(v -> ADMgr.I().WatchVideo(result -> Log.i(TAG, "video result " + result)));
        mShowInterstitial = new Button(this);
        mShowInterstitial.setText("Show interstitial");
        mShowInterstitial.setOnClickListener(v -> ADMgr.I().ShowInterstitial(result -> Log.i(TAG, "interstitial closed, result " + result)));
        layout.addView(mWatchVideo);
        layout.addView(mShowInterstitial);
        setContentView(layout);

        // Firebase comes before the ads so their load and show steps are also logged as analytics
        // events; PlatformJobsTest finds none without it.
        FirebaseMgr.I().Init(this);
        SDKBuilder builder = new SDKBuilder();
        builder.DebugAd = true;
        builder.ADPlatform = ADConstant.ADPlatform.AdMob;
        SDKMgr.setBuilder(this, builder);
        ADMgr.I().InitAd(this);
        ADMgr.I().LoadBanner();
        ADMgr.I().ShowBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKMgr.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKMgr.onPause(this);
    }
}
