/*
 * Static helpers that show, fetch, query and dismiss toasts by forwarding each call to the
 * ToastManager singleton, after the class's static block has registered a DefaultToastProvider
 * with DisplayInitializer.
 */
package com.ca.dg.util;

import com.ca.dg.view.toast.DefaultToastProvider;
import com.ca.dg.view.toast.DisplayInitializer;
import com.ca.dg.view.toast.ToastManager;
import com.ca.dg.view.toast.ToastSettings;
import com.ca.dg.view.toast.ToastView;

public final class ToastUtil {
    //初始化
    static {
        // Runs once, when the class is first used, so the provider is set before any helper below
        // reaches ToastManager.
        DisplayInitializer.setListener(new DefaultToastProvider());
    }
    //私有化构造器
    private ToastUtil() {
    }
    //显示普通Toast
    public static void normalToast(CharSequence content) {
        ToastManager.getInstance().getWindowToast().showNormal(content);
    }
    //显示普通Toast
    public static void normalToast(int contentId) {
        ToastManager.getInstance().getWindowToast().showNormalRes(contentId);
    }
    //显示轻量Toast(一般用来提示最基本内容)
    public static void lightToast(int contentId) {
        // Behaves exactly like normalToast; the light variants make the same window toast calls.
        ToastManager.getInstance().getWindowToast().showNormalRes(contentId);
    }
    //显示轻量Toast(一般用来提示最基本内容)
    public static void lightToast(CharSequence content) {
        ToastManager.getInstance().getWindowToast().showNormal(content);
    }
    //通过layoutId获取Toast
    public static ToastView get(int layoutId) {
        return ToastManager.getInstance().getToast(layoutId);
    }

    //通过layoutId获取任意类型的Toast
    public static <T> T variety(int layoutId) {
        // The caller picks T by how it uses the result, so the same layout lookup can be assigned
        // to whatever toast type that layout produces.
        return ToastManager.getInstance().getToast(layoutId);
    }
    //Toast是否正在显示
    public static boolean isShowing() {
        return ToastManager.isCreated() && ToastManager.getInstance().isShowing();
    }
    //Toast取消显示
    public static void dismiss() {
        // Checks isCreated first so that a dismiss before any toast exists does nothing instead of
        // going through getInstance.
        if(ToastManager.isCreated()) {
            ToastManager.getInstance().dismiss();
        }
    }
    //Toast属性参数
    public static ToastSettings setting() {
        return ToastManager.getInstance().getSetting();
    }
}
