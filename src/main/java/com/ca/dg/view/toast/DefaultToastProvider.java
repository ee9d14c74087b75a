/*
 * Dismisses the shown toast when an activity pauses and the fallback toast path is in use, and
 * passes destroyed activities on to ActivityBoundManager.
 */
package com.ca.dg.view.toast;

import android.app.Activity;

/**
 * 默认的Activity监听实现
 */
public final class DefaultToastProvider implements ActivityListener {

    @Override
    public void onPaused() {
        // The isCreated checks come first, so neither manager is created just to handle a
        // callback.
        if (ToastManager.isCreated() && ToastManager.getInstance().needsFallback()) {
            // Activity暂停时关闭当前Toast
            ToastManager.getInstance().dismiss();
        }
    }

    @Override
    public void onDestroyed(Activity activity) {
        if (ActivityBoundManager.isCreated()) {
            ActivityBoundManager.getInstance().onActivityDestroyed(activity);
        }
    }
}
