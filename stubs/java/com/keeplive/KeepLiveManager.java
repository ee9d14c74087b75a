// Stand-in for the keeplive library's manager (the library is not served): it schedules the configured
// service with the JobScheduler at the configured interval.
package com.keeplive;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public class KeepLiveManager {

    private static final int JOB_ID = 0x6b6c;
    private static KeepLiveManager sInstance;

    private final Context mContext;
    private KeepLiveConfig mConfig;

    private KeepLiveManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized KeepLiveManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new KeepLiveManager(context);
        }
        return sInstance;
    }

    public void setConfig(KeepLiveConfig config) {
        mConfig = config;
    }

    public void start() {
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(mContext, mConfig.service))
                .setPeriodic(mConfig.interval)
                .setPersisted(mConfig.persistent)
                .build();
        ((JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }
}
