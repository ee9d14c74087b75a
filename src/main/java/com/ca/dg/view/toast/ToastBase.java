package com.ca.dg.view.toast;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Base of the custom toasts: builds its Toast once (again after a dismiss), switches the style of
 * the shown view and reports each show to its listener (ToastManager).
 */
public abstract class ToastBase {
    public final int type;
    protected Toast toast;
    protected View view;
    protected TextView currentText;
    protected int style;
    private ToastListener listener;

    protected ToastBase(int type) {
        this.type = type;
    }

    protected abstract Toast createToast(int style);

    protected abstract void refreshView();

    /** Builds a new Toast and view for the current style. */
    protected void resetView() {
        toast = createToast(style);
    }

    protected void showToast(CharSequence msg, int style, int gravity, int xOffset, int yOffset, int duration) {
        if (listener != null) {
            // The listener hears of the toast before it changes, and attachToast only after show.
            listener.onToastChanged(this);
        }
        this.style = style;
        if (toast == null) {
            // A Toast is built only on the first show or after a dismiss. Otherwise refreshView
            // restyles the existing one.
            resetView();
        } else {
            refreshView();
        }
        // createToast and refreshView must set currentText before this line.
        currentText.setText(msg);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(duration);
        toast.show();
        if (listener != null) {
            listener.attachToast(this);
        }
    }

    public boolean isShowing() {
        // Needs view set by the subclass. This is false after dismiss.
        return toast != null && view != null && view.isShown();
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            // Cleared so the next show builds a new Toast.
            toast = null;
        }
    }

    public void setToastListener(ToastListener listener) {
        this.listener = listener;
    }

    public interface ToastListener {
        void onToastChanged(ToastBase toast);

        void attachToast(ToastBase toast);
    }
}
