// Stand-in for Firebase Analytics (not served here): writes each event to the log while
// collection is on.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;
    private boolean mEnabled = true;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null)
            sInstance = new FirebaseAnalytics();
        return sInstance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        // The switch is kept only in memory, while Firebase persists it across app restarts.
        mEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (mEnabled)
            Log.i(TAG, "event " + name + " " + params);
    }
}
