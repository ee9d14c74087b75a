package com.ca.dg.view.toast;

import android.app.Activity;

/**
 * Activity生命周期监听
 */
public interface ActivityListener {

    /**
     * Activity暂停时回调
     */
    void onPaused();

    /**
     * Activity销毁时回调
     *
     * @param activity 被销毁的Activity
     */
    void onDestroyed(Activity activity);

}
