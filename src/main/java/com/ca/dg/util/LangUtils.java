/*
 * Builds a context whose resources resolve in the app's chosen language. getLocale maps the
 * language code to a Locale, and the wrapped context carries a configuration with that locale.
 */
package com.ca.dg.util;

import android.content.Context;
import android.content.res.Configuration;

import com.ca.dg.app.AppVariable;

import java.util.Locale;

/**
 * Wraps a context so that its resources use the app's language code (AppVariable.CN ... VI).
 */
public class LangUtils {

    public static Context getAttachBaseContext(Context context, int language) {
        // A copy, so the source context's own configuration object is left unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getLocale(language));
        // A new context is returned; the one passed in keeps its old locale.
        return context.createConfigurationContext(config);
    }

    /** Unknown codes fall back to CN, as AppVariable.setLanguage(int) does. */
    private static Locale getLocale(int language) {
        // CN has no case of its own and is handled by the default branch together with unknown
        // codes.
        switch (language) {
            case AppVariable.HK:
                return Locale.TRADITIONAL_CHINESE;
            case AppVariable.EN:
                return Locale.ENGLISH;
            case AppVariable.KO:
                return Locale.KOREAN;
            case AppVariable.ID:
                // Java's Locale uses the legacy code "in" for Indonesian.
                return new Locale("in", "ID");
            case AppVariable.TH:
                return new Locale("th", "TH");
            case AppVariable.MY:
                return new Locale("my");
            case AppVariable.VI:
                return new Locale("vi", "VN");
            default:
                return Locale.SIMPLIFIED_CHINESE;
        }
    }
}
