package com.ca.dg.view.control;

import com.ca.dg.activity.BaseActivity;
import com.ca.dg.view.dialog.LogoutDialog;
import com.ca.dg.view.feedback.ToastHelper;

/**
 * Per-screen feedback (toasts, progress dialog, logout) under the names BaseActivity and its
 * callers use; the work is ToastHelper's.
 */
public class BaseControl extends ToastHelper {
    private BaseActivity activity;

    public BaseControl(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void showMessage(String msg) {
        showNormal(msg);
    }

    public void showToast(String msg) {
        showNormal(msg);
    }

    public void showStartBetToast(String msg, boolean show) {
        showLightIf(msg, show);
    }

    public void showWinToast(String msg, boolean show) {
        showWinIf(msg, show);
    }

    public void dismissProgress() {
        hideProgress();
    }

    /**
     * pause and resume hide and restore this screen's feedback views.
     */
    public void pause() {
        hideViews();
    }

    public void resume() {
        showViews();
    }

    public void destroy() {
        release();
        // Cleared after release, so a later logout call does nothing.
        activity = null;
    }

    /** Not logged in: the logout dialog, whose button leaves the module. */
    public void logout() {
        // A finishing screen cannot host the dialog, so logout is skipped there.
        if (activity != null && !activity.isFinishing()) {
            new LogoutDialog(activity).show();
        }
    }
}
