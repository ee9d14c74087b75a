/*
 * Holds one bet amount for each of the ten spots in the game that BetInfoFactory builds for the
 * "BaccaratActivity", "MiPaiActivity" and "IBaccaratActivity" tags, and translates between those
 * fields and the string names carried by BetSpot. setBetNum copies a BetSpot-keyed map of amounts
 * into the fields and then empties the map. getBetNum reads one amount back, either by spot or by
 * plain name. getAllBetNum totals all ten fields through the inherited getOneBetNum helper.
 * Amounts are boxed Integers, so null stands for a spot that has no amount set.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.BetSpot;

import java.util.Map;

public class BetInfoBjl extends BetInfo {
    /**
     * Each field pairs with one BetSpot name in the switches below. pPair and bPair are matched by
     * the names "playerPair" and "bankerPair", while the other eight fields are matched by names
     * spelled like the field itself.
     */
    private Integer banker;
    private Integer player;
    private Integer tie;
    private Integer pPair;
    private Integer bPair;
    private Integer big;
    private Integer small;
    private Integer banker6;
    private Integer bBX;
    private Integer pBX;


    public Integer getBanker6() {
        return banker6;
    }

    public void setBanker6(Integer banker6) {
        this.banker6 = banker6;
    }

    public Integer getBanker() {
        return banker;
    }

    public void setBanker(Integer banker) {
        this.banker = banker;
    }

    public Integer getPlayer() {
        return player;
    }

    public void setPlayer(Integer player) {
        this.player = player;
    }

    public Integer getTie() {
        return tie;
    }

    public void setTie(Integer tie) {
        this.tie = tie;
    }

    public Integer getBig() {
        return big;
    }

    public void setBig(Integer big) {
        this.big = big;
    }

    public Integer getSmall() {
        return small;
    }

    public void setSmall(Integer small) {
        this.small = small;
    }

    public Integer getpPair() {
        return pPair;
    }

    public void setpPair(Integer pPair) {
        this.pPair = pPair;
    }

    public Integer getbPair() {
        return bPair;
    }

    public void setbPair(Integer bPair) {
        this.bPair = bPair;
    }

    public Integer getbBX() {
        return bBX;
    }

    public void setbBX(Integer bBX) {
        this.bBX = bBX;
    }

    public Integer getpBX() {
        return pBX;
    }

    public void setpBX(Integer pBX) {
        this.pBX = pBX;
    }

    @Override
    public Integer getBetNum(BetSpot betSpot) {
        // Names that match no case fall to default and give null. That is the same result as a
        // known spot with no amount yet, so the return value alone can't tell the two cases apart.
        switch (betSpot.name) {
            case "banker":
                return getBanker();
            case "player":
                return getPlayer();
            case "tie":
                return getTie();
            case "playerPair":
                return getpPair();
            case "bankerPair":
                return getbPair();
            case "small":
                return getSmall();
            case "big":
                return getBig();
            case "banker6":
                return getBanker6();
            case "bBX":
                return getbBX();
            case "pBX":
                return getpBX();
            default:
                return null;
        }
    }

    @Override
    public Integer getBetNum(String name) {
        // Uses the same name-to-field table as the BetSpot overload, and a null name throws
        // NullPointerException from the String switch. Adding a spot means editing this switch,
        // the one above and the one in setBetNum.
        switch (name) {
            case "banker":
                return getBanker();
            case "player":
                return getPlayer();
            case "tie":
                return getTie();
            case "playerPair":
                return getpPair();
            case "bankerPair":
                return getbPair();
            case "small":
                return getSmall();
            case "big":
                return getBig();
            case "banker6":
                return getBanker6();
            case "bBX":
                return getbBX();
            case "pBX":
                return getpBX();
            default:
                return null;
        }
    }

    @Override
    public void setBetNum(Map<BetSpot, Integer> lastOutTotalOtb) {
        // Only spots present in the map are written, so a field whose spot is absent keeps its
        // earlier value. Keys whose name matches no case are skipped, and a null value overwrites
        // the field with null. If two keys share a name, the one iterated last wins, and that
        // depends on the map's iteration order.
        for (BetSpot betSpot : lastOutTotalOtb.keySet()) {
            switch (betSpot.name) {
                case "banker":
                    setBanker(lastOutTotalOtb.get(betSpot));
                    break;
                case "player":
                    setPlayer(lastOutTotalOtb.get(betSpot));
                    break;
                case "tie":
                    setTie(lastOutTotalOtb.get(betSpot));
                    break;
                case "playerPair":
                    setpPair(lastOutTotalOtb.get(betSpot));
                    break;
                case "bankerPair":
                    setbPair(lastOutTotalOtb.get(betSpot));
                    break;
                case "big":
                    setBig(lastOutTotalOtb.get(betSpot));
                    break;
                case "small":
                    setSmall(lastOutTotalOtb.get(betSpot));
                    break;
                case "banker6":
                    setBanker6(lastOutTotalOtb.get(betSpot));
                    break;
                case "bBX":
                    setbBX(lastOutTotalOtb.get(betSpot));
                    break;
                case "pBX":
                    setpBX(lastOutTotalOtb.get(betSpot));
                    break;
            }
        }
        // Clearing happens after the loop, not inside it, because standard maps reject changes
        // made while their key set is being iterated, throwing ConcurrentModificationException.
        // The caller's map is empty once this returns.
        lastOutTotalOtb.clear();
    }

    /**
     * 计算并获取所有的下注金额
     */
    @Override
    public int getAllBetNum() {
        // Resetting first makes each call recompute from the current fields rather than add onto
        // the last total. The result is whatever the ten getOneBetNum calls leave in allBetNum.
        allBetNum = 0;
        getOneBetNum(banker);
        getOneBetNum(player);
        getOneBetNum(tie);
        getOneBetNum(pPair);
        getOneBetNum(bPair);
        getOneBetNum(big);
        getOneBetNum(small);
        getOneBetNum(banker6);
        getOneBetNum(bBX);
        getOneBetNum(pBX);
        return allBetNum;
    }

    @Override
    public String toString() {
        return "BetInfoBjl{" +
                "banker=" + banker +
                ", player=" + player +
                ", tie=" + tie +
                ", pPair=" + pPair +
                ", bPair=" + bPair +
                ", big=" + big +
                ", small=" + small +
                ", banker6=" + banker6 +
                '}';
    }
}
