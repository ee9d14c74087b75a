/*
 * Holds the application context and notification back-end given to init, and routes the scripts'
 * platform requests through them. Analytics calls go straight to FlurryUtil. Channel and
 * preference calls go through AppConfigUtils with the stored context. Package, clipboard and
 * WeChat calls use that context directly. init must run before any method that reads sContext,
 * because it stays null until then and those calls would throw; the trackEvent and trackDuration
 * methods never read it.
 */
package com.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.util.observable.UiUtil;

import org.cocos2dx.javascript.notification.NotificationImpl;

import java.util.Collections;

/** Platform calls of the shell (analytics, package facts, clipboard, WeChat), set up once at start. */
public class JavaUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static Context sContext;
    private static NotificationImpl sNotification;

    public static void init(Context context, NotificationImpl notification) {
        // The application context is kept rather than the caller's, so this static field does not
        // hold on to an activity.
        sContext = context.getApplicationContext();
        sNotification = notification;
    }

    public static void trackEvent(String event) {
        FlurryUtil.logEvent(event, null, false);
    }

    public static void trackEvent(String event, String label) {
        FlurryUtil.logEvent(event, Collections.singletonMap("label", label), false);
    }

    /** An event with one parameter; the key "timed" starts a timed event that trackDuration ends. */
    public static void trackEvent(String event, String key, String value) {
        // Only the exact key "timed" makes the event timed; e.g. trackEvent("load", "timed",
        // "lobby") opens a timed event that trackDuration("load") closes, while trackEvent("load",
        // "from", "lobby") is logged once.
        FlurryUtil.logEvent(event, Collections.singletonMap(key, value), "timed".equals(key));
    }

    public static void trackDuration(String event) {
        FlurryUtil.endTimedEvent(event);
    }

    public static String getPackageName() {
        return sContext.getPackageName();
    }

    public static String getChannel() {
        return AppConfigUtils.getChannel(sContext);
    }

    public static String getStringFromPreference(String key) {
        return AppConfigUtils.getStringFromPrefenence(sContext, key);
    }

    public static void saveStringToPreference(String key, String value) {
        AppConfigUtils.saveStringToPrefenence(sContext, key, value);
    }

    public static boolean hasWechat() {
        try {
            // Flags 0 asks for no extra package detail; only whether the package manager knows the
            // name matters.
            sContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is read as WeChat not being installed.
            return false;
        }
    }

    public static void copyText(final String text) {
        // When called from the main thread the copy happens before copyText returns; from any
        // other thread it is posted and may still be pending on return.
        UiUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) sContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is null; only the text goes to the clipboard.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            }
        });
    }

    public static void openWeChat() {
        Intent intent = sContext.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        // getLaunchIntentForPackage gives null when WeChat is missing or has no launcher entry,
        // and then nothing happens.
        if (intent != null) {
            // NEW_TASK is needed because the start comes from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sContext.startActivity(intent);
        }
    }
}
