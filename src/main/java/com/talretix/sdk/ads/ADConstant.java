/*
 * Holds shared ad-layer constants: the config endpoint, a strategy file name, the default banner
 * place ID, enums for ad type, load state and platform, and analytics event names. Static helpers
 * translate a platform between the enum, lowercase keys, short codes and the exact server
 * spellings.
 */
package com.talretix.sdk.ads;

public class ADConstant {

    public static final String REQUEST_URL = "https://ads.example/adServer/center/advertConfig/v2";

    public static final String LOCALSTRATEGY_FILE = "AD_Strategy";

    /**
     * Place ID used by the ADMgr banner overloads that take no place.
     */
    public static final String DEFAULT_BANNER_PLACEID = "DEFAULT_BANNER_PLACEID";

    public enum ADType
    {
        None,
        Banner,
        Video,
        Interstitial,
    }

    /**
     * AdMob classes set Loading after a request and report availability only at LoadSuccess;
     * AdMobBanner resets to None when its view is destroyed.
     */
    public enum ADState
    {
        None,
        Loading,
        LoadSuccess,
        LoadFailed,
    }

    public enum ADPlatform_Dis {
        AdMob("admob"),
        IronSource("is"),
        MTG("mtg");
        private final String value;
        ADPlatform_Dis(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    public enum ADPlatform
    {
        None,
        AdMob,
        IronSource,
        MTG,
    }

    static public String getPlatfromKey(ADPlatform platform)
    {
        switch (platform) {
            case IronSource:
                return "ironsource";
            case MTG:   
                return "mtg";
            case AdMob:
                return "admob";
            default:
                return "";
        }
    }

    /**
     * Matches exactly and case-sensitively, so "admob" yields None, not AdMob; a null argument
     * throws NullPointerException from the string switch.
     */
    static public ADPlatform ServerConvertToADPlatform(String platform) {
        switch (platform) {
            case "Admob":
                return ADPlatform.AdMob;
            case "MTG":
                return ADPlatform.MTG;
            case "IronSrouce":
                return ADPlatform.IronSource;
            default:
                return ADPlatform.None;
        }
    }

    /**
     * Gives the spellings ServerConvertToADPlatform accepts, so AdMob becomes "Admob" and converts
     * back to AdMob; None gives an empty string.
     */
    static public String ADPlatformConvertToServer(ADPlatform platform)
    {
        switch (platform) {
            case IronSource:
                return "IronSrouce";
            case MTG:
                return "MTG";
            case AdMob:
                return "Admob";
            default:
                return "";
        }
    }

    /**
     * Event names carry a type prefix: ad_b_ for banner, ad_v_ for video, ad_i_ for interstitial.
     */
    public static final String BannerRequest = "ad_b_req";
    public static final String BannerSuccess = "ad_b_load_suc";
    public static final String BannerFailed = "ad_b_load_fail";
    public static final String BannerShowSuccess = "ad_b_show_suc";
    public static final String BannerOnClick = "ad_b_click";

    public static final String VideoRequest = "ad_v_req";
    public static final String VideoLoadSuccess = "ad_v_load_suc";
    public static final String VideoLoadFailed = "ad_v_load_fail";
    public static final String VideoShowSuccess = "ad_v_show_suc";
    public static final String VideoWatchSuccess = "ad_v_watch_suc";


    public static final String InterstitialRequest = "ad_i_req";
    public static final String InterstitialLoadSuccess = "ad_i_load_suc";
    public static final String InterstitialLoadFailed = "ad_i_load_fail";
    public static final String InterstitialOpening = "ad_i_show_suc";
    public static final String InterstitialLeaveApp = "ad_i_click";
    public static final String InterstitialOnClose = "ad_i_close";

    /**
     * Lowercases the input and tests substrings in the order admob, ironsource, mtg, returning the
     * first match's code; "AdMobBanner" yields "admob", an unmatched name gives an empty string,
     * and a null argument throws.
     */
    static public String getADPlatformDis(String platform)
    {
        String platformName = platform.toLowerCase();
        if(platformName.contains("admob")) {
            return ADPlatform_Dis.AdMob.getValue();
        }
        if(platformName.contains("ironsource")) {
            return ADPlatform_Dis.IronSource.getValue();
        }
        if(platformName.contains("mtg")) {
            return ADPlatform_Dis.MTG.getValue();
        }
        return "";
    }
}
