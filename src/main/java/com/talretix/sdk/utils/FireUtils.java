/*
 * Thin wrappers over PackageManager that turn a missing package, version name or meta-data key
 * into an empty string rather than an exception or null.
 */
package com.talretix.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the host app's package name, version and application meta-data.
 */
public class FireUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Gives "" when the package info can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest sets none.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A missing key gives "". aapt stores a digits-only value as an Integer, so any value is
     * given as its text.
     */
    public static String readMetaDataFromApplication(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the application declares no meta-data at all; Bundle.get
            // accepts any stored type, and toString turns a Boolean into "true" or "false" the
            // same way.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
