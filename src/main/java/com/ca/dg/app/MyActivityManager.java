package com.ca.dg.app;

import android.app.Activity;

import com.ca.dg.activity.DGDataListener;
import com.ca.dg.activity.DGLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the casino module's open screens. ExitApp finishes them all and tells the host
 * through DGLoadUtil.mListener that the module was left.
 */
public class MyActivityManager {
    private static MyActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized MyActivityManager getActivityManager() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Top of the stack, or null when no screen is open. */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void ExitApp() {
        List<Activity> open;
        // Copy and clear under the lock, then finish outside it, so removeActivity calls made
        // while screens finish cannot change the list being walked.
        synchronized (this) {
            open = new ArrayList<>(activities);
            activities.clear();
        }
        // Finishes from the top of the stack down, and skips screens that are already finishing.
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).isFinishing()) {
                open.get(i).finish();
            }
        }
        // Read once into a local so the null check and the call see the same listener.
        DGDataListener listener = DGLoadUtil.mListener;
        if (listener != null) {
            listener.onExit();
        }
    }
}
