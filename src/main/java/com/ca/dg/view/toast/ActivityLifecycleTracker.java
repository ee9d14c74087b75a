/*
 * Tracks started activities to detect when the app moves to the foreground or the background, and
 * keeps ActivityStack in step with activity creation and destruction. A start that lifts the
 * started count from zero fires onForeground. A stop that brings the count back to zero fires
 * onBackground. Subclasses react by overriding these two hooks.
 */
package com.ca.dg.view.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 简单的Activity生命周期跟踪器，可继承此类后重写对应方法，实现生命周期的监听<br/>
 * <b>注意：</b>继承此类后，需要在重写方法中调用super方法，否则回调不完整
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities started and not yet stopped. A new activity starts before the old one
     * stops, so moving between screens never brings the count to zero.
     */
    private int startedCount = 0;
    private Activity topActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // 利用外部ActivityStack来维护
        ActivityStack.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // app切到前台了
        if (startedCount == 0) {
            // topActivity is null before any activity has started and after the top activity was
            // destroyed; either case counts as a cold launch.
            onForeground(topActivity == null);
        }

        startedCount++;
        topActivity = activity;
    }



    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // app切到后台了
        if (startedCount == 0) {
            // Quit means the stopping activity is the only one left in the stack and it is
            // finishing. With two activities stacked, pressing home gives false.
            onBackground(ActivityStack.size() == 1 && activity.isFinishing());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.remove(activity);
        if (activity == topActivity) {
            topActivity = null;
        }
    }

    /**
     * App切至前台
     *
     * @param isColdLaunch 是否是冷启动
     */
    public void onForeground(boolean isColdLaunch) {
    }

    /**
     * App切至后台
     *
     * @param isQuit 是否是退出
     */
    public void onBackground(boolean isQuit) {
    }
}
