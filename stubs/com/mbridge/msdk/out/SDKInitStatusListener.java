// Stand-in for the MBridge SDK (not served here): the init result.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();
    void onInitFail();
}
