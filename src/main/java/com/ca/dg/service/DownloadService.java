/*
 * Downloads the background-music zip from the CDN when started, unpacks it into the app's files
 * directory and then starts the music. The transfer runs on its own thread. On success it posts
 * message 4 to the handler, which starts music through MusicController and saves
 * ServerConfig.bgmVersion under bgmVersion. Failures are only printed, so the saved version is
 * left unchanged.
 */
package com.ca.dg.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.ca.dg.netty.ServerConfig;
import com.ca.dg.util.FileUtil;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.SPManager;
import com.ca.dg.util.WeakHandler;
import com.ca.dg.util.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {

    /**
     * Receives message 4 from the download thread once unpacking has finished; other message codes
     * are only logged.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            LogUtil.i("DownloadService", "showUpdateDialog what = " + msg.what);
            if (msg.what == 4) {
                MusicController.startBackgroundMusic(DownloadService.this);
                SPManager.getInstance(AppVariable.getContext()).put("bgmVersion", ServerConfig.bgmVersion);
            }
            return false;
        }
    });


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("CheckVersion", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i("CheckVersion", "onStartCommand context = ");
        // Every start command begins a new download from cdnHost plus bgmZipPath; nothing here
        // checks whether one is already running.
        downloadBgm(ServerConfig.cdnHost + ServerConfig.bgmZipPath);
        return START_NOT_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** 下载背景音乐 */
    public void downloadBgm(String downloadUrl) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream is = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL url = new URL(downloadUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    connection.getContentLength();

                    // Always writes to bgm.zip in the files directory, replacing any earlier
                    // download.
                    File file = new File(getFilesDir().getAbsolutePath() + "/bgm.zip");
                    fileOutputStream = new FileOutputStream(file);

                    is = connection.getInputStream();
                    byte[] buffer = new byte[1024];
                    boolean isFinish = false;
                    int len = 0;
                    // Reads in 1 KB chunks; a read of 0 or -1 ends the loop, and len keeps that
                    // last value.
                    while (!isFinish) {
                        len = is.read(buffer);
                        if (len > 0) {
                            fileOutputStream.write(buffer, 0, len);
                            fileOutputStream.flush();
                        } else {
                            isFinish = true;
                        }
                    }
                    // Unpacks only when the loop ended at end of stream; for example, a 2500-byte
                    // body reads 1024, 1024, 452 and then -1, which passes this check.
                    if (len == -1) {
                        ZipUtils.UnZipFolder(getFilesDir().getAbsolutePath() + "/bgm.zip", getFilesDir().getAbsolutePath());
                        FileUtil.getAllFile(DownloadService.this);
                        // Message 4 is what the handler treats as download and unpack complete.
                        handler.sendEmptyMessage(4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes both streams on every path, including after a failed download.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

}
