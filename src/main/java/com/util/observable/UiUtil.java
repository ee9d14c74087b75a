package com.util.observable;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main (UI) thread. */
public class UiUtil {

    /**
     * This is bound to the main looper when the class loads, so posts from any thread reach the UI
     * thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static Handler getUIThreadHandler() {
        return sHandler;
    }

    /** Runs at once on the UI thread, else posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        // This always posts, even from the UI thread. The delay is in milliseconds.
        sHandler.postDelayed(runnable, delayMillis);
    }
}
