// Stand-in for IronSource mediation (not served here): an error with a code and a message.
package com.ironsource.mediationsdk.logger;

/**
 * This stub has no getErrorCode or getErrorMessage, unlike the IronSource error class.
 */
public class IronSourceError {
    private final int mCode;
    private final String mMessage;

    public IronSourceError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "IronSourceError{code=" + mCode + ", message=" + mMessage + "}";
    }
}
