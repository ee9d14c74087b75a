/*
 * Plays the background-music tracks listed in AppVariable.bgmList one after another, looping back
 * to the first, at the volume in AppVariable.musicLevel. Each start command is steered by intent
 * extras: start begins the current track, and otherwise isPause pauses or resumes the existing
 * player. The playing position is kept in a static index, so it carries over when the service is
 * recreated.
 */
package com.ca.dg.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import com.ca.dg.app.AppVariable;
import com.ca.dg.util.LogUtil;

/**
 * 背景音乐服务
 */
public class BackgroudMuzicService extends Service {
    private MediaPlayer mediaPlayer = null;
    private String[] playlist = null;
    /**
     * Static, so a new service instance continues from the last track rather than the first.
     */
    private static int trackIndex = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        LogUtil.e("backgroudMusic", "onDestroy");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With start false and isPause absent, the command resumes the player.
        boolean start = intent.getBooleanExtra("start", false);
        if (start) {
            try {
                playCurrentTrack();
                LogUtil.e("fontCount", "start");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            boolean isPause = intent.getBooleanExtra("isPause", false);
            if (isPause) {
                pauseMusic();
                LogUtil.e("fontCount", "pause");
            } else {
                resumeMusic();
                LogUtil.e("fontCount", "reStart");
            }
        }
        LogUtil.e("backgroudMusic", "onStartCommand  flags = " + flags + "  startId = " + startId);
        return START_NOT_STICKY;
    }

    public void playCurrentTrack() {
        // The previous player is released first so two tracks never play at once.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            // A null or empty list leaves the service silent with no player.
            if (AppVariable.bgmList == null || AppVariable.bgmList.isEmpty()) {
                return;
            }
            // 播完最后一首后回到第一首
            if (trackIndex >= AppVariable.bgmList.size()) {
                // Example: with three tracks, finishing index 2 raises it to 3, which resets here
                // to 0.
                trackIndex = 0;
            }

            Uri uri = Uri.parse(AppVariable.bgmList.get(trackIndex));
            // MediaPlayer.create returns an already prepared player, so start can follow without a
            // prepare call.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), uri);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Advancing the index and replaying from the completion callback chains the
                    // tracks into continuous playback.
                    trackIndex++;
                    try {
                        playCurrentTrack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mediaPlayer.setVolume(AppVariable.musicLevel, AppVariable.musicLevel);
            mediaPlayer.start();
            LogUtil.i("backgroudMusic", "playBackgroudMuzic  index = " + trackIndex);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void pauseMusic() {
        // Pausing only applies while playing; otherwise the command does nothing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            LogUtil.e("backgroudMusic", "playBackgroudMuzic");
        }
    }

    public void resumeMusic() {
        if (mediaPlayer != null) {
            // Volume is set again on resume so a musicLevel change made while paused takes effect.
            mediaPlayer.setVolume(AppVariable.musicLevel, AppVariable.musicLevel);
            mediaPlayer.start();
            LogUtil.e("backgroudMusic", "playBackgroudMuzic");
        }
    }

}
