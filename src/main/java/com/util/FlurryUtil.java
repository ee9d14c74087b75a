package com.util;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.Collections;
import java.util.Map;

/** The shell's analytics calls, sent through the Flurry agent. */
public class FlurryUtil {

    public static void initFlurry(Context context, String apiKey) {
        FlurryAgent.init(context, apiKey);
    }

    public static void logEvent(String event, Map<String, String> params, boolean timed) {
        // A timed event lasts until endTimedEvent is called with the same name.
        FlurryAgent.logEvent(event, params, timed);
    }

    public static void endTimedEvent(String event) {
        FlurryAgent.endTimedEvent(event);
    }

    /** A report from the scripts: the event, and one parameter as key and value. */
    public static void logReporting(String event, String key, String value) {
        // The map holds exactly one entry and cannot be changed.
        logEvent(event, Collections.singletonMap(key, value), false);
    }
}
