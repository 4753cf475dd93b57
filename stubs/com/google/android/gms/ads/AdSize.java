// Stand-in for Google Mobile Ads (not served here): banner sizes in dp (-1 is full width).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /**
     * In Google Mobile Ads, SMART_BANNER has auto height (-2), but this stub gives it a fixed 50
     * dp.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }
}
