/*
 * Plays the game's audio on two channels: voice clips, given as raw resource ids, go through one
 * MediaPlayer at a time, and short effects go through a SoundPool whose sample ids loadSounds
 * stores in the static id fields. Callers start the service with intent extras, and onStartCommand
 * handles them in order: it plays a "states" list back to back, then a single "state" clip only if
 * nothing is playing, then an "operation" effect at once. The playing flag and the one mediaPlayer
 * field are shared by these paths. The static resource tables let callers pick a clip by a game
 * result used as an index.
 */
package com.ca.dg.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.IBinder;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.LogUtil;

import java.util.ArrayList;

public class FrontMuzicService extends Service {
    /**
     * Sample ids returned by SoundPool.load; they stay 0 until onCreate has run loadSounds, and
     * callers pass them back through the "operation" extra to playOperation.
     */
    public static int betSuccessSoundId, chipFlyingSoundId, chipCommitSoundId, goldSoundId, redPackageSoundId, mainViewChangeSoundId, balanceSoundId;
    // Effect names the game screens use; loadSounds gives them the ids of the matching effects above.
    public static int SOUND_BET_COMMIT, SOUND_BET_SUCCESS, betSuccessSound, SOUND_CHIP_OPERATION, SOUND_RED_PACKET, SOUND_WIN;
	/**
	 * Static so the static loadSounds can reach it; it exists only between onCreate and onDestroy,
	 * and playOperation needs it non-null.
	 */
	private static SoundPool soundPool = null;
    public static final int welcomeDreamCityRes=R.raw.welcome_dream_city;
    public static final int goodLuckRes=R.raw.good_luck;
    public static final int bjlWelcomeRes=R.raw.bjl_welcome_dg;//baccarat
    public static final int dtWelcomeRes=R.raw.dt_welcome_dg;//dragon tiger
    public static final int bullWelcomeRes=R.raw.bull_welcome_dg;//bull bull
    public static final int bmWelcomeRes=R.raw.bm_welcome_dg;
    public static final int lpWelcomeRes=R.raw.lp_welcome_dg;//roulette
    public static final int belsatorWelcomeRes=R.raw.belsator_welcome_dg;
    public static final int dzWelcomeRes=R.raw.welcome_dz;
    public static final int starBetRes=R.raw.star_bet;
    public static final int stopBetRes=R.raw.stop_bet;
    public static final int welcomeAgainRes=R.raw.welcome_again;
    public static final int last10Res=R.raw.last_10;
    public static final int betLimitRes=R.raw.bet_limit;
    public static final int notBetRes=R.raw.not_bet;
    public static final int thanksRes=R.raw.thanks;
	public static final int bmPleaseRes=R.raw.bm_please;
    // Clip names the game screens use, each the clip of the same situation above.
    public static final int SOUND_START_BET=starBetRes, STATE_NEW_ROUND=starBetRes, MUSIC_NEW_ROUND=starBetRes, SOUND_STOP_BET=stopBetRes;
    public static final int STATE_ENTER_TABLE=lpWelcomeRes, MUSIC_ON_START=belsatorWelcomeRes, bullGameMusic=bullWelcomeRes;
    public static final int SOUND_GIVE_TIP=thanksRes, SOUND_MIPAI=bmPleaseRes, SOUND_NO_BALANCE=R.raw.balance, SOUND_NO_BET=notBetRes;

    /**
     * Twelve clips in three groups of four (bjl_b, bjl_p, bjl_t), each group ordered plain, _b,
     * _p, _b_p, so the groups start at index 0, 4 and 8; for example index 6 is bjl_p_p.
     */
    public static final int[] bjlResList={
            R.raw.bjl_b,
            R.raw.bjl_b_b,
            R.raw.bjl_b_p,
            R.raw.bjl_b_b_p,
            R.raw.bjl_p,
            R.raw.bjl_p_b,
            R.raw.bjl_p_p,
            R.raw.bjl_p_b_p,
            R.raw.bjl_t,
            R.raw.bjl_t_b,
            R.raw.bjl_t_p,
            R.raw.bjl_t_b_p};

    public static final int bjlTieRes=R.raw.bjl_t;
    public static final int dtTigerRes=R.raw.dt_t;
    public static final int dtDragonRes=R.raw.dt_d;
    public static final int bullBankerRes=R.raw.bull_b;
    public static final int bullPlayer1Res=R.raw.bull_p1;
    public static final int bullPlayer2Res=R.raw.bull_p2;
    public static final int bullPlayer3Res=R.raw.bull_p3;
    public static final int bullBankerFirstRes=R.raw.bull_b_first;
    public static final int bullPlayer1FirstRes=R.raw.bull_p1_first;
    public static final int bullPlayer2FirstRes=R.raw.bull_p2_first;
    public static final int bullPlayer3FirstRes=R.raw.bull_p3_first;
    /**
     * Index equals the number in the clip name, 0 to 11, so a value picks its clip directly.
     */
    public static final int[] bullNumberResList={
            R.raw.bull_0,
            R.raw.bull_1,
            R.raw.bull_2,
            R.raw.bull_3,
            R.raw.bull_4,
            R.raw.bull_5,
            R.raw.bull_6,
            R.raw.bull_7,
            R.raw.bull_8,
            R.raw.bull_9,
            R.raw.bull_10,
            R.raw.bull_11,
    };
    public static final int lpBigRes=R.raw.lp_big;
    public static final int lpSmallRes=R.raw.lp_small;
    public static final int lpOddRes=R.raw.lp_odd;
    public static final int lpEvenRes=R.raw.lp_even;
    public static final int lpRedRes=R.raw.lp_red;
    public static final int lpBlackRes=R.raw.lp_black;
    /**
     * Thirty-seven clips where index n holds lp_n, so any number 0 to 36 indexes its own clip.
     */
    public static final int[] lpNumberResList={
            R.raw.lp_0,
            R.raw.lp_1,
            R.raw.lp_2,
            R.raw.lp_3,
            R.raw.lp_4,
            R.raw.lp_5,
            R.raw.lp_6,
            R.raw.lp_7,
            R.raw.lp_8,
            R.raw.lp_9,
            R.raw.lp_10,
            R.raw.lp_11,
            R.raw.lp_12,
            R.raw.lp_13,
            R.raw.lp_14,
            R.raw.lp_15,
            R.raw.lp_16,
            R.raw.lp_17,
            R.raw.lp_18,
            R.raw.lp_19,
            R.raw.lp_20,
            R.raw.lp_21,
            R.raw.lp_22,
            R.raw.lp_23,
            R.raw.lp_24,
            R.raw.lp_25,
            R.raw.lp_26,
            R.raw.lp_27,
            R.raw.lp_28,
            R.raw.lp_29,
            R.raw.lp_30,
            R.raw.lp_31,
            R.raw.lp_32,
            R.raw.lp_33,
            R.raw.lp_34,
            R.raw.lp_35,
            R.raw.lp_36,
    };
    //small,even,red,black,odd,big
    public static final int[] lpBetTypeResList={
            R.raw.lp_small,
            R.raw.lp_even,
            R.raw.lp_red,
            R.raw.lp_black,
            R.raw.lp_odd,
            R.raw.lp_big
    };
    /**
     * Index is the face minus one: a 1 plays belsator_1 at index 0, a 6 plays index 5.
     */
    public static final int[] belsatorDieResList={
            R.raw.belsator_1,
            R.raw.belsator_2,
            R.raw.belsator_3,
            R.raw.belsator_4,
            R.raw.belsator_5,
            R.raw.belsator_6,
    };
    /**
     * Fourteen clips for totals 4 to 17, so the index is the total minus 4; a total of 10 reads
     * index 6, belsator_10p.
     */
    public static final int[] belsatorSumResList={
            R.raw.belsator_4p,
            R.raw.belsator_5p,
            R.raw.belsator_6p,
            R.raw.belsator_7p,
            R.raw.belsator_8p,
            R.raw.belsator_9p,
            R.raw.belsator_10p,
            R.raw.belsator_11p,
            R.raw.belsator_12p,
            R.raw.belsator_13p,
            R.raw.belsator_14p,
            R.raw.belsator_15p,
            R.raw.belsator_16p,
            R.raw.belsator_17p,
    };
    public static final int belsatorBaoRes=R.raw.belsator_bao;
    /**
     * Index 0 holds 0 rather than a resource, so the clips sit at indexes 1 to 10.
     */
    public static final int[] handResList={
            0,
            R.raw.gao_pai,
            R.raw.dui_zi,
            R.raw.liang_dui,
            R.raw.san_tiao,
            R.raw.shun_zi,
            R.raw.tong_hua,
            R.raw.hu_lu,
            R.raw.si_tiao,
            R.raw.tong_hua_shun,
            R.raw.huang_jia_tong_hua,
    };
    public static final int zhuangJiaRes=R.raw.zhuang_jia;
    public static final int xianJiaRes=R.raw.xian_jia;
    public static final int wuZiGeRes=R.raw.wu_zi_ge;
    public static final int bjlBankerRes=R.raw.bjl_b;
    public static final int bjlPlayerRes=R.raw.bjl_p;
    public static final int bjlTieAltRes=R.raw.bjl_t;
    public static final int startCallRes=R.raw.start_call;
    /**
     * Aliases, several names for one clip: SOUND_RED_WIN and RED_WIN_VOICE are both lp_red, and
     * soundTie is the same bjl_t as bjlTieRes.
     */
    public static final int SOUND_RED_WIN=lpRedRes, SOUND_BLACK_WIN=lpBlackRes, RED_WIN_VOICE=lpRedRes, BLACK_WIN_VOICE=lpBlackRes;
    public static final int soundDragonWin=dtDragonRes, soundTigerWin=dtTigerRes, soundTie=bjlTieRes;
    public static final int headCardSound=startCallRes, headCardModZeroSound=bullBankerFirstRes, headCardModOneSound=bullPlayer1FirstRes,
            headCardModTwoSound=bullPlayer2FirstRes, headCardModThreeSound=bullPlayer3FirstRes;

    /**
     * The one voice player; every play path stops and releases the current instance before
     * creating the next, so at most one voice clip sounds at a time.
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * Application context set in onCreate, used by the static loadSounds and by MediaPlayer.create
     * so neither needs the service instance.
     */
    private static Context appContext;
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; work arrives through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        mediaPlayer = new MediaPlayer();
        // Up to 15 effects may sound at once, on the music stream.
        soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 5);
        // Must follow the two lines above, since loadSounds reads soundPool and appContext from
        // the static fields.
        loadSounds();
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Releasing frees every loaded sample, so the ids in the static fields mean nothing until
        // the next onCreate reloads them.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gets no work.
        if (intent != null) {
            try {
                Bundle statesBundle = intent.getBundleExtra("states");
                if (statesBundle != null) {
                    ArrayList<Integer> states = statesBundle.getIntegerArrayList("states");
                    // Handled first: if this list starts a clip, playing becomes true and the
                    // single "state" clip in the same intent is then skipped.
                    playStates(states);
                }
                int state = intent.getIntExtra("state", 0);
                // A missing extra reads as 0, and resource ids are positive, so 0 means no clip.
                if (state > 0) {
                    playState(state);
                }
                int operation = intent.getIntExtra("operation", 0);
                if (operation > 0) {
                    playOperation(operation);
                }
            } catch (Exception e) {
                // Any failure is printed and swallowed so one bad intent does not stop the
                // service.
                e.printStackTrace();
            }
        }
        // The system will not restart the service with a null intent after killing it.
        return START_NOT_STICKY;
    }

    public synchronized void playStates(final ArrayList<Integer> states) {
        try {
            // Starts the chain at the first clip; later clips follow from completion callbacks, so
            // this returns once the first clip has begun.
            playStateAt(states, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True from the start of a clip until a single clip or the last clip of a chain completes;
     * playState checks it to avoid interrupting, while playStates ignores it.
     */
    boolean playing;

    private synchronized void playStateAt(final ArrayList<Integer> states, final int index) {
        // Stops whatever clip is sounding, whether from this chain, an earlier chain or playState.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Past the end of the list the chain ends and playing is cleared; for [a, b], index 0
        // plays a, a's completion plays b at index 1, and b's completion reaches index 2 and
        // stops.
        if (index < states.size()) {
            try {
                mediaPlayer = MediaPlayer.create(appContext, states.get(index));
                LogUtil.i("FrontMusic", "playStateSounds");
            } catch (Exception e) {
                e.printStackTrace();
                playing = false;
                LogUtil.i("FrontMusicErro", "mMediaPlayer create fail");
                return;
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        // Each finished clip starts the next index, so the list plays in order
                        // with no gaps to fill.
                        playStateAt(states, index + 1);
                    } catch (Exception e) {
                        playing = false;
                        e.printStackTrace();
                        LogUtil.i("FrontMusicErro", "mMediaPlayer playing fail");
                    }
                }
            });
            // Volume is read from AppVariable.soundLevel as each clip starts, so a change takes
            // effect from the next clip.
            mediaPlayer.setVolume(AppVariable.soundLevel, AppVariable.soundLevel);
            mediaPlayer.start();
            playing = true;
        } else {
            playing = false;
        }
    }

    private synchronized void playState(int state) {
        // A request arriving while any clip plays is dropped, not queued.
        if (!playing) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            try {
                mediaPlayer = MediaPlayer.create(appContext, state);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i("FrontMusicErro", "mMediaPlayer create fail");
                playing = false;
                return;
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Frees playState for the next single clip.
                    playing = false;
                }
            });
            mediaPlayer.setVolume(AppVariable.soundLevel, AppVariable.soundLevel);
            mediaPlayer.start();
            playing = true;
            LogUtil.i("FrontMusic", "playStateSounds");
        }
    }

    public synchronized void playOperation(int operation) {
        // operation is a sample id from loadSounds, not a resource id; priority 0 and loop 0 play
        // it once, and rate 1 plays it at normal speed.
        soundPool.play(operation, AppVariable.soundLevel, AppVariable.soundLevel, 0, 0, 1);
        LogUtil.i("FrontMusic", "playOperationSound");
    }

	/**
	 * Static, but it needs the pool and context that onCreate sets up.
	 */
	public static void loadSounds(){
        LogUtil.i("sounds4", "soundPool = " + soundPool + "   bet_success = "+ R.raw.bet_success + " context = " + appContext);
        // load returns the sample id at once, while the sample itself finishes loading in the
        // background.
        betSuccessSoundId=soundPool.load(appContext, R.raw.bet_success, 1);
		chipFlyingSoundId=soundPool.load(appContext, R.raw.chip_flying, 1);
		chipCommitSoundId=soundPool.load(appContext, R.raw.chip_commit, 1);
        goldSoundId=soundPool.load(appContext, R.raw.glod, 1);
		redPackageSoundId=soundPool.load(appContext, R.raw.red_package, 1);
		mainViewChangeSoundId=soundPool.load(appContext, R.raw.main_view_change, 1);
		balanceSoundId=soundPool.load(appContext, R.raw.balance, 1);
		// Copies the ids into the names the game screens use; these aliases get their values only
		// here, so they too are 0 until this runs.
		SOUND_BET_COMMIT=chipCommitSoundId;
		SOUND_BET_SUCCESS=betSuccessSound=betSuccessSoundId;
		SOUND_CHIP_OPERATION=chipFlyingSoundId;
		SOUND_RED_PACKET=redPackageSoundId;
		SOUND_WIN=goldSoundId;

		soundPool.setVolume(betSuccessSoundId,1,1);
		soundPool.setVolume(chipFlyingSoundId,1,1);
		soundPool.setVolume(chipCommitSoundId,1,1);
		soundPool.setVolume(goldSoundId,1,1);
		soundPool.setVolume(redPackageSoundId,1,1);
		soundPool.setVolume(mainViewChangeSoundId,1,1);
		soundPool.setVolume(balanceSoundId, 1, 1);
	}
}
