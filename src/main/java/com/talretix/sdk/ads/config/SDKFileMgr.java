/*
 * Saves and reads the latest strategy text as one private app file, and holds the stream reader
 * SDKRequest shares. Errors are logged, never thrown, so callers see either the saved text or an
 * empty one.
 */
package com.talretix.sdk.ads.config;

import android.app.Activity;
import android.content.Context;

import com.talretix.sdk.ads.ADConstant;
import com.talretix.sdk.utils.SDKLogger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the last server strategy in the app's private file ADConstant.LOCALSTRATEGY_FILE.
 */
public class SDKFileMgr {
    private final Context mContext;

    public SDKFileMgr(Activity activity) {
        mContext = activity;
    }

    public void saveLocalStrategy(String strategy) {
        // MODE_PRIVATE replaces the whole file, so only the last strategy saved is kept.
        try (FileOutputStream out = mContext.openFileOutput(ADConstant.LOCALSTRATEGY_FILE, Context.MODE_PRIVATE)) {
            out.write(strategy.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            SDKLogger.error("saveLocalStrategy", e);
        }
    }

    /**
     * Gives "" when nothing is saved.
     */
    public String getLocalStrategy() {
        try (FileInputStream in = mContext.openFileInput(ADConstant.LOCALSTRATEGY_FILE)) {
            return readText(in);
        } catch (FileNotFoundException e) {
            return "";
        } catch (IOException e) {
            SDKLogger.error("getLocalStrategy", e);
            return "";
        }
    }

    /**
     * Reads the stream to its end as UTF-8 text; SDKRequest reads the server's answer with it too.
     */
    static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0)
            out.write(buffer, 0, read);
        // The bytes are decoded only once, at the end, so a UTF-8 character split across two
        // 4096-byte reads still comes out whole.
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
