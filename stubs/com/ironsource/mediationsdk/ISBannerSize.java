// Stand-in for IronSource mediation (not served here): banner sizes in dp (-1 is full width).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);
    public static final ISBannerSize LARGE = new ISBannerSize(320, 90);
    public static final ISBannerSize RECTANGLE = new ISBannerSize(300, 250);
    public static final ISBannerSize SMART = new ISBannerSize(-1, 50);

    final int mWidth;
    final int mHeight;

    public ISBannerSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
