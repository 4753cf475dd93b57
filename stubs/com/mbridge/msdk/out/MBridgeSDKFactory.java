// Stand-in for the MBridge SDK (not served here): hands out the one SDK object.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public class MBridgeSDKFactory {
    private static final MBridgeSDK sSDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return sSDK;
    }
}
