/*
 * Every accessor reopens the same private preferences file through prefs(), so all keys share one
 * store. Writes go through apply(). The new value can be read back at once, while the disk write
 * happens later, so a crash right after a save may lose it. The generic getters and setters take
 * any key; channel and version code use fixed keys.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shell's own settings (server host, test switches, channel, last version code), kept in one
 * SharedPreferences file named "app_config".
 */
public class AppConfigUtils {

    private static final String PREFS_NAME = "app_config";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_VERSION_CODE = "version_code";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanFromPrefenence(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveBooleanToPrefenence(Context context, String key, boolean value) {
        // apply() does not block or report failure, unlike commit().
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringFromPrefenence(Context context, String key) {
        // A key that was never saved returns null.
        return prefs(context).getString(key, null);
    }

    public static void saveStringToPrefenence(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getChannel(Context context) {
        return getStringFromPrefenence(context, KEY_CHANNEL);
    }

    /** A null channel removes the stored one. */
    public static void setChannel(Context context, String channel) {
        // Removing the key, rather than storing null, makes getChannel return null again.
        if (channel == null) {
            prefs(context).edit().remove(KEY_CHANNEL).apply();
        } else {
            saveStringToPrefenence(context, KEY_CHANNEL, channel);
        }
    }

    public static int getVersionCode(Context context) {
        // Returns 0 until setVersionCode has been called once, so 0 reads as "no earlier version
        // recorded".
        return prefs(context).getInt(KEY_VERSION_CODE, 0);
    }

    public static void setVersionCode(Context context, int versionCode) {
        prefs(context).edit().putInt(KEY_VERSION_CODE, versionCode).apply();
    }
}
