// Stand-in for the Cocos2d-x engine's script localStorage: the same key/value calls, kept in the
// shared preferences of the running Cocos2dxActivity.
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxLocalStorage {

    private static SharedPreferences sStore;

    public static boolean init() {
        sStore = Cocos2dxActivity.getContext().getSharedPreferences("jsb.localstorage", Context.MODE_PRIVATE);
        return true;
    }

    public static void setItem(String key, String value) {
        sStore.edit().putString(key, value).apply();
    }

    public static String getItem(String key) {
        return sStore.getString(key, null);
    }

    public static void removeItem(String key) {
        sStore.edit().remove(key).apply();
    }
}
