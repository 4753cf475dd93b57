/*
 * Checks behaviour that belongs to one ad platform, and the retry and analytics steps all
 * platforms share, reading results from Robolectric's captured log. Analytics events are counted
 * from lines under FirebaseAnalytics.TAG, and IronSource calls from lines under IronSource.TAG.
 * Each test starts from fresh singletons and, through startAds, a cached strategy with the server
 * unreachable.
 */
package com.talretix.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talretix.sdk.ads.base.BannerLoadData;
import com.talretix.sdk.ads.config.SDKMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The jobs whose code is one platform's own, and the ones all platforms share: retry and analytics. */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = TestSupport.freshActivity();
    }

    @After
    public void tearDown() {
        System.clearProperty(TestSupport.URL_PROPERTY);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    private static long events(String name) {
        // The space after the name keeps "ad_i_load_fail" from also counting "ad_i_load_fail_is"
        // lines.
        return logs(FirebaseAnalytics.TAG).stream().filter(m -> m.startsWith("event " + name + " ")).count();
    }

    @Test
    public void ironSourceBannerIsRequestedAgainFortySecondsAfterItShows() throws Exception {
        FrameLayout frame = new FrameLayout(activity);
        TestSupport.startAds(activity, TestSupport.IRONSOURCE);
        ADMgr.I().LoadBanner(new BannerLoadData("inFrame", activity, frame));
        ADMgr.I().ShowBanner("inFrame");
        TestSupport.idle();
        View first = frame.getChildAt(0);
        assertTrue(first instanceof IronSourceBannerLayout);

        // 39 s after the show the same view is still in place; one more second, 40 s in all, swaps
        // it for a new visible banner while the frame keeps a single child.
        TestSupport.idleFor(39);
        assertEquals(first, frame.getChildAt(0));
        TestSupport.idleFor(1);
        assertEquals(1, frame.getChildCount());
        assertNotSame(first, frame.getChildAt(0));
        assertEquals(View.VISIBLE, frame.getChildAt(0).getVisibility());
    }

    @Test
    public void pauseAndResumeReachIronSource() throws Exception {
        TestSupport.startAds(activity, TestSupport.IRONSOURCE);
        SDKMgr.onPause(activity);
        SDKMgr.onResume(activity);
        List<String> messages = logs(IronSource.TAG);
        // The two lifecycle calls must be the last two IronSource log lines, in this order.
        assertTrue(messages.get(messages.size() - 2).startsWith("onPause"));
        assertTrue(messages.get(messages.size() - 1).startsWith("onResume"));
    }

    @Test
    public void failedLoadIsRetriedEveryThirtySecondsUpToTheReloadCount() throws Exception {
        FirebaseMgr.I().Init(activity);
        // No app key: every interstitial load fails.
        TestSupport.startAds(activity, "{\"platform\":\"IronSrouce\",\"appkey\":\"\",\"video\":\"\",\"insert\":\"DefaultInterstitial\",\"banner\":\"\"}");
        TestSupport.idle();
        assertEquals(1, events("ad_i_load_fail"));
        // That load failed when Init ran, 5 s ago.
        TestSupport.idleFor(24);
        assertEquals(1, events("ad_i_req"));
        TestSupport.idleFor(1);
        assertEquals(2, events("ad_i_req"));
        // Idling two retry periods past the limit shows the requests stop at the first try plus
        // InterstitialReloadCount retries; with a count of 3 that would be 4 requests and 4
        // failures.
        TestSupport.idleFor(30 * (SDKMgr.InterstitialReloadCount + 2));
        assertEquals(1 + SDKMgr.InterstitialReloadCount, events("ad_i_req"));
        assertEquals(1 + SDKMgr.InterstitialReloadCount, events("ad_i_load_fail_is"));
    }

    @Test
    public void adStepsAreLoggedPlainAndWithPlatformOnlyAfterFirebaseInit() throws Exception {
        TestSupport.startAds(activity, TestSupport.ADMOB);
        assertTrue(ADMgr.I().IsVideoAvailable());
        // Without FirebaseMgr.Init no analytics line is logged at all, even though the video
        // loaded.
        assertEquals(0, logs(FirebaseAnalytics.TAG).size());

        TestSupport.resetSingletons();
        FirebaseMgr.I().Init(activity);
        TestSupport.startAds(activity, TestSupport.ADMOB);
        assertEquals(1, events("ad_v_load_suc"));
        // Each step is logged twice: once plain and once with the platform's suffix appended.
        assertEquals(1, events("ad_v_load_suc_admob"));
    }
}
