package org.cocos2dx.javascript.notification;

import android.content.Context;
import android.text.TextUtils;

import com.util.AppConfigUtils;
import com.util.JavaUtil;

/** Push-notification click tracking: a click is kept until the scripts ask for the report. */
public class NotificationHelper {

    private static final String KEY_TRACK_CLICK = "notification_track_click";

    public static void saveTrackClick(Context context, String pushInfoStr) {
        // Only the latest click is kept. A new one overwrites a click that was not reported yet.
        AppConfigUtils.saveStringToPrefenence(context, KEY_TRACK_CLICK, pushInfoStr);
    }

    /** Sends the kept click, if any, to analytics once. */
    public static void reportTrack(Context context) {
        String pushInfoStr = AppConfigUtils.getStringFromPrefenence(context, KEY_TRACK_CLICK);
        if (!TextUtils.isEmpty(pushInfoStr)) {
            JavaUtil.trackEvent("native_notification_click", pushInfoStr);
            // Cleared after sending, so each kept click is reported only once.
            AppConfigUtils.saveStringToPrefenence(context, KEY_TRACK_CLICK, null);
        }
    }
}
