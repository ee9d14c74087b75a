/*
 * Wraps a main-looper Handler that holds its callback only through a WeakReference, while this
 * wrapper keeps the strong reference. Messages sent from any thread run on the main thread. They
 * are dropped once the wrapper and the callback are unreachable.
 */
package com.ca.dg.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler whose queued messages reach the callback only while its owner (which holds
 * this object, and through it the callback) is alive.
 */
public class WeakHandler {
    /**
     * This strong field ties the callback's life to this object. Without it, a callback referenced
     * nowhere else, such as a lambda, could be collected at once and every message would be
     * dropped.
     */
    private final Handler.Callback callback;
    private final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        this.handler = new ExecHandler(new WeakReference<>(callback));
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    /**
     * Static, so queued messages keep no hidden reference to the enclosing WeakHandler.
     */
    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> callback;

        ExecHandler(WeakReference<Handler.Callback> callback) {
            // Bound to the main looper, so handleMessage runs on the main thread whichever thread
            // sent the message.
            super(Looper.getMainLooper());
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback target = callback.get();
            // If the callback has been collected, the message is silently discarded.
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }
}
