// Stand-in for the MBridge SDK (not served here): a banner size type, width and height.
package com.mbridge.msdk.out;

public class BannerSize {
    final int mType;
    final int mWidth;
    final int mHeight;

    public BannerSize(int type, int width, int height) {
        mType = type;
        mWidth = width;
        mHeight = height;
    }
}
