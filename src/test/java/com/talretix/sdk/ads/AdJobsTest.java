/*
 * Runs the same four ad scenarios once for each strategy entry in TestSupport, so AdMob,
 * IronSource and MTG are driven only through ADMgr's public calls. Each test starts from fresh
 * singletons and a new activity, and startAds brings the ads up from the cache with the server
 * unreachable. Time moves only on the paused main looper, so callbacks and reloads happen only
 * when a test idles.
 */
package com.talretix.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talretix.sdk.ads.base.BannerLoadData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Banner, video and interstitial through ADMgr as an app calls it, on each platform. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdJobsTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> platforms() {
        return Arrays.asList(new Object[][]{
                {"AdMob", TestSupport.ADMOB}, {"IronSource", TestSupport.IRONSOURCE}, {"MTG", TestSupport.MTG}});
    }

    private final String entry;
    private Activity activity;
    private final List<Boolean> results = new ArrayList<>();

    /**
     * The name only labels the run through {0}; only the entry is kept.
     */
    public AdJobsTest(String name, String entry) {
        this.entry = entry;
    }

    @Before
    public void setUp() throws Exception {
        activity = TestSupport.freshActivity();
    }

    @After
    public void tearDown() {
        // startAds sets the request address; clearing it keeps a closed port from carrying into
        // the next test.
        System.clearProperty(TestSupport.URL_PROPERTY);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void bannersLoadedBeforeInitShowOnContentAndInLayout() throws Exception {
        FrameLayout frame = new FrameLayout(activity);
        // These calls run after InitAd but before its Init, so both banners are asked for before
        // any ad platform is set up.
        TestSupport.startAds(activity, entry, () -> {
            ADMgr.I().LoadBanner();
            ADMgr.I().ShowBanner();
            ADMgr.I().LoadBanner(new BannerLoadData("inFrame", activity, frame));
            ADMgr.I().ShowBanner("inFrame");
        });
        TestSupport.idle();
        assertTrue(ADMgr.I().IsBannerAvailable());
        // The bottom banner is added last to the activity's content view, so it is the last child.
        View banner = content().getChildAt(content().getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, frame.getChildCount());

        ADMgr.I().HideBanner();
        ADMgr.I().HideBanner("inFrame");
        assertNull(banner.getParent());
        assertEquals(0, frame.getChildCount());
        assertFalse(ADMgr.I().IsBannerAvailable());
    }

    @Test
    public void videoRewardsAfterWatchingAndFailsBeforeInit() throws Exception {
        // Before InitAd the video fails at once: the false is there without any idling.
        ADMgr.I().WatchVideo(results::add);
        assertEquals(Arrays.asList(false), results);

        TestSupport.startAds(activity, entry);
        assertTrue(ADMgr.I().IsVideoAvailable());
        ADMgr.I().WatchVideo(results::add);
        TestSupport.idle();
        assertEquals(Arrays.asList(false, true), results);
        assertTrue("the next video loads", ADMgr.I().IsVideoAvailable());
    }

    @Test
    public void interstitialCallsBackWhenClosedAndTheNextLoads() throws Exception {
        TestSupport.startAds(activity, entry);
        assertTrue(ADMgr.I().IsInterstitialAvailable());
        ADMgr.I().ShowInterstitial(results::add);
        // The result is not given synchronously; it arrives only after the looper is idled.
        assertTrue(results.isEmpty());
        TestSupport.idle();
        assertEquals(1, results.size());
        assertTrue("the next interstitial loads", ADMgr.I().IsInterstitialAvailable());
    }

    @Test
    public void adsShownAnHourAfterLoadingReportFalseAndTheNextLoads() throws Exception {
        TestSupport.startAds(activity, entry);
        // 3601 s is one second past an hour after loading, so both shows report false and each
        // type starts a new load.
        TestSupport.idleFor(3601);
        ADMgr.I().WatchVideo(results::add);
        ADMgr.I().ShowInterstitial(results::add);
        TestSupport.idle();
        assertEquals(Arrays.asList(false, false), results);
        assertTrue("the next video loads", ADMgr.I().IsVideoAvailable());
        assertTrue("the next interstitial loads", ADMgr.I().IsInterstitialAvailable());
    }
}
