/*
 * Gives every test the same start: fresh SDK singletons, a resumed activity, a strategy entry
 * cached on disk, and a request address where nothing listens, so SDKMgr falls back to that cache.
 * Background answers come in only through the paused main looper, so awaitRequested sleeps and
 * idles until SDKMgr reports the request done. idleFor moves virtual time past the SDK's timers.
 */
package com.talretix.sdk.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talretix.sdk.ads.config.SDKBuilder;
import com.talretix.sdk.ads.config.SDKFileMgr;
import com.talretix.sdk.ads.config.SDKMgr;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;

/** Shared steps of the tests: the SDK's singletons start afresh, and the strategy request is awaited. */
public class TestSupport {
    public static final String URL_PROPERTY = "com.talretix.sdk.REQUEST_URL";
    public static final String ADMOB = "{\"platform\":\"Admob\",\"banner\":\"b\",\"video\":\"v\",\"insert\":\"i\"}";
    public static final String IRONSOURCE = "{\"platform\":\"IronSrouce\",\"appkey\":\"k\",\"banner\":\"DefaultBanner\",\"video\":\"DefaultRewardedVideo\",\"insert\":\"DefaultInterstitial\"}";
    public static final String MTG = "{\"platform\":\"MTG\",\"appid\":\"1\",\"appkey\":\"k\",\"banner_placement\":\"p\",\"banner_unit\":\"u\","
            + "\"video_placement\":\"p\",\"video_unit\":\"u\",\"insert_placement\":\"p\",\"insert_unit\":\"u\"}";

    public static void resetSingletons() throws Exception {
        // ADMgr's field can be reached from this package and is set directly; FirebaseMgr's is
        // private and needs reflection.
        ADMgr._Instance = null;
        Field firebase = FirebaseMgr.class.getDeclaredField("_Instance");
        firebase.setAccessible(true);
        firebase.set(null, null);
    }

    /** The SDK's singletons start afresh, and a new activity is created and resumed. */
    public static Activity freshActivity() throws Exception {
        resetSingletons();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** An address on this machine where nothing listens. */
    public static String closedUrl() throws IOException {
        // Port 0 takes a free port, and the socket closes on leaving the block, so a request there
        // is refused at once.
        try (ServerSocket socket = new ServerSocket(0)) {
            return urlAt(socket.getLocalPort());
        }
    }

    /** The strategy request's address on this machine at the given port. */
    public static String urlAt(int port) {
        return "http://127.0.0.1:" + port + adserver.AdConfigServer.PATH;
    }

    public static void startAds(Activity activity, String entry) throws Exception {
        startAds(activity, entry, () -> { });
    }

    /**
     * The server is down and the strategy entry is cached, so setBuilder runs on it. beforeInit
     * runs after InitAd is called and before its Init has run.
     */
    public static void startAds(Activity activity, String entry, Runnable beforeInit) throws Exception {
        // The single entry is wrapped as a one-element array, the same form as the strategies the
        // server sends.
        new SDKFileMgr(activity).saveLocalStrategy("[" + entry + "]");
        System.setProperty(URL_PROPERTY, closedUrl());
        // Platform None and debug on; the cached entry decides which platform runs.
        setBuilder(activity, ADConstant.ADPlatform.None, true);
        ADMgr.I().InitAd(activity);
        beforeInit.run();
        // Five seconds covers ADMgr's strategy poll, so Init has run by the time this returns.
        idleFor(5);
    }

    public static void idleFor(int seconds) {
        // Advances the main looper's clock and runs, in time order, every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs setBuilder as an app does and waits for the background request to come back. */
    public static void setBuilder(Activity activity, ADConstant.ADPlatform platform, boolean debug) throws InterruptedException {
        SDKBuilder builder = new SDKBuilder();
        builder.DebugAd = debug;
        builder.ADPlatform = platform;
        SDKMgr.setBuilder(activity, builder);
        awaitRequested();
    }

    /** Waits for the background strategy request and idles its answer in. */
    public static void awaitRequested() throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s in all; each round idles so the answer posted to
        // the main looper can run.
        for (int i = 0; i < 500 && !SDKMgr.isRequested(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("strategy request answered", SDKMgr.isRequested());
    }
}
