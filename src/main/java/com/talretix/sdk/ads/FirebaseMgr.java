/*
 * Wraps Firebase Analytics and Crashlytics behind a lazily created instance: Init turns on
 * collection for both, and LogEvent sends parameterless events only after Init has succeeded.
 */
package com.talretix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

import com.talretix.sdk.utils.SDKLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseMgr {

    private static FirebaseMgr _Instance;
    private boolean _init=false;
    private Activity mAct;
    private FirebaseAnalytics mFirebaseAnalytics;
    static public FirebaseMgr I()
    {
        if(_Instance==null)
            _Instance=new FirebaseMgr();

        return _Instance;
    }

    public void Init(Activity act)
    {
        if(_init)
            return;

        mAct=act;
        // On failure _init stays false, so a later Init call tries again.
        try
        {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mAct);
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            _init=true;
            SDKLogger.log("firebase init succ");
        }
        catch (Exception e)
        {
            SDKLogger.log("firebase init err:"+e);
        }
    }

    public void LogEvent(String e)
    {
        // Events sent before a successful Init are dropped, such as "ADMgr_Init" when ADMgr.InitAd
        // runs first.
        if(!_init)
            return;

        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent(e, params);
    }

}
