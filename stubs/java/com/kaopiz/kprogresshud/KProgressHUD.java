// Stand-in for the KProgressHUD library (not served): the same fluent calls over a plain progress dialog.
package com.kaopiz.kprogresshud;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Wraps a ProgressDialog; setStyle ignores its argument and always picks the horizontal bar.
 */
public class KProgressHUD {

    public enum Style { ANNULAR_DETERMINATE }

    private final ProgressDialog mDialog;

    private KProgressHUD(Context context) {
        mDialog = new ProgressDialog(context);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mDialog.setMessage(label);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        mDialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD setMaxProgress(int max) {
        mDialog.setMax(max);
        return this;
    }

    public KProgressHUD show() {
        mDialog.show();
        return this;
    }

    public void setProgress(int progress) {
        mDialog.setProgress(progress);
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
