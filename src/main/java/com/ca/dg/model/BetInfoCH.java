/*
 * Holds the bet amounts for three named spots, ante, bid and bonus, for the game that
 * BetInfoFactory builds for "CasinoHoldActivity", plus a hasBid flag kept apart from the amounts.
 * Both getBetNum overloads and setBetNum map spots to fields by BetSpot name. getAllBetNum sums
 * the three amounts.
 */
package com.ca.dg.model;

import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BetSpot;

import java.util.Map;

public class BetInfoCH extends BetInfo{
    private Integer ante;
    private Integer bid;
    private Integer bonus;
    private Integer hasBid;//当局是否已经加注

    public Integer getBonus() {
        return bonus;
    }

    public void setBonus(Integer bonus) {
        this.bonus = bonus;
    }

    public Integer getBid() {
        return bid;
    }

    public void setBid(Integer bid) {
        this.bid = bid;
    }

    public Integer getAnte() {
        return ante;
    }

    public void setAnte(Integer ante) {
        this.ante = ante;
    }

    @Override
    public Integer getBetNum(BetSpot betSpot) {
        switch (betSpot.name) {
            case "bonus":
                return getBonus();
            case "ante":
                return getAnte();
            case "bid":
                return getBid();
            default:
                return null;
        }
    }

    @Override
    public Integer getBetNum(String name) {
        switch (name) {
            case "bonus":
                return getBonus();
            case "ante":
                return getAnte();
            case "bid":
                return getBid();
            default:
                return null;
        }
    }

    @Override
    public void setBetNum(Map<BetSpot, Integer> lastOutTotalOtb) {
        for (BetSpot betSpot : lastOutTotalOtb.keySet()) {
            // Each spot name is logged before matching, so names that fall through the switch
            // still show up in the log.
            LogUtil.i("我的信息", "area.mTag"+betSpot.name);
            switch (betSpot.name) {
                case "bonus":
                    setBonus(lastOutTotalOtb.get(betSpot));
                    break;
                case "ante":
                    setAnte(lastOutTotalOtb.get(betSpot));
                    break;
                case "bid":
                    setBid(lastOutTotalOtb.get(betSpot));
                    break;
            }
        }
        // The map is emptied after the loop so it isn't modified mid-iteration; the caller's map
        // is empty afterward.
        lastOutTotalOtb.clear();
    }

    /**
     * 计算并获取所有的下注金额
     */
    @Override
    public int getAllBetNum() {
        allBetNum = 0;
        getOneBetNum(bonus);
        getOneBetNum(ante);
        getOneBetNum(bid);
        return allBetNum;
    }

    /**
     * hasBid is set only through this getter and setter pair, never by setBetNum, and it is not
     * included in getAllBetNum.
     */
    public Integer getHasBid() {
        return hasBid;
    }

    public void setHasBid(Integer hasBid) {
        this.hasBid = hasBid;
    }
}
