/*
 * Defines the integer ids that identify game types and turns an id into a display name.
 * getGameName looks each listed id up in the string resources held by AppVariable.res, so that
 * field must be set before the method is called for any such id. GameCodeConverter produces these
 * same ids from game codes, and callers compare against these constants rather than raw numbers.
 */
package com.ca.dg.constant;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;

public class GameId {
    public static final int BACCARAT = 1;
    public static final int IBACCARAT = 2;
    public static final int DRAGON = 3;
    /**
     * 轮盘
     */
    public static final int ROULETTE = 4;
    /**
     * 大小
     */
    public static final int BELSATOR = 5;
    /**
     * 番摊
     */
    public static final int FANTAN = 6;
    /**
     * 斗牛
     */
    public static final int BULL = 7;
    /**
     * 弥牌百家乐
     */
    public static final int MIPAIBACCARAT = 8;
    /**
     * 德州扑克
     */
    public static final int DEZHOU = 9;
    /**
     * VIP百家乐
     */
    public static final int VIPBACCARAT = 10;
    /**
     * 三公
     */
    public static final int THREECARD = 11;
    /**
     * 极速骰宝
     */
    public static final int JISUSICBO = 12;
    /**
     * SBBB has no case in getGameName, so asking for its name returns the fixed default literal.
     */
    public static final int SBBB = 13;
    /**
     * 色碟
     */
    public static final int SEDIE = 14;
    /**
     * The ids are not contiguous: after SEDIE at 14 they jump to 31 and 32, so they cannot serve
     * as indexes into an array sized by the number of games.
     */
    public static final int SHYBAC = 31;
    public static final int SHYDT = 32;

    public static String getGameName(int gameId) {
        // The default is a fixed literal, not a resource, so an id without a case, such as 13 or
        // 99, returns it untranslated.
        String str = "unknow";
        // Each case reads the resources at call time instead of caching, so the returned name
        // follows whatever configuration AppVariable.res holds at that moment.
        switch (gameId) {
            case GameId.BACCARAT:
                str = AppVariable.res.getString(R.string.baccarat);
                break;
            case GameId.BELSATOR:
                str = AppVariable.res.getString(R.string.belsator);
                break;
            case GameId.BULL:
                str = AppVariable.res.getString(R.string.bull);
                break;
            case GameId.FANTAN:
                str = AppVariable.res.getString(R.string.fantan);
                break;
            case GameId.IBACCARAT:
                str = AppVariable.res.getString(R.string.bx_bacc);
                break;
            case GameId.DRAGON:
                str = AppVariable.res.getString(R.string.dt);
                break;
            case GameId.ROULETTE:
                str = AppVariable.res.getString(R.string.roullete);
                break;
            case GameId.MIPAIBACCARAT:
                str = AppVariable.res.getString(R.string.mipai);
                break;
            case GameId.DEZHOU:
                str = AppVariable.res.getString(R.string.de_zhou);
                break;
            case GameId.VIPBACCARAT:
                str = AppVariable.res.getString(R.string.vip_bacc);
                break;
            case GameId.THREECARD:
                str = AppVariable.res.getString(R.string.threecard);
                break;
            case GameId.JISUSICBO:
                str = AppVariable.res.getString(R.string.jssb);
                break;
            case GameId.SEDIE:
                str = AppVariable.res.getString(R.string.sedie);
                break;
            case GameId.SHYBAC:
                str = AppVariable.res.getString(R.string.sitebaccarat);
                break;
            case GameId.SHYDT:
                str = AppVariable.res.getString(R.string.sitedt);
                break;
        }
        return str;
    }
}
