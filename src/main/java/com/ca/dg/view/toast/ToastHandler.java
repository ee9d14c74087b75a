/*
 * Stands in front of another handler for a toast view. Each message first detaches the view from
 * its parent, then goes through Handler's normal dispatch, which ends in target's handleMessage
 * for messages that carry no callback.
 */
package com.ca.dg.view.toast;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 包装原Handler，分发消息前先移除视图的旧父布局，并吞掉窗口令牌失效等异常
 */
final class ToastHandler extends Handler {
    private Handler target;
    private View view;


    public ToastHandler(Handler target, View view) {
        this.target = target;
        this.view = view;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                // 先把视图从原父布局中移除
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Messages posted with a Runnable run that Runnable here and never reach target. The
            // view must not be null, because the resulting NullPointerException is not caught.
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
        }
    }

    @Override
    public void handleMessage(Message msg) {
        target.handleMessage(msg);
    }


}
