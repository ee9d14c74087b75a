/*
 * Gives one shared wrapper around the dg_user_info SharedPreferences and its single Editor. Its
 * put and get choose the typed call from the runtime class of the value. SingletonHolder builds
 * the instance lazily on first use, and the constructor reads mContext then. So
 * getInstance(Context) must run before getInstance() is ever called.
 */
package com.ca.dg.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SPManager {
    public static final String SHARE_NAME = "dg_user_info";

    private SharedPreferences sp;
    private Editor editor;

    private static Context mContext;

    private SPManager() {
        sp = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static SPManager getInstance(Context context) {
        // The application context is kept, not the caller's. Later calls replace mContext, but an
        // instance already built keeps the preferences it opened first.
        mContext = context.getApplicationContext();
        return SingletonHolder.INSTANCE;
    }

    public static SPManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public SharedPreferences getSp() {
        return sp;
    }

    public void setSp(SharedPreferences sp) {
        this.sp = sp;
    }

    public Editor getEditor() {
        return editor;
    }

    public void setEditor(Editor editor) {
        this.editor = editor;
    }

    private static class SingletonHolder {
        /**
         * Holder class initialisation runs the constructor exactly once, on first access, and the
         * JVM makes that initialisation thread-safe.
         */
        static SPManager INSTANCE = new SPManager();
    }

    /**
     * Values of any other type, such as Double or null, are skipped, but commit still runs. commit
     * writes to disk synchronously on the calling thread, and the instance is returned so calls
     * can be chained.
     */
    public SPManager put(String key, Object values) {
        if (values instanceof String) {
            editor.putString(key, (String) values);
        } else if (values instanceof Integer) {
            editor.putInt(key, (int) values);
        } else if (values instanceof Boolean) {
            editor.putBoolean(key, (boolean) values);
        } else if (values instanceof Long) {
            editor.putLong(key, (long) values);
        } else if (values instanceof Float) {
            editor.putFloat(key, (float) values);
        }
        editor.commit();

        return this;
    }

    /**
     * The class of defaultValue picks the getter, and the result is cast to T without a check, so
     * T must match it. A null or unsupported default returns null. If the stored value has a
     * different type, SharedPreferences throws ClassCastException.
     */
    public <T> T get(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return (T) sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (int) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (boolean) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (long) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (float) defaultValue));
        }
        return null;
    }
}
