package org.cocos2dx.javascript.notification;

import android.content.Context;

/** The shell's notification back-end, handed to JavaUtil at start. */
public class NotificationImpl {

    private final Context mContext;

    public NotificationImpl(Context context) {
        // Only the application context is kept, so no activity is held past its life.
        mContext = context.getApplicationContext();
    }
}
