/*
 * Drives the example app end to end under Robolectric. A local AdConfigServer answers the strategy
 * request, and the activity is created and resumed. Once the strategy arrives, the banner, video
 * and interstitial states are logged and both buttons are clicked, with all Log output copied to
 * standard out.
 */
package com.talretix.sdk.example;

import android.util.Log;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.talretix.sdk.ads.ADMgr;
import com.talretix.sdk.ads.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;

/**
 * Runs the example app under Robolectric against the stand-in ad-config server and prints the log:
 * mvn -B -q test -Dtest=ExampleRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        HttpServer server = adserver.AdConfigServer.start(0, Paths.get("stubs/strategies"));
        // Points the SDK's request at the free port the server took, before the activity calls
        // SDKMgr.setBuilder.
        System.setProperty(TestSupport.URL_PROPERTY, TestSupport.urlAt(server.getAddress().getPort()));
        try {
            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            TestSupport.awaitRequested();
            // ADMgr polls for the strategy every 5 s.
            TestSupport.idleFor(5);
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The content view already holds the button layout, so a second child means the banner
            // was added.
            Log.i("ExampleRun", "banner shown " + (content.getChildCount() > 1) + ", video ready " + ADMgr.I().IsVideoAvailable()
                    + ", interstitial ready " + ADMgr.I().IsInterstitialAvailable());
            activity.mWatchVideo.performClick();
            TestSupport.idle();
            activity.mShowInterstitial.performClick();
            TestSupport.idle();
        } finally {
            server.stop(0);
        }
    }
}
