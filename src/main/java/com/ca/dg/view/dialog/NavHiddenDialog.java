/*
 * Base class for these dialogs. Its show() calls NavigationBarUtil.focusNotAle before
 * super.show(), then hideNavigationBar and clearFocusNotAle after it, in that order.
 */
package com.ca.dg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ca.dg.util.NavigationBarUtil;

public class NavHiddenDialog extends Dialog {
    public NavHiddenDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    public void show() {
        Window window = getWindow();
        NavigationBarUtil.focusNotAle(window);
        super.show();
        NavigationBarUtil.hideNavigationBar(window);
        NavigationBarUtil.clearFocusNotAle(window);
    }
}
