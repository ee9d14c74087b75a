/*
 * Throttles repeated actions: each isSingle method returns true, and records the current time,
 * only if more than its window has passed since the last accepted call. The timers are static, so
 * all callers share them.
 */
package com.ca.dg.util;

public class UIHelper {


    private static long lastTime1 = 0;
    private static long ONE_SECOND = 1000;

    private static long lastTime2 = 0;
    private static long TWO_SECOND = 2000;

    private static long lastTime3 =0;
    private static long THREE_SECOND =3000;

    private static long ONE_MILLION =100;

    /**
     * 3秒之后方可操作
     */
    public static boolean isSingle3(){
        long curTime = System.currentTimeMillis();
        long disTime = curTime - lastTime3;//时间差
        LogUtil.e("disTime","时间是："+disTime);
        // Strictly greater: with lastTime3 at 10000, a call at 13000 gives disTime 3000 and is
        // rejected, while a call at 13001 passes.
        boolean isSingle = disTime>THREE_SECOND?true:false;
        if(isSingle){
            lastTime3 = curTime;//如果上次点击时间已经不对应到现在，则修改
        }
        return isSingle;
    }

    /**
     * 2秒之后方可操作
     */
    public static boolean isSingle2(){
        long curTime = System.currentTimeMillis();
        long disTime = curTime - lastTime2;//时间差
        LogUtil.e("disTime","时间是："+disTime);
        boolean isSingle = disTime>TWO_SECOND?true:false;
        if(isSingle){
            lastTime2 = curTime;//如果上次点击时间已经不对应到现在，则修改
        }
        return isSingle;
    }

    /**
     * 1秒之后方可操作
     */
    public static boolean isSingle1(){
        long curTime = System.currentTimeMillis();
        boolean isSingle = ((curTime - lastTime1) > ONE_SECOND)?true:false;
        if(isSingle){
            lastTime1 = curTime;//如果上次点击时间已经不对应到现在，则修改
        }
        return isSingle;
    }

    /**
     * 0.1秒之后方可操作（与isSingle1共用计时）
     */
    public static boolean isSingle100(){
        long curTime = System.currentTimeMillis();
        // Because lastTime1 is shared, an isSingle100 call 500 ms after an accepted isSingle1
        // resets the timer, so isSingle1 at 1200 ms is rejected.
        boolean isSingle = ((curTime - lastTime1) > ONE_MILLION)?true:false;
        if(isSingle){
            lastTime1 = curTime;//如果上次点击时间已经不对应到现在，则修改
        }
        return isSingle;
    }

    /**
     * 需要互斥的方式，重新开始计时
     *
     */
    public static void setOneSecond(){
        // Restarts the window shared by isSingle1 and isSingle100 without running either check.
        lastTime1 = System.currentTimeMillis();
    }

    public static void reset(){
        // With the timers at zero, the next call to each isSingle method passes, as epoch time far
        // exceeds every window.
        lastTime1 = lastTime2 = lastTime3  = 0L;
    }


}
