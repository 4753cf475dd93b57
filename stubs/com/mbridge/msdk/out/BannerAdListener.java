// Stand-in for the MBridge SDK (not served here): banner events.
package com.mbridge.msdk.out;

public interface BannerAdListener {
    void onLoadFailed(String msg);
    void onLoadSuccessed();
    void onLogImpression();
    void onClick();
    void showFullScreen();
    void closeFullScreen();
    void onCloseBanner();
    void onLeaveApp();
}
