/*
 * Sets up display handling once from the Application. It enables the custom toast setting and
 * registers a lifecycle tracker that passes pauses and destructions to the static listener. On
 * Android P and later it also marks the hidden API warning as shown. The listener is read at each
 * callback, so setListener works whether it is called before or after install.
 */
package com.ca.dg.view.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.ca.dg.util.ToastUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 显示相关的初始化，在Application中调用
 */
public final class DisplayInitializer {

    private static ActivityListener listener;

    /**
     * 在Application中进行初始化
     */
    public static void install(Application application) {
        if (application == null) {
            throw new NullPointerException("初始化SmartShow的application不可为null！");
        }
        // 开启自定义Toast配置
        ToastUtil.setting().setEnabled(true);
        // 注册全局的Activity生命周期跟踪器
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each override calls super, so ActivityStack and the started count stay in step.
                super.onActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityPaused(final Activity activity) {
                super.onActivityPaused(activity);
                // With no listener set, a pause only updates the tracker's own state.
                if (listener != null) {
                    listener.onPaused();
                }
            }

            @Override
            public void onActivityStopped(final Activity activity) {
                super.onActivityStopped(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // super runs first, so the activity is already off ActivityStack when the listener
                // hears of it.
                super.onActivityDestroyed(activity);
                if (listener != null) {
                    listener.onDestroyed(activity);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //  系统为Android P及以上
            disableHiddenApiWarning();
        }
    }

    /**
     * 设置Activity生命周期监听器
     *
     * @param listener
     */
    public static void setListener(ActivityListener listener) {
        DisplayInitializer.listener = listener;
    }


    /**
     * 禁用API28+的非SDK隐藏API弹窗警告
     */
    private static void disableHiddenApiWarning() {

        try {
            // Looks up the PackageParser$Package constructor that takes a String and makes it
            // accessible. A failure is printed, and the second block still runs.
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            // currentActivityThread is static, so invoke takes a null receiver and returns the
            // process's ActivityThread.
            Object activityThread = method.invoke(null);
            Field mHiddenApiWarningShown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Setting mHiddenApiWarningShown to true on that object marks the warning as already
            // shown.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
