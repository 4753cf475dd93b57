// Stand-in for Firebase Crashlytics (not served here): only keeps the collection switch.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics sInstance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return sInstance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // The switch is only logged here, while Crashlytics stores it across launches.
        Log.i("FirebaseCrashlytics", "collection " + enabled);
    }
}
