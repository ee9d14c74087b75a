/*
 * Holds app-wide static state for a game client: chip choices, bet limits, sound, music, video and
 * barrage switches, language, session token and per-table view models, with most settings read
 * from and written to SPManager preferences. initUserInfo must run first, because it captures the
 * application context that setLanguage, setIsBarrageOn and setIsVideoOn later use. startTimer
 * ticks every table's countdown down once a second on a Timer thread, and destory clears the
 * session fields and cancels that timer. setFontCount keeps a running counter and pauses or
 * resumes background music as it reaches or leaves zero.
 */
package com.ca.dg.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;

import com.ca.dg.R;
import com.belsator.sound.MusicController;
import com.ca.dg.model.MemberInit;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LangUtils;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.SPManager;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class AppVariable {

    public static boolean isBet = false;
    public static int volume;
    /**
     * Language codes accepted by both setLanguage overloads; the one-argument version turns any
     * other value into CN, the two-argument version into English.
     */
    public static final int CN = 1;
    public static final int HK = 2;
    public static final int EN = 3;
    public static final int KO = 4;

    public static final int ID = 5;//印尼语
    public static final int TH = 6;//泰语
    public static final int MY = 7;
    public static final int VI = 8;//越南语


    public static final ArrayList<String> bgmList = new ArrayList<String>();
    /**
     * Index 0 holds a 0 placeholder, so the string for card type n (1 to 10) sits at index n.
     */
    public static int[] ch_pokerType = {
            0, R.string.CardType_1, R.string.CardType_2, R.string.CardType_3, R.string.CardType_4, R.string.CardType_5,
            R.string.CardType_6, R.string.CardType_7, R.string.CardType_8, R.string.CardType_9, R.string.CardType_10
    };

    /**
     * Index 0 is the tie string, and tc_1 to tc_7 sit at indices 1 to 7.
     */
    public static int[] tc_pokerType = {
            R.string.tie, R.string.tc_1, R.string.tc_2, R.string.tc_3, R.string.tc_4, R.string.tc_5,
            R.string.tc_6, R.string.tc_7
    };

    /**
     * Fourteen denominations; index i lines up with chipBgs[i] and chipCheckedBgs[i], which also
     * hold fourteen entries each.
     */
    public static final String[] chipTags = {
            "1", "5", "10", "25", "50", "100", "500", "1000", "5000", "10000",
            "50000", "100000", "500000", "1000000"
    };

    public static final int[] headImgs = {
            R.drawable.portrait_1, R.drawable.portrait_2, R.drawable.portrait_3, R.drawable.portrait_4,
            R.drawable.portrait_5, R.drawable.portrait_6, R.drawable.portrait_7, R.drawable.portrait_8,
            R.drawable.portrait_9, R.drawable.portrait_10, R.drawable.portrait_11, R.drawable.portrait_12,
            R.drawable.portrait_13, R.drawable.portrait_14, R.drawable.portrait_15
    };

    /**
     * Five values loaded in initUserInfo from keys chip0 to chip4; on a fresh install they default
     * to 2, 3, 4, 5, 6.
     */
    public static Integer[] chips;

    public static ArrayList<Integer> chipIndexs;

    /**
     * Fifteen values loaded from keys limit0 to limit14, each defaulting to 0.
     */
    public static int[] limits;

    /**
     * Replaced with a new list in initUserInfo and set to null by destory, so addGoodWay only
     * works between those two calls.
     */
    private static ArrayList<Integer> goodWay = new ArrayList<Integer>();

    public static int[] chipBgs = {
            R.drawable.chip_1, R.drawable.chip_5, R.drawable.chip_10, R.drawable.chip_25, R.drawable.chip_50, R.drawable.chip_100,
            R.drawable.chip_500, R.drawable.chip_1k, R.drawable.chip_5k, R.drawable.chip_10k, R.drawable.chip_50k,
            R.drawable.chip_100k, R.drawable.chip_500k, R.drawable.chip_1000k
    };

    public static int[] chipCheckedBgs = {
            R.drawable.chip_checked_1, R.drawable.chip_checked_5, R.drawable.chip_checked_10, R.drawable.chip_checked_25, R.drawable.chip_checked_50,
            R.drawable.chip_checked_100, R.drawable.chip_checked_500, R.drawable.chip_checked_1k, R.drawable.chip_checked_5k, R.drawable.chip_checked_10k,
            R.drawable.chip_checked_50k, R.drawable.chip_checked_100k, R.drawable.chip_checked_500k, R.drawable.chip_checked_1000k
    };

    public static int minBetLimit;

    public static boolean isSoundOn;

    public static boolean isMusicOn;
    public static float soundLevel;
    public static float musicLevel;

    /**
     * Stays 0 until a setLanguage overload runs.
     */
    public static int language = 0;

    private static MemberInit memberInit;

    /**
     * -1 means no pending choice; changeLanguage sets it, and initUserInfo then prefers it over
     * the stored language.
     */
    private static int beSetLanguage = -1;

    private static String token;

    private static int userInTable;

    /**
     * The timer and its task are always replaced or cancelled as a pair.
     */
    private static Timer timer;
    private static TimerTask timerTask;

    private static Context mContext;

    public static boolean isVideoOn;

    public static boolean isBarrageOn;

    public static boolean isPlayStartVideo;

    public static Activity currentContext;

    /**
     * A ConcurrentHashMap lets the timer thread iterate values() while other threads add or remove
     * tables without a ConcurrentModificationException.
     */
    private static Map<Integer, TableViewModel> tableMap = new ConcurrentHashMap<Integer, TableViewModel>();

    private static VisiableChips visiableChips;

    /**
     * Created on the first call and reused after that.
     */
    public static VisiableChips getVisiableChips() {
        if (visiableChips == null) {
            visiableChips = new VisiableChips();
        }
        return visiableChips;
    }

    /**
     * Mirrors isVideoOn in initUserInfo and setIsVideoOn, but setVideoOn writes only this field.
     */
    public static boolean videoOn;

    public static boolean water;

    public static Resources res;

    /**
     * Running sum changed by setFontCount; zero triggers the music pause path.
     */
    public static int fontCount;

    public static Context getContext(){
        return mContext;
    }

    public static void initUserInfo(Context context){
        // The application context is kept rather than the caller's context, so this static field
        // never holds on to an Activity.
        mContext = context.getApplicationContext();
        res = mContext.getResources();
        SharedPreferences sp = SPManager.getInstance(mContext).getSp();
        chips = new Integer[5];
        chipIndexs = new ArrayList<Integer>();
        for (int i = 0; i < chips.length; i++) {
            // Example: with no saved key chip3, chips[3] becomes 3 + 2 = 5.
            chips[i] = sp.getInt("chip" + i, i + 2);
        }
        // Runs only after all five chip values are filled in.
        getVisiableChips().sortChips();

        limits = new int[15];

        // Fresh collections undo the nulls that a previous destory left behind.
        goodWay = new ArrayList<Integer>();
        tableMap = new ConcurrentHashMap<Integer, TableViewModel>();
        for (int i = 0; i < limits.length; i++) {
            limits[i] = sp.getInt("limit" + i, 0);
        }
        isMusicOn = sp.getBoolean("isMusicOn", true);
        // MusicController gets its own copy of each flag, so both classes agree from startup.
        MusicController.isMusicOn = isMusicOn;
        musicLevel = sp.getFloat("musicLevel", 0.3f);
        isSoundOn = sp.getBoolean("isSoundOn", true);
        MusicController.isSoundOn = isSoundOn;
        soundLevel = sp.getFloat("soundLevel", 0.5f);
        isVideoOn = sp.getBoolean("isVideoOn", true);
        videoOn = isVideoOn;
        isBarrageOn = sp.getBoolean("isBarrageOn", true);

        isPlayStartVideo = sp.getBoolean("isPlayStart", true);

        // A pending changeLanguage choice wins. Otherwise the stored value is used, and a stored 0
        // ends up as CN in the one-argument setLanguage.
        if (AppVariable.getSetLanguage() != -1) {
            AppVariable.setLanguage(AppVariable.getSetLanguage());
        } else {
            AppVariable.language = sp.getInt("language", 0);
            AppVariable.setLanguage(AppVariable.language);
        }
    }

    public static void destory(){
        // Session data and the countdown timer are dropped, but the audio, video and language
        // settings are kept.
        userInTable = 0;
        token = null;
        chips = null;
        chipIndexs = null;
        limits = null;
        goodWay = null;
        tableMap = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public static int getSetLanguage() {
        return beSetLanguage;
    }

    public static void changeLanguage(int beSetLanguage) {
        AppVariable.beSetLanguage = beSetLanguage;
    }

    /**
     * The raw lang is persisted and passed to LangUtils even when it is out of range. For example,
     * lang 0 sets language to CN but still stores 0. This needs mContext, so initUserInfo must
     * have run.
     */
    public static void setLanguage(int lang) {
        switch (lang) {
            case CN:
                language = lang;
                break;
            case HK:
                language = lang;
                break;
            case EN:
                language = lang;
                break;
            case KO:
                language = lang;
                break;
            case ID:
                language = lang;
                break;
            case TH:
                language = lang;
                break;
            case MY:
                language = lang;
                break;
            case VI:
                language = lang;
                break;
            default:
                language = CN;
                break;
        }
        SPManager.getInstance(mContext).put("language", lang);
        LangUtils.getAttachBaseContext(mContext, lang);
    }

    /**
     * Unlike the other overload, this one stores lang into language unchanged and falls back to
     * English for unknown codes. Indonesian uses the "in" language code.
     */
    public static void setLanguage(int lang, Resources res) {
        Configuration config = res.getConfiguration();
        // 获得手机分辨率等相关设置
        DisplayMetrics dm = res.getDisplayMetrics();
        Locale locale = null;
        language = lang;
        switch (lang) {
            case CN:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case HK:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case EN:
                locale = Locale.ENGLISH;
                break;
            case KO:
                locale = Locale.KOREAN;
                break;
            case ID:
                locale = new Locale("in", "ID");
                break;
            case TH:
                locale = new Locale("th","TH");
                break;
            case MY:
                locale = new Locale("my");
                break;
            case VI:
                locale = new Locale("vi","VN");
                break;
            default:
                locale = Locale.ENGLISH;
                break;
        }
        // 设置语言
        config.setLocale(locale);
        // From API 24 on, the locale list and the process default list must also be set, or the
        // old list can still win when resources are resolved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            AppVariable.getContext().createConfigurationContext(config);
        }
        Locale.setDefault(locale);
        // updateConfiguration(Configuration config, DisplayMetrics
        // metrics)更新应用程序配置信息
        res.updateConfiguration(config, dm);
        // 更新语言
        if (Build.VERSION.SDK_INT >= 17) {
            // Both branches put the same locale into config; the second updateConfiguration below
            // applies it again.
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        res.updateConfiguration(config, dm);
    }

    /**
     * Updates the field and persists it at once, so it survives the next initUserInfo.
     */
    public static void setIsBarrageOn(boolean isBarrageOn) {
        AppVariable.isBarrageOn = isBarrageOn;
        SPManager.getInstance(mContext).put("isBarrageOn", isBarrageOn);
    }

    public static MemberInit getMemberInit() {
        return memberInit;
    }

    public static void setMemberInit(MemberInit memberInit) {
        AppVariable.memberInit = memberInit;
    }

    public static Map<Integer, TableViewModel> getTableMap() {
        return tableMap;
    }

    public static void setTableMap(Map<Integer, TableViewModel> tableMap) {
        AppVariable.tableMap = tableMap;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        AppVariable.token = token;
    }

    public static int getUserInTable() {
        return userInTable;
    }

    public static void setUserInTable(int userInTable) {
        AppVariable.userInTable = userInTable;
    }

    public static boolean isVideoOn() {
        return isVideoOn;
    }

    /**
     * Only videoOn changes here: nothing is persisted and no broadcast is sent, unlike
     * setIsVideoOn.
     */
    public static void setVideoOn(boolean videoOn) {
        AppVariable.videoOn = videoOn;
    }

    /**
     * Any earlier timer is cancelled first; otherwise two timers would each tick, and a countdown
     * of 10 would drop by 2 every second.
     */
    public static void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                for (TableViewModel table : tableMap.values()) {
                    // Countdowns floor at zero: 3 becomes 2, then 1, then 0, and then stays at 0.
                    if (table.getCountDown() > 0) {
                        table.setCountDown(table.getCountDown() - 1);
                    }
                }
            }
        };
        // The first tick comes after one second and then one comes every second, on the Timer's
        // background thread rather than the UI thread.
        timer.schedule(timerTask, 1000, 1000);
    }

    public static void setIsVideoOn(boolean isVideoOn) {
        // Returning early when nothing changed avoids sending a redundant broadcast to listeners.
        if (AppVariable.isVideoOn == isVideoOn) {
            return;
        }
        AppVariable.isVideoOn = isVideoOn;
        videoOn = isVideoOn;
        Intent intent = new Intent();
        // The local broadcast reaches only receivers in this process that registered for this
        // action.
        intent.setAction("com.ca.dg.game.ACTION_VIDEO_CHANGE");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public static ArrayList<Integer> getGoodWay() {
        return goodWay;
    }

    /**
     * Duplicates are kept, and a null list after destory makes this throw.
     */
    public static void addGoodWay(Integer goodWayId) {
        goodWay.add(goodWayId);
    }

    /**
     * Linear search over chipTags. For example, "25" returns 3, and an unknown tag returns 0, the
     * same as "1".
     */
    public static int getChipIndex(String chipTag) {
        int length = chipTags.length;
        for (int i = 0; i < length; i++) {
            if (chipTags[i].equals(chipTag)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Adds a signed delta. For example, a count of 1 plus -1 gives 0, which pauses the music and
     * stops FrontMuzicService; any non-zero result, negative included, resumes the music.
     */
    public static void setFontCount(int fontCount1) {
        fontCount = fontCount + fontCount1;
        if (AppVariable.fontCount == 0) {
            LogUtil.i("fontCount","在后台"+AppVariable.fontCount);
            MusicController.pauseBackgroundMusic(getContext());
            MusicController.stopService(AppVariable.getContext(), FrontMuzicService.class);
        } else {
            LogUtil.i("fontCount","在前台"+AppVariable.fontCount);
            MusicController.resumeBackgroundMusic(getContext());
        }
    }

    /**
     * A plain flag with no logic of its own; it is only read and written through the two methods
     * below.
     */
    private static boolean exitInitFlg = false;

    public static boolean getExitInitFlg() {
        return exitInitFlg;
    }
    public static void setExitInitFlg(boolean exitInitFlg1) {
        exitInitFlg = exitInitFlg1;
    }

}
