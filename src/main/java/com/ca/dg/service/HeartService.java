/*
 * Sends a heartbeat request, built by RequestFactory.buildCmd99Request, through NetManager on a
 * single background thread for as long as the service lives. onCreate schedules it and onDestroy
 * shuts the scheduler down; start intents add nothing.
 */
package com.ca.dg.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belsator.sound.RequestFactory;
import com.ca.dg.netty.NetManager;
import com.ca.dg.util.LogUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HeartService extends Service {

    /**
     * One thread, so heartbeats never overlap; created with each service instance.
     */
    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("我的信息","服务已启动");
    /*
      首次延迟1秒执行，之后每10秒发送一次心跳
     */
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // An exception escaping run would cancel all later runs of scheduleAtFixedRate, so
                // each send's failure is caught here.
                try {
                    NetManager.send(RequestFactory.buildCmd99Request());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1, 10, TimeUnit.SECONDS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops future heartbeats; a send already running is allowed to finish.
        if (!scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Start intents carry no work; the schedule was set in onCreate.
        return START_NOT_STICKY;
    }
}
