/*
 * Checks how SDKMgr chooses its strategy: a server answer with entries wins and is cached; a
 * failed request or a non-zero code falls back to the cache; and only with neither does the
 * builder's platform give a default from meta-data. A code-0 answer with an empty strategy leaves
 * no config at all. The tests also check that each setBuilder replaces the configs, that init
 * takes each ad type from the first entry offering it, and that bad entries are skipped.
 */
package com.talretix.sdk.ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.ads.TestSupport;
import com.talretix.sdk.ads.admob.AdMobConfig;
import com.talretix.sdk.ads.admob.AdMobVideo;
import com.talretix.sdk.ads.base.BaseConfig;
import com.talretix.sdk.ads.ironsource.IronsourceInterstitial;
import com.talretix.sdk.ads.ironsource.IronsourceConfig;
import com.talretix.sdk.ads.mtg.MtgConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SDKMgrTest {
    /**
     * An IronSource entry with a video and a banner but an empty insert, so only the interstitial
     * is unavailable.
     */
    private static final String CACHED = "[{\"platform\":\"IronSrouce\",\"appkey\":\"k\",\"video\":\"v\",\"insert\":\"\",\"banner\":\"b\"}]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Tests that never call serve keep this closed address, so their requests fail and fall
        // back.
        System.setProperty(TestSupport.URL_PROPERTY, TestSupport.closedUrl());
        activity = TestSupport.freshActivity();
    }

    @After
    public void tearDown() {
        System.clearProperty(TestSupport.URL_PROPERTY);
        if (server != null)
            server.stop(0);
    }

    /** Serves the example app's strategy (appId 10001) from the given text, or from stubs/strategies. */
    private void serve(String strategy) throws IOException {
        Path strategies = Paths.get("stubs/strategies");
        if (strategy != null) {
            // A given strategy goes to a temporary folder as 10001.json, and calling serve again
            // overwrites it.
            strategies = folder.getRoot().toPath();
            Files.write(strategies.resolve("10001.json"), strategy.getBytes("UTF-8"));
        }
        server = adserver.AdConfigServer.start(0, strategies);
        System.setProperty(TestSupport.URL_PROPERTY, TestSupport.urlAt(server.getAddress().getPort()));
    }

    @Test
    public void serverStrategyBuildsConfigsInOrderAndIsCached() throws Exception {
        serve(null);
        // The builder asks for MTG, yet all three configs exist because the server's strategy
        // supplies them.
        TestSupport.setBuilder(activity, ADConstant.ADPlatform.MTG, true);
        assertNotNull(SDKMgr.getConfig(AdMobConfig.class));
        assertNotNull(SDKMgr.getConfig(IronsourceConfig.class));
        assertNotNull(SDKMgr.getConfig(MtgConfig.class));
        // AdMob comes first in the file, so it supplies the video and the interstitial.
        BaseConfig.InitReseult ads = SDKMgr.init();
        assertTrue(ads.getVideo() instanceof AdMobVideo);

        server.stop(0);
        server = null;
        // IronSource offers only the interstitial and AdMob offers both. So the interstitial comes
        // from IronSource, first in the list, and the video from AdMob, the only entry with one.
        serve("[{\"platform\":\"IronSrouce\",\"appkey\":\"k\",\"video\":\"\",\"insert\":\"i\",\"banner\":\"\"},"
                + "{\"platform\":\"Admob\",\"banner\":\"\",\"video\":\"v\",\"insert\":\"i\"}]");
        TestSupport.setBuilder(activity, ADConstant.ADPlatform.MTG, true);
        ads = SDKMgr.init();
        assertTrue(ads.getInterstitial() instanceof IronsourceInterstitial);
        assertTrue(ads.getVideo() instanceof AdMobVideo);

        // The server goes away: the last strategy it sent is used.
        System.setProperty(TestSupport.URL_PROPERTY, TestSupport.closedUrl());
        TestSupport.setBuilder(activity, ADConstant.ADPlatform.MTG, true);
        // The cache now holds the second answer, so IronSource and AdMob come back, while MTG,
        // which is absent from it, does not.
        assertNotNull(SDKMgr.getConfig(IronsourceConfig.class));
        assertNotNull(SDKMgr.getConfig(AdMobConfig.class));
        assertNull(SDKMgr.getConfig(MtgConfig.class));
    }

    @Test
    public void serverAnswersThatBuildNoConfigFallBackOrKeepTheCache() throws Exception {
        SDKFileMgr fileMgr = new SDKFileMgr(activity);
        fileMgr.saveLocalStrategy(CACHED);
        // An unknown app gets a non-zero code: the cache is used.
        server = adserver.AdConfigServer.start(0, folder.getRoot().toPath());
        System.setProperty(TestSupport.URL_PROPERTY, TestSupport.urlAt(server.getAddress().getPort()));
        TestSupport.setBuilder(activity, ADConstant.ADPlatform.AdMob, true);
        assertNotNull(SDKMgr.getConfig(IronsourceConfig.class));
        assertNull(SDKMgr.getConfig(AdMobConfig.class));

        // Code 0 with an empty strategy: no config, and the cache stays as it was.
        Files.write(folder.getRoot().toPath().resolve("10001.json"), "[]".getBytes("UTF-8"));
        TestSupport.setBuilder(activity, ADConstant.ADPlatform.AdMob, true);
        assertNull(SDKMgr.getConfig(IronsourceConfig.class));
        assertNull(SDKMgr.getConfig(AdMobConfig.class));
        assertNull(SDKMgr.init());
        assertEquals(CACHED, fileMgr.getLocalStrategy());
    }

    @Test
    public void unknownPlatformsAndBadEntriesAreSkipped() throws Exception {
        // Skipped in turn: an unknown platform, a string instead of an object, and a lower-case
        // "admob" that does not match "Admob". The MTG entry with only banner IDs is kept.
        serve("[{\"platform\":\"Unity\",\"banner\":\"b\"}, \"not an object\", {\"platform\":\"admob\",\"banner\":\"b\"},"
                + "{\"platform\":\"MTG\",\"appid\":\"1\",\"appkey\":\"k\",\"banner_placement\":\"p\",\"banner_unit\":\"u\"}]");
        TestSupport.setBuilder(activity, ADConstant.ADPlatform.AdMob, true);
        // Null even though the builder asks for AdMob: a server strategy with usable entries
        // replaces the builder default.
        assertNull(SDKMgr.getConfig(AdMobConfig.class));
        MtgConfig mtg = SDKMgr.getConfig(MtgConfig.class);
        assertTrue(mtg.availableADType(ADConstant.ADType.Banner));
        assertFalse(mtg.availableADType(ADConstant.ADType.Video));
    }

    @Test
    public void withoutServerOrCacheTheDefaultStrategyComesFromMetaData() throws Exception {
        // Nothing is cached and the setUp address is closed, so the AdMob default applies,
        // offering all three types.
        TestSupport.setBuilder(activity, ADConstant.ADPlatform.AdMob, true);
        AdMobConfig admob = SDKMgr.getConfig(AdMobConfig.class);
        assertNotNull(admob);
        assertNull(SDKMgr.getConfig(IronsourceConfig.class));
        assertTrue(admob.availableADType(ADConstant.ADType.Banner));
        assertTrue(admob.availableADType(ADConstant.ADType.Video));
        assertTrue(admob.availableADType(ADConstant.ADType.Interstitial));

        // Out of debug, MTG's IDs are read from meta-data, where aapt keeps digits as numbers.
        TestSupport.setBuilder(activity, ADConstant.ADPlatform.MTG, false);
        MtgConfig mtg = SDKMgr.getConfig(MtgConfig.class);
        // The second setBuilder drops the AdMob config the first one built.
        assertNull(SDKMgr.getConfig(AdMobConfig.class));
        // The IDs are compared as text, because readMetaDataFromApplication gives a stored number
        // back as its digits.
        assertEquals("300001", mtg.getBannerParam().get(MtgConfig.BANNER_PLACEMENTID));
        assertEquals("400002", mtg.getVideoParam().get(MtgConfig.VIDEO_UNITID));
        assertTrue(mtg.availableADType(ADConstant.ADType.Interstitial));
    }

    @Test
    public void withoutServerTheCachedStrategyWins() throws Exception {
        new SDKFileMgr(activity).saveLocalStrategy(CACHED);
        TestSupport.setBuilder(activity, ADConstant.ADPlatform.AdMob, true);
        // The cached IronSource entry overrides the builder's AdMob.
        assertNull(SDKMgr.getConfig(AdMobConfig.class));
        IronsourceConfig ironsource = SDKMgr.getConfig(IronsourceConfig.class);
        assertTrue(ironsource.availableADType(ADConstant.ADType.Video));
        assertFalse(ironsource.availableADType(ADConstant.ADType.Interstitial));
    }
}
