/*
 * Takes a snapshot of the brand, model, OS release, SDK level and screen size when it is created.
 * It renders them as one query-string-style line. The fields are never updated afterwards.
 */
package com.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/** A description of the phone the shell runs on. */
public class Device {

    private String brand;
    private String model;
    private String osVersion;
    private int sdkInt;
    private int screenWidth;
    private int screenHeight;

    public static Device createDevicFromPhone(Context context) {
        Device device = new Device();
        device.brand = Build.BRAND;
        device.model = Build.MODEL;
        device.osVersion = Build.VERSION.RELEASE;
        device.sdkInt = Build.VERSION.SDK_INT;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // These are the display metrics at creation time, in pixels.
        device.screenWidth = metrics.widthPixels;
        device.screenHeight = metrics.heightPixels;
        return device;
    }

    public String toDeviceInfoString() {
        // For example, SDK 30 on a 1080x2340 screen yields "...&sdk=30&screen=1080x2340".
        return String.format("brand=%s&model=%s&os=Android%s&sdk=%d&screen=%dx%d",
                brand, model, osVersion, sdkInt, screenWidth, screenHeight);
    }
}
