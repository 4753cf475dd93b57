// Stand-in for Google Mobile Ads (not served here): an error with a code and a message.
package com.google.android.gms.ads;

/**
 * This stub has no getCode or getMessage, unlike the Google Mobile Ads AdError, which offers both.
 */
public class AdError {
    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + mCode + ", message=" + mMessage + "}";
    }
}
