package com.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/** The device id the shell stores once per install, and the version of the way it is made. */
public class IDeviceInfo {

    /**
     * Bump this whenever the way the id is made changes, so ids made the old way can be told
     * apart.
     */
    private static final String ID_VERSION = "1";

    public static String getUniqueDeviceIDVersion() {
        return ID_VERSION;
    }

    /** The Android id; a random id where the system gives none. */
    public static String getUniqueDeviceID(Context context) {
        // Where ANDROID_ID is null or empty, every call returns a new random id, so the caller
        // must store the first one.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
    }
}
