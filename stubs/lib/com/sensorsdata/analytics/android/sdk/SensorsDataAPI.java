// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk, a tracking
// SDK): events are tracked nowhere.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
    }
}
