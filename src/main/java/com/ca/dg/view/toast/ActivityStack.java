/*
 * Holds created activities in a static list ordered by creation, with the newest at the end as the
 * top. push appends, remove deletes the match nearest the top, and currentActivity returns the
 * last element. The list is built on the first push; the query methods treat a list that was never
 * built as empty and do not create it.
 */
package com.ca.dg.view.toast;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局的Activity管理栈
 */
public final class ActivityStack {

    private static List<Activity> activities;


    /**
     * 入栈
     *
     * @param activity 要入栈的Activity
     */
    public static void push(final Activity activity) {
        // Null is ignored and duplicates are not checked, so the same activity can appear twice.
        if (activity != null) {
            getActivities().add(activity);
        }
    }

    /**
     * 从栈顶开始查找并移除指定的Activity，不存在则跳过
     *
     * @param activity 要出栈的Activity
     */
    public static void remove(final Activity activity) {
        if (isEmpty()) return;
        // The scan starts at the top and stops at the first match, so only the topmost copy of a
        // duplicate is removed.
        for (int i = size() - 1; i >= 0; i--) {
            if (getActivities().get(i) == activity) {
                getActivities().remove(i);
                break;
            }
        }
    }

    /**
     * 获取最顶部的Activity
     *
     * @return 最顶部的Activity对象，栈为空时返回null
     */
    public static Activity currentActivity() {
        return isEmpty() ? null : getActivities().get(size() - 1);
    }

    private static List<Activity> getActivities() {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        return activities;
    }

    /**
     * 是否为空
     *
     * @return 当Activities集合没有初始化或里面没有元素时返回true
     */
    public static boolean isEmpty() {
        return activities == null || activities.isEmpty();
    }

    /**
     * 获取栈的元素数
     *
     * @return 集合中的Activity数量
     */
    public static int size() {
        return activities == null ? 0 : activities.size();
    }

    /**
     * 是否包含指定的Activity
     *
     * @param activity 要查找的Activity
     * @return 集合中包含此Activity返回true
     */
    public static boolean contains(final Activity activity) {
        return !isEmpty() && getActivities().contains(activity);
    }

}
