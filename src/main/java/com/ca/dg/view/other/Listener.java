package com.ca.dg.view.other;

import android.view.View;

/**
 * Scroll listener of ObservableScrollView and ObservableHorizontalScrollView.
 */
public interface Listener {
    /**
     * x and y are the new scroll offsets, and oldx and oldy the previous ones.
     */
    void notifyChanged(View scrollView, int x, int y, int oldx, int oldy);
}
