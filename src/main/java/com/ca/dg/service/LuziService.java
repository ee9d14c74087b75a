/*
 * Tracks which tables currently show a pattern in their road data and tells the screens. Each
 * start intent names a table; its luzi list is run through RoadPatternAnalyzer on
 * RoadExecutor.executor. The static tableIds set gains or loses that table, and a local
 * "com.ca.dg.game.GOOD_ROAD" broadcast carries the whole set as a list.
 */
package com.ca.dg.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.ca.dg.app.AppVariable;
import com.belsator.sound.RoadPatternAnalyzer;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.road.RoadExecutor;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;
import java.util.HashSet;

public class LuziService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("LuziService", "onCreate 好路服务创建");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so the set outlives service instances; here it changes only inside the synchronized
     * updateGoodRoad.
     */
    public static HashSet<Integer> tableIds = new HashSet<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }

        // A missing extra gives 0, which is analysed only if the table map has a key 0.
        final int tableId = intent.getIntExtra("tableId", 0);

        // Analysis runs off the main thread on the shared road executor.
        RoadExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A table missing from the map, or with a null entry, is skipped without changing
                // tableIds.
                if (AppVariable.getTableMap() != null && AppVariable.getTableMap().get(tableId) != null && AppVariable.getTableMap().containsKey(tableId)) {
                    updateGoodRoad(tableId);
                }
            }
        });

        return START_NOT_STICKY;
    }

    private synchronized void updateGoodRoad(int tableId) {
        LogUtil.i("LuziService", "tableId = " + tableId);
        if (tableIds != null) {
            LogUtil.i("LuziService", "tableIds = " + tableIds.toString());
        }

        TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
        ArrayList<Integer> luzi = tableViewModel.getLuzi();
        RoadPatternAnalyzer roadPatternAnalyzer = new RoadPatternAnalyzer();
        // Only whether any count is positive matters below; the first positive count ends the
        // loop.
        int[] counts = roadPatternAnalyzer.analyze(luzi);
        boolean isHaved = false;
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] <= 0) {
                continue;
            }
            // Broadcasts only when the table is newly added, so repeated analyses of a table that
            // still qualifies send nothing.
            if (!tableIds.contains(tableId)) {
                tableIds.add(tableId);
                Intent intent = new Intent();
                intent.setAction("com.ca.dg.game.GOOD_ROAD");
                // A copy, so receivers get a snapshot that later changes to tableIds do not alter.
                intent.putExtra("tableId", new ArrayList<>(tableIds));
                LocalBroadcastManager.getInstance(LuziService.this).sendBroadcast(intent);
            }
            isHaved = true;
            break;
        }
        // With no positive count the table is removed and the set is broadcast, even if the table
        // was not in it.
        if (!isHaved) {
            tableIds.remove(tableId);
            Intent intent = new Intent();
            intent.setAction("com.ca.dg.game.GOOD_ROAD");
            intent.putExtra("tableId", new ArrayList<>(tableIds));
            LocalBroadcastManager.getInstance(LuziService.this).sendBroadcast(intent);
        }
    }
}
