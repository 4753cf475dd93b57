/*
 * Plain settings holder whose debug flag and ad platform are copied into SDKMgr.setBuilder.
 */
package com.talretix.sdk.ads.config;

import com.talretix.sdk.ads.ADConstant;

public class SDKBuilder {
    public boolean DebugAd = false;
    public ADConstant.ADPlatform ADPlatform;
    public SDKBuilder() { }
}
