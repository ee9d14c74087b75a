package org.cocos2dx.javascript;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

/** The keep-alive service: the keeplive schedule starts it at its interval, which wakes the app's process. */
public class KeepLiveService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i("KeepLiveService", "keep alive");
        // False means the work is finished now and no job is left running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means a stopped run is not rescheduled.
        return false;
    }
}
