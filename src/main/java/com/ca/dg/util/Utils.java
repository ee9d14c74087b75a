/*
 * Both helpers go through the application context held by AppVariable. One reads a string
 * resource, and the other asks whether the app's notifications are enabled.
 */
package com.ca.dg.util;

import android.support.v4.app.NotificationManagerCompat;

import com.ca.dg.app.AppVariable;

/**
 * Context helpers for the toast package.
 */
public class Utils {

    public static String getStringFromRes(int resId) {
        return AppVariable.getContext().getString(resId);
    }

    public static boolean isNotificationPermitted() {
        return NotificationManagerCompat.from(AppVariable.getContext()).areNotificationsEnabled();
    }
}
