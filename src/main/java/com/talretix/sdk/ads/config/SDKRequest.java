/*
 * Each call sends one JSON POST from a new thread and always answers exactly once: true with the
 * body on HTTP 200, or false with a short reason. Under Robolectric the answer runs only when the
 * main looper is idled, which is why TestSupport idles while it waits.
 */
package com.talretix.sdk.ads.config;

import android.os.Handler;
import android.os.Looper;

import com.talretix.sdk.ads.ADConstant;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Posts the strategy request to the ad server off the main thread and answers on the main thread.
 * The system property com.talretix.sdk.REQUEST_URL, when set, replaces ADConstant.REQUEST_URL.
 */
public class SDKRequest {

    public interface RequestCallback {
        void OnResult(boolean result, String strValue);
    }

    public static void RequestADParam(final JSONObject param, final RequestCallback callback) {
        // Created before the thread starts; it targets the main looper whatever thread calls this
        // method.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean result = false;
            String strValue;
            try {
                // The property is read on every call, so a test can move the target between two
                // requests.
                HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("com.talretix.sdk.REQUEST_URL", ADConstant.REQUEST_URL)).openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(param.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        strValue = SDKFileMgr.readText(in);
                    }
                    result = true;
                } else {
                    // A non-200 answer gives false with the code as text, for example "HTTP 404".
                    strValue = "HTTP " + code;
                }
                connection.disconnect();
            } catch (Exception e) {
                // Any failure, such as a refused connection to a port where nothing listens, also
                // gives false, with the exception's text as the value.
                strValue = e.toString();
            }
            final boolean finalResult = result;
            final String finalValue = strValue;
            mainHandler.post(() -> callback.OnResult(finalResult, finalValue));
        }, "SDKRequest").start();
    }
}
