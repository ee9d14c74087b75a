/*
 * Checks the announcer and effect path. Table screens and MusicController turn voice resource ids
 * or operation codes into intents for FrontMuzicService. That service plays voice lists one clip
 * after another through MediaPlayers, and effects through a static SoundPool. Each MediaPlayer
 * creation is recorded through a create listener, and clips() narrows those records to
 * resource-based players. The sound switch and level are shared through SPManager and
 * MusicController, so tearDown puts them back to on and 50.
 */
package com.ca.dg.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import com.belsator.sound.MusicController;
import com.ca.dg.DgTestSupport;
import com.ca.dg.R;
import com.ca.dg.activity.BaccaratActivity;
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
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Announcer voices and sound effects: what the table screens ask for and what FrontMuzicService plays. */
@RunWith(RobolectricTestRunner.class)
public class MediaSoundTest {
    private DgTestSupport dg;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        dg = new DgTestSupport();
        SPManager.getInstance(RuntimeEnvironment.getApplication()).put("isSoundOn", true);
        // Every clip lasts 100 ms with no preparation delay, so idle(250) lets a two-clip sequence
        // finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        MusicController.setSoundOn(true);
        MusicController.setSoundLevel(50);
        dg.close();
    }

    /** The clips the service's players were created for, in order. */
    private List<Integer> clips() {
        List<Integer> clips = new ArrayList<>();
        // Players with resource id 0 are skipped, leaving only clips created from raw resources.
        for (ShadowMediaPlayer p : players) if (p.getSourceResId() != 0) clips.add(p.getSourceResId());
        return clips;
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void tableResultIsAnnouncedAsAVoiceSequence() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        // Clicking the first lobby tile opens BaccaratActivity, whose intent to FrontMuzicService
        // carries a "states" bundle with the voice list.
        DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
        DgTestSupport.next(BaccaratActivity.class);
        Intent result = DgTestSupport.service(FrontMuzicService.class, i -> i.getBundleExtra("states") != null);
        List<Integer> states = result.getBundleExtra("states").getIntegerArrayList("states");
        assertTrue(Arrays.stream(FrontMuzicService.bjlResList).anyMatch(id -> id == states.get(0)));
        // The list is exactly the table's result voice followed by notBetRes.
        assertEquals(Arrays.asList(states.get(0), FrontMuzicService.notBetRes), states);

        Robolectric.buildService(FrontMuzicService.class, result).create().startCommand(0, 1);
        // At 100 ms per clip, 250 ms is enough for both clips to get their players, in order.
        idle(250);
        assertEquals(states, clips());
        // The newest player's left volume must equal AppVariable.soundLevel exactly.
        assertEquals(AppVariable.soundLevel, players.get(players.size() - 1).getLeftVolume(), 0);
    }

    @Test
    public void clipsWaitForASequenceEffectsPlayAndSoundOffSilencesBoth() {
        Application app = RuntimeEnvironment.getApplication();
        MusicController.setSoundOn(true);
        MusicController.setSoundLevel(40);
        MusicController.sendFrontMusicStates(new ArrayList<>(Arrays.asList(FrontMuzicService.lpRedRes, FrontMuzicService.lpBlackRes)), app);
        ServiceController<FrontMuzicService> service = Robolectric.buildService(FrontMuzicService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // This single clip is sent while the two-clip sequence is still running. After 250 ms only
        // the sequence's two players exist, so no player was made for it.
        MusicController.sendFrontMusicState(FrontMuzicService.thanksRes, app);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        idle(250);
        assertEquals(Arrays.asList(FrontMuzicService.lpRedRes, FrontMuzicService.lpBlackRes), clips());
        // Sent again once the sequence has ended, the clip gets its player at once, within
        // startCommand and without idling.
        MusicController.sendFrontMusicState(FrontMuzicService.thanksRes, app);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        assertEquals(Arrays.asList(FrontMuzicService.lpRedRes, FrontMuzicService.lpBlackRes, FrontMuzicService.thanksRes), clips());
        // Level 40 becomes 40 / 100 = 0.4f.
        assertEquals(0.4f, players.get(players.size() - 1).getLeftVolume(), 0);

        MusicController.sendFrontMusicOperation(FrontMuzicService.SOUND_BET_SUCCESS, app);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 4);
        // soundPool is a static field, read by reflection so its shadow can report the effect
        // playbacks.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(FrontMuzicService.class, "soundPool"));
        assertTrue(pool.wasResourcePlayed(R.raw.bet_success));
        // Effects use the same 0.4 volume as the voices.
        assertEquals(0.4f, pool.getResourcePlaybacks(R.raw.bet_success).get(0).leftVolume, 0);

        // With the flag false, the conditional send starts nothing, even though sound is still on.
        MusicController.sendFrontMusicStateIf(FrontMuzicService.thanksRes, app, false);
        MusicController.setSoundOn(false);
        MusicController.sendFrontMusicState(FrontMuzicService.thanksRes, app);
        MusicController.sendFrontMusicStates(new ArrayList<>(Arrays.asList(FrontMuzicService.thanksRes)), app);
        MusicController.sendFrontMusicOperation(FrontMuzicService.SOUND_WIN, app);
        // Every earlier intent was consumed by getNextStartedService, so null here means none of
        // the four calls above started FrontMuzicService.
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(SPManager.getInstance().get("isSoundOn", true));
        service.destroy();
    }
}
