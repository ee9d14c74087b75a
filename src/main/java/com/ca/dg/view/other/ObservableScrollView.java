/*
 * ScrollView that, after the framework handles a scroll change, reports it to one optional
 * Listener. The report passes the view itself plus the new and old x and y offsets.
 */
package com.ca.dg.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听的 ScrollView
 */
public class ObservableScrollView extends ScrollView {
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is held. Setting another replaces it, and setting null stops the
     * notifications.
     */
    private Listener scrollViewListener = null;

    public void setScrollViewListener(Listener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        if (scrollViewListener != null) {
            scrollViewListener.notifyChanged(this, x, y, oldx, oldy);
        }
    }

}
