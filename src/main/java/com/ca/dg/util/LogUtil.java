/*
 * Forwards messages to android.util.Log at five levels. Each level is gated by the master isLog
 * flag and its own flag, and info messages over 2000 characters are split into chunks.
 */
package com.ca.dg.util;

import android.util.Log;

public class LogUtil {

    /**
     * Every flag is private and starts true, and nothing in this class changes them, so all levels
     * log.
     */
    private static boolean isLog = true;
    private static boolean LOGV = true;

	private static boolean LOGD = true;
    private static boolean LOGI = true;
    private static boolean LOGW = true;
    private static boolean LOGE =  true;

    
    public static void v(String TAG, String info) {
        if(isLog && LOGV) {
            Log.v(TAG, info);
        }
    }

    public static void d(String TAG, String info) {
        if(isLog && LOGD) {
            Log.d(TAG, info);
        }
    }

    public static void i(String TAG, String info) {
        if(isLog && LOGI) {
            // Text over 2000 characters goes out in 2000-character pieces, each tagged with the
            // tag plus its start offset. For example, 4500 characters log under TAG0, TAG2000 and
            // TAG4000, and the last piece is 500 characters long.
            if (info!=null && info.length() > 2000) {
                //截取字符串，每2000个字符输出一次
                int i = 0, length = info.length();
                while (i < length) {
                    int newi = i + 2000;
                    if (newi < length) { //还未到字符串末尾
                        Log.i(TAG + i, info.substring(i, newi));
                    } else {//已到字符串末尾
                        Log.i(TAG + i, info.substring(i, length));
                    }

                    i = newi;//从newi开始截取
                }
                return;
            }
            Log.i(TAG, info);
        }
    }
    
    public static void w(String TAG, String info) {
        if(isLog && LOGW) {
            Log.w(TAG, info);
        }
    }

    public static void e(String TAG, String info) {
        if(isLog && LOGE) {
            Log.e(TAG, info);
        }
    }

}
