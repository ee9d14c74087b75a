/*
 * Once started, it samples every 2 seconds how many kilobytes the device has received through
 * TrafficStats, turns the change since the last sample into a rate and broadcasts it as text in
 * the "netSpeed" extra of a local "com.ca.dg.game.ACTION_NET_SPEED" intent. The started flag keeps
 * repeated start calls to one schedule, and lastRxKb with lastSampleTime carry each sample into
 * the next.
 */
package com.ca.dg.service;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import java.text.DecimalFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NetSpeedMonitorService extends Service {

    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    Intent speedIntent = new Intent("com.ca.dg.game.ACTION_NET_SPEED");

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private boolean started = false;

    private long lastRxKb = 0L;
    private long lastSampleTime = 0L;
    private StringBuffer speedText = new StringBuffer();
    DecimalFormat speedFormat = new DecimalFormat("##0.0");

    /**
     * Returns 0 when this app's receive counter is unsupported; otherwise the device-wide received
     * bytes in whole kilobytes, e.g. 5,000,000 bytes gives 4882.
     */
    private long getRxKilobytes() {
        if (TrafficStats.getUidRxBytes(this.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
            return 0L;
        }
        return TrafficStats.getTotalRxBytes() / 1024L;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            // The flag flips once, so later start calls add no second schedule; the baseline is
            // taken here, one second before the first sample.
            if (!started) {
                started = !started;
                this.lastRxKb = getRxKilobytes();
                this.lastSampleTime = System.currentTimeMillis();
                scheduler.scheduleAtFixedRate(() -> sampleSpeed(), 1L, 2L, TimeUnit.SECONDS);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // 每2秒采集一次网速
    private void sampleSpeed() {
        broadcastSpeed();
    }

    @Override
    public void onDestroy() {
        if (!scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        super.onDestroy();
    }

    private void broadcastSpeed() {
        long curRxKb = getRxKilobytes();
        long curSampleTime = System.currentTimeMillis();
        // Kilobytes gained times 1000 over elapsed milliseconds gives kilobytes per second; 600 KB
        // over 2000 ms gives 300.
        long speed = (curRxKb - this.lastRxKb) * 1000 / (curSampleTime - this.lastSampleTime);
        this.lastSampleTime = curSampleTime;
        this.lastRxKb = curRxKb;
        // Rates above 1000 are divided by 1000 and shown with one decimal, so 2500 becomes
        // "2.5Mb/s", while exactly 1000 stays "1000kb/s".
        if (speed > 1000) {
            speedText.append(speedFormat.format(speed / 1000.0F)).append("Mb/s");
        } else {
            speedText.append(speed).append("kb/s");
        }
        speedIntent.putExtra("netSpeed", speedText.toString());//速度信息
        // The buffer is emptied after its text is copied into the extra; the same intent is
        // reused, and each sample overwrites its extra.
        speedText.setLength(0);
        LocalBroadcastManager.getInstance(this).sendBroadcast(speedIntent);
    }
}
