package com.talretix.sdk.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talretix.sdk.ads.config.SDKBuilder;
import com.talretix.sdk.ads.config.SDKMgr;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;

/** Shared steps of the tests: the SDK's singletons start afresh, and the strategy request is awaited. */
public class TestSupport {
    public static final String URL_PROPERTY = "com.talretix.sdk.REQUEST_URL";

    public static void resetSingletons() throws Exception {
        ADMgr._Instance = null;
        Field firebase = FirebaseMgr.class.getDeclaredField("_Instance");
        firebase.setAccessible(true);
        firebase.set(null, null);
    }

    /** An address on this machine where nothing listens. */
    public static String closedUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/adServer/center/advertConfig/v2";
        }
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
        for (int i = 0; i < 500 && !SDKMgr.isRequested(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("strategy request answered", SDKMgr.isRequested());
    }
}
