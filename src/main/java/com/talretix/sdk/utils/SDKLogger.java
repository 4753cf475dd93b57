/*
 * All three outputs share one tag, and the SDKMgr flags are read at each call, so changing them
 * takes effect at once.
 */
package com.talretix.sdk.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.talretix.sdk.ads.config.SDKMgr;

/**
 * SDK log: log writes only while SDKMgr.LogOut is on, error always, toast only in debug.
 */
public class SDKLogger {
    public static final String TAG = "TalretixSDK";

    private static String join(Object... args) {
        // Joins the arguments with single spaces, e.g. ("load", 3) gives "load 3"; a null argument
        // appears as "null", and no arguments give an empty string.
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            if (builder.length() > 0)
                builder.append(' ');
            builder.append(arg);
        }
        return builder.toString();
    }

    public static void log(Object... args) {
        if (SDKMgr.LogOut)
            Log.d(TAG, join(args));
    }

    public static void error(Object... args) {
        Log.e(TAG, join(args));
    }

    public static void toast(Context context, String msg) {
        if (SDKMgr.isDebug() && context != null)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
