// Stand-in for the MBridge SDK (not served here): init answers on the main looper and succeeds
// only with an app ID and an app key; ad loads fail until it has.
package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    private static final String APP_ID = "appId";
    private static final String APP_KEY = "appKey";
    private static boolean sInitialized;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(APP_ID, appId);
        map.put(APP_KEY, appKey);
        return map;
    }

    /**
     * The context is unused here, while the MBridge SDK initializes against it.
     */
    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        sInitialized = !isEmpty(config.get(APP_ID)) && !isEmpty(config.get(APP_KEY));
        Log.i("MBridgeSDK", "init " + config + " " + (sInitialized ? "succ" : "fail"));
        final boolean initialized = sInitialized;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initialized)
                listener.onInitSuccess();
            else
                listener.onInitFail();
        });
    }

    /** Stand-in's own check: null when a load of this placement and unit can succeed, else why not. */
    public static String loadError(String placementId, String unitId) {
        if (!sInitialized)
            return "SDK not initialized";
        if (isEmpty(placementId) || isEmpty(unitId))
            return "empty placement or unit";
        return null;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
