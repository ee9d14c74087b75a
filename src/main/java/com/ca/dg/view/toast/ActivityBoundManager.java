package com.ca.dg.view.toast;

import android.app.Activity;

/**
 * Told when an activity is destroyed: once no activity is left, the toast still showing goes too.
 */
public final class ActivityBoundManager {
    private static ActivityBoundManager instance;

    private ActivityBoundManager() {
    }

    public static ActivityBoundManager getInstance() {
        // Created on first use. isCreated reports this without creating it.
        if (instance == null) {
            instance = new ActivityBoundManager();
        }
        return instance;
    }

    public static boolean isCreated() {
        return instance != null;
    }

    public void onActivityDestroyed(Activity activity) {
        // ToastManager is checked first, so no manager is created just to dismiss.
        if (ActivityStack.isEmpty() && ToastManager.isCreated()) {
            ToastManager.getInstance().dismiss();
        }
    }
}
