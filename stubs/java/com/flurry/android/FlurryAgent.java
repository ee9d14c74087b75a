// Stand-in for the Flurry analytics agent (not served): events are logged, not sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {

    private static final String TAG = "Flurry";

    public static void init(Context context, String apiKey) {
        Log.i(TAG, "init " + apiKey);
    }

    public static void logEvent(String event, Map<String, String> params, boolean timed) {
        Log.i(TAG, (timed ? "timed " : "") + event + (params == null ? "" : " " + params));
    }

    public static void endTimedEvent(String event) {
        Log.i(TAG, "end " + event);
    }
}
