/*
 * Manages the default toasts as a single instance, created with its setting on the first
 * getInstance. Toasts come from ToastFactory, which registers this manager as their listener.
 * attachToast records the toast now in use, and onToastChanged dismisses that toast when a toast
 * of another type arrives. dismiss and isShowing act on the recorded toast and do nothing useful
 * before one is attached.
 */
package com.ca.dg.view.toast;

import com.ca.dg.util.Utils;

/**
 * Toast默认实现管理类，所有的默认Toast都由这个类进行统一管理
 */
public final class ToastManager implements ToastBase.ToastListener {


    private static ToastManager instance;
    private ToastBase currentToast;

    private ToastSetting setting;

    private ToastManager() {
    }


    public static ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
            // Creating the setting here makes hasSetting true for every instance that exists.
            instance.getSetting();
        }
        return instance;
    }


    public static boolean isCreated() {
        return instance != null;
    }

    /**
     * 已启用自定义配置或没有通知权限时返回true
     *
     * @return
     */
    public boolean needsFallback() {

        return (hasSetting() && getSetting().isEnabled()) || !Utils.isNotificationPermitted();
    }

    /**
     * 获取指定类型的Toast
     *
     * @param type
     * @param <ApiToInvoke>
     */
    public <ApiToInvoke> ApiToInvoke getToast(final int type) {
        // The cast is unchecked: the caller's expected type decides, and a mismatch fails where
        // the result is used.
        return (ApiToInvoke) ToastFactory.getInstance().getToast(type);
    }


    public ToastWindow getWindowToast() {
        // Uses the same -2 key every time, so this returns one cached ToastWindow.
        return (ToastWindow) ToastFactory.getInstance().getToast(-2);
    }


    public boolean isShowing() {
        return currentToast != null && currentToast.isShowing();
    }

    /**
     * 强制关闭当前Toast
     */
    public void dismiss() {
        if (currentToast != null && currentToast.isShowing()) {
            currentToast.dismiss();
        }
    }


    public ToastSetting getSetting() {
        if (setting == null) {
            setting = new ToastSetting();
        }
        return setting;
    }

    public boolean hasSetting() {
        return setting != null;
    }

    @Override
    public void onToastChanged(final ToastBase toast) {
        // A first toast, or one of the same type, leaves the current toast showing.
        if (currentToast != null && toast.type != currentToast.type) {
            // 若类型变了，那么使其消失
            dismiss();
        }
    }

    @Override
    public void attachToast(final ToastBase toast) {
        this.currentToast = toast;
    }
}
