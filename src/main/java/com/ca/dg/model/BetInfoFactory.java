/*
 * Maps a screen tag string to the BetInfo subclass for its game, either as a new instance or as a
 * Class object. For tags it doesn't recognise, it logs an error and returns null.
 */
package com.ca.dg.model;

import com.ca.dg.util.LogUtil;

public class BetInfoFactory {

    public static BetInfo createBetInfo(String tag) {
        BetInfo betInfo = null;
        // A new object is made on every call, and three tags ("BaccaratActivity", "MiPaiActivity",
        // "IBaccaratActivity") share BetInfoBjl. A null tag throws NullPointerException from the
        // String switch before the null check below is reached.
        switch (tag) {
            case "BaccaratActivity":
            case "MiPaiActivity":
                betInfo = new BetInfoBjl();
                break;
            case "BullActivity":
                betInfo = new BetInfoBull();
                break;
            case "DragonTigerActivity":
                betInfo = new BetInfoLH();
                break;
            case "RouletteActivity":
                betInfo = new BetInfoRoullete();
                break;
            case "BelsaTorActivity":
                betInfo = new BelsaTorBetInfo();
                break;
            case "CasinoHoldActivity":
                betInfo = new BetInfoCH();
                break;
            case "IBaccaratActivity":
                betInfo = new BetInfoBjl();
                break;
            case "ThreeCardActivity":
                betInfo = new BetInfoTc();
                break;
            case "SeDieActivity":
                betInfo = new BetInfoSD();
                break;
        }
        // betInfo stays null only when no case matched, so callers must handle a null result.
        if (betInfo == null) {
            LogUtil.e(tag, "参数错误！！！ tag = " + tag);
        }
        return betInfo;
    }

    public static Class<? extends BetInfo> getBetInfoClass(String tag) {
        // "IBaccaratActivity" maps to the baccarat bet info class here, matching createBetInfo.
        switch (tag) {
            // This switch must stay in step with createBetInfo. A tag added to one switch but not
            // the other would give an instance with no matching class, or a class with no
            // instance.
            case "BaccaratActivity":
                return BetInfoBjl.class;
            case "MiPaiActivity":
            case "IBaccaratActivity":
                return BetInfoBjl.class;
            case "BullActivity":
                return BetInfoBull.class;
            case "RouletteActivity":
                return BetInfoRoullete.class;
            case "DragonTigerActivity":
                return BetInfoLH.class;
            case "BelsaTorActivity":
                return BelsaTorBetInfo.class;
            case "CasinoHoldActivity":
                return BetInfoCH.class;
            case "ThreeCardActivity":
                return BetInfoTc.class;
            case "SeDieActivity":
                return BetInfoSD.class;
        }
        LogUtil.e("BetInfoFactory", "参数错误！！！ tag = " + tag);
        return null;
    }
}
