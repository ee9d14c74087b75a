/*
 * Turns sound settings into commands for Android services, each sent by starting the target
 * service with an Intent whose extras ("start", "isPause", "state", "states", "operation") carry
 * the request. The static flags gate every command: background-music commands go out only while
 * isMusicOn is true, and front-sound commands only while isSoundOn is true. The setters write each
 * new value to SPManager, to AppVariable and to these flags, so the three copies agree only when
 * changes go through the setters.
 */
package com.belsator.sound;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ca.dg.app.AppVariable;
import com.ca.dg.service.BackgroudMuzicService;
import com.ca.dg.service.DownloadService;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.SPManager;

import java.util.ArrayList;

public class MusicController {
    public static boolean isSoundOn = true;  //总音效开关
    public static boolean isMusicOn = true;	 //音乐开关
    public static boolean isEffectOn = true;
    /**
     * Records whether a pause was the last music command, so that resumeBackgroundMusic sends only
     * after a pause and a second resume in a row sends nothing.
     */
    public static boolean isMusicPaused = false;
    public static void startDownloadService(Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        context.startService(intent);
    }
    /**
     * Clears the paused flag after sending "start", so a resume that follows does nothing until a
     * new pause is sent.
     */
    public static void startBackgroundMusic(Context context) {
        if(isMusicOn) {
            Intent intent = new Intent(context, BackgroudMuzicService.class);
            intent.putExtra("start", true);
            context.startService(intent);
            isMusicPaused = false;
        }
    }
    public static void resumeBackgroundMusic(Context context) {
        if(isMusicOn) {
            if(isMusicPaused) {
                isMusicPaused = false;
                Intent intent = new Intent(context, BackgroudMuzicService.class);
                intent.putExtra("isPause", false);
                context.startService(intent);
            }
        }
    }
    public static void pauseBackgroundMusic(Context context) {
        if(isMusicOn) {
            // The flag is set before the intent is sent so that the next resumeBackgroundMusic
            // call goes through.
            isMusicPaused = true;
            Intent intent = new Intent(context, BackgroudMuzicService.class);
            intent.putExtra("isPause", true);
            context.startService(intent);
        }
    }

    /**
     * setMusicOn uses this to stop background music, which leaves isMusicPaused as it was.
     */
    public static void stopService(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.stopService(intent);
    }

    public static void sendFrontMusicState(int state, Context context) {
        if(isSoundOn) {
            Intent intent = new Intent(context, FrontMuzicService.class);
            intent.putExtra("state", state);
            context.startService(intent);
        }
    }
    public static void sendFrontMusicStateIf(int state, Context context, boolean condition) {
        // The condition is checked first and isSoundOn inside the delegate, so both must be true
        // for anything to be sent.
        if(condition) sendFrontMusicState(state, context);
    }
    public static void sendFrontMusicStates(ArrayList<Integer> states, Context context) {
        if(isSoundOn) {
            Intent intent = new Intent(context, FrontMuzicService.class);
            Bundle mBundle = new Bundle();
            // The list is wrapped in a Bundle that is itself stored under "states", so the
            // receiver must read the Bundle first and then the integer list inside it.
            mBundle.putIntegerArrayList("states",states);
            intent.putExtra("states",mBundle);
            context.startService(intent);
        }
    }
    public static void sendFrontMusicStatesIf(ArrayList<Integer> states, Context context, boolean condition) {
        if(condition) sendFrontMusicStates(states, context);
    }
    public static void sendFrontMusicOperation(int operation, Context context) {
        if(isSoundOn) {
            Intent intent = new Intent(context, FrontMuzicService.class);
            intent.putExtra("operation", operation);
            context.startService(intent);
        }
    }
    public static void sendFrontMusicOperationIf(int operation, Context context, boolean condition) {
        if(condition) sendFrontMusicOperation(operation,context);
    }

    /**
     * 设置音乐音量,范围0-100
     * @param level
     */
    public static void setMusicLevel(Context context,int level){
        // Dividing by 100.0f keeps the fraction: level 50 stores 0.5f and level 100 stores 1.0f;
        // there is no clamping, so 150 stores 1.5f.
        AppVariable.musicLevel = (level/100.0f);
        SPManager.getInstance().put("musicLevel", AppVariable.musicLevel);
        // This checks AppVariable.isMusicOn, but the pause and resume are also gated by
        // MusicController.isMusicOn, so two intents go out back to back only when both flags are
        // true.
        if(AppVariable.isMusicOn){
            pauseBackgroundMusic(context);
            resumeBackgroundMusic(context);
        }
    }

    /**
     * 设置音乐开关
     * @param isMusicOn
     */
    public static void setMusicOn(Context context,boolean isMusicOn){
        SPManager.getInstance().put("isMusicOn", isMusicOn);
        AppVariable.isMusicOn = isMusicOn;
        // Must be set before startBackgroundMusic below, which reads this flag and would otherwise
        // do nothing.
        MusicController.isMusicOn = isMusicOn;
        if(!isMusicOn){
            stopService(context, BackgroudMuzicService.class);
        }
        else {
            startBackgroundMusic(context);
        }
    }

    /**
     * 设置音效开关
     * @param isSoundOn
     */
    public static void setSoundOn(boolean isSoundOn){
        // No service is notified here; the new value only gates later front-sound commands.
        SPManager.getInstance().put("isSoundOn", isSoundOn);
        AppVariable.isSoundOn = isSoundOn;
        MusicController.isSoundOn = isSoundOn;
    }

    /**
     * 设置音效音量,范围0-100
     * @param level
     */
    public static void setSoundLevel(int level){
        // Uses the same 0–100 to 0.0–1.0 scaling as setMusicLevel, but only stores the value and
        // sends nothing to any service.
        AppVariable.soundLevel = (level/100.0f);
        SPManager.getInstance().put("soundLevel", AppVariable.soundLevel);
    }
}
