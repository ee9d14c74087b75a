/*
 * Drives the background-music path end to end under Robolectric. The lobby picks between starting
 * DownloadService and BackgroudMuzicService from the stored bgmVersion and the files in the app's
 * bgm directory. The download unpacks the tracks and fills AppVariable.bgmList, and the music
 * service loops those tracks and pauses or resumes on intents. Every MediaPlayer the code creates
 * is captured through a ShadowMediaPlayer create listener, so playing() can read the newest one.
 * setUp resets the shared AppVariable statics and SPManager preferences, so each test starts with
 * version 0 and music on.
 */
package com.ca.dg.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belsator.sound.MusicController;
import com.ca.dg.DgTestSupport;
import com.ca.dg.activity.MainDGActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

/** Background music: the version check, the download of bgm.zip from the CDN, the looped playlist and pausing with the app. */
@RunWith(RobolectricTestRunner.class)
public class MediaMusicTest {
    private DgTestSupport dg;
    /**
     * Shadows of every player created, in creation order; playing() looks only at the last one.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        dg = new DgTestSupport();
        AppVariable.bgmList.clear();
        AppVariable.fontCount = 0;
        SPManager.getInstance(RuntimeEnvironment.getApplication()).put("bgmVersion", 0).put("isMusicOn", true);
        // Each source reports a 100 ms duration and no preparation delay, so idling the main
        // looper for 100 ms finishes exactly one track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        // Leaves music switched on after each test, undoing
        // currentVersionPlaysTheStoredFilesUnlessMusicIsOff, which turns it off.
        SPManager.getInstance().put("isMusicOn", true);
        dg.close();
    }

    private String playing() {
        // Throws if no player exists yet. It returns the newest player's path only while that
        // player is in STARTED, and null otherwise.
        ShadowMediaPlayer last = players.get(players.size() - 1);
        return last.getState() == ShadowMediaPlayer.State.STARTED ? last.getSourceUri().getPath() : null;
    }

    @Test
    public void newerVersionDownloadsUnzipsAndLoopsThePlaylistWhileTheAppIsInFront() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        // DgTestSupport.service picks DownloadService's intent with a predicate that accepts any
        // intent, and running that command synchronously completes the download before the checks
        // below.
        Robolectric.buildService(DownloadService.class, DgTestSupport.service(DownloadService.class, i -> true)).create().startCommand(0, 1);
        Intent start = DgTestSupport.service(BackgroudMuzicService.class, i -> i.getBooleanExtra("start", false));
        File bgm = new File(lobby.getFilesDir(), "bgm");
        assertEquals(Arrays.asList("bgm1.mp3", "bgm2.mp3"), Arrays.stream(bgm.list()).sorted().collect(Collectors.toList()));
        assertEquals(2, AppVariable.bgmList.size());
        assertEquals(1, (int) SPManager.getInstance().get("bgmVersion", 0));

        ServiceController<BackgroudMuzicService> music = Robolectric.buildService(BackgroudMuzicService.class, start).create().startCommand(0, 1);
        List<String> heard = new ArrayList<>();
        // Three 100 ms steps. With two tracks, the first two samples cover both (order unchecked,
        // hence the sets), and the third must equal the first, which shows the playlist wraps.
        for (int i = 0; i < 3; i++) {
            heard.add(playing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(new HashSet<>(AppVariable.bgmList), new HashSet<>(heard.subList(0, 2)));
        assertEquals(heard.get(0), heard.get(2));
        // The first player's left volume must equal AppVariable.musicLevel exactly (delta 0).
        assertEquals(AppVariable.musicLevel, players.get(0).getLeftVolume(), 0);

        // Pausing and stopping the activity controller stops FrontMuzicService, while the
        // background service is only paused by the explicit isPause intent that follows.
        DgTestSupport.last.pause().stop();
        assertEquals(FrontMuzicService.class.getName(), shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        music.withIntent(DgTestSupport.service(BackgroudMuzicService.class, i -> i.getBooleanExtra("isPause", false))).startCommand(0, 2);
        assertEquals(null, playing());
        // Restarting the activity and sending isPause false resumes playback, so the newest player
        // is STARTED again.
        DgTestSupport.last.restart().start();
        music.withIntent(DgTestSupport.service(BackgroudMuzicService.class, i -> !i.getBooleanExtra("isPause", true))).startCommand(0, 3);
        assertTrue(playing() != null);
        music.destroy();
    }

    /** The services started since the last call. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        // Drains Robolectric's started-service queue until it returns null, so each call reports
        // only the starts made since the previous call.
        for (Intent i; (i = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            names.add(i.getComponent().getClassName());
        return names;
    }

    @Test
    public void currentVersionPlaysTheStoredFilesUnlessMusicIsOff() throws Exception {
        String download = DownloadService.class.getName(), music = BackgroudMuzicService.class.getName();
        // The version is already current, but no bgm files exist yet, so the lobby still starts
        // the download.
        SPManager.getInstance().put("bgmVersion", 1);
        MainDGActivity lobby = dg.lobby(1);
        lobby.finish();
        assertTrue(started().contains(download));

        File track = new File(lobby.getFilesDir(), "bgm/a.mp3");
        // Both calls must return true, so the bgm directory must not exist beforehand. An empty
        // file is enough for the next lobby to start the music and skip the download.
        assertTrue(track.getParentFile().mkdirs() && track.createNewFile());
        dg.lobby(1).finish();
        List<String> names = started();
        assertTrue(names.contains(music) && !names.contains(download));

        // Turning music off stops the music service and stores isMusicOn as false. After that,
        // neither a start nor a pause request launches any service.
        MusicController.setMusicOn(lobby, false);
        assertEquals(music, shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        MusicController.startBackgroundMusic(lobby);
        MusicController.pauseBackgroundMusic(lobby);
        assertTrue(started().isEmpty());
        assertFalse(SPManager.getInstance().get("isMusicOn", true));
    }
}
