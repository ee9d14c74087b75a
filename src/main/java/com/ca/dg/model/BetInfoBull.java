/*
 * Holds bet amounts for eighteen spots, for the game that BetInfoFactory builds for the
 * "BullActivity" tag. The spots are a player side and a banker side, each split into positions 1
 * to 3, with Double, Equal and Many variants at each position. setBetNum copies amounts from a
 * BetSpot-keyed map into the matching fields, and getBetNum reads one amount back by spot.
 * getAllBetNum totals them, scaling Double amounts by 5 and Many amounts by 11 before handing each
 * to the inherited getOneBetNum. Fields are boxed Integers, and null means no amount was set for
 * that spot.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.BetSpot;

import java.util.Map;

public class BetInfoBull extends BetInfo {
    /**
     * Player-side amounts, one per position and variant. Each is looked up by a BetSpot name
     * spelled exactly like the field, so "player2Many" maps to player2Many.
     */
    private Integer player1Double;
    private Integer player2Double;
    private Integer player3Double;
    private Integer player1Equal;
    private Integer player2Equal;
    private Integer player3Equal;
    private Integer player1Many;
    private Integer player2Many;
    private Integer player3Many;

    /**
     * Banker-side amounts mirror the player group, with the same naming rule and the same
     * multipliers in getAllBetNum.
     */
    private Integer banker1Double;
    private Integer banker2Double;
    private Integer banker3Double;
    private Integer banker1Equal;
    private Integer banker2Equal;
    private Integer banker3Equal;
    private Integer banker1Many;
    private Integer banker2Many;
    private Integer banker3Many;


    /**
     * These are plain accessors. getBetNum and setBetNum route through them rather than touching
     * the fields, so any logic added here also applies to map-driven reads and updates.
     */
    public Integer getPlayer1Double() {
        return player1Double;
    }

    public Integer getPlayer2Double() {
        return player2Double;
    }

    public Integer getPlayer3Double() {
        return player3Double;
    }

    public Integer getPlayer1Equal() {
        return player1Equal;
    }

    public Integer getPlayer2Equal() {
        return player2Equal;
    }

    public Integer getPlayer3Equal() {
        return player3Equal;
    }

    public Integer getPlayer1Many() {
        return player1Many;
    }

    public Integer getPlayer2Many() {
        return player2Many;
    }

    public Integer getPlayer3Many() {
        return player3Many;
    }



    public void setPlayer1Double(Integer player1Double) {
        this.player1Double = player1Double;
    }

    public void setPlayer2Double(Integer player2Double) {
        this.player2Double = player2Double;
    }

    public void setPlayer3Double(Integer player3Double) {
        this.player3Double = player3Double;
    }

    public void setPlayer1Equal(Integer player1Equal) {
        this.player1Equal = player1Equal;
    }

    public void setPlayer2Equal(Integer player2Equal) {
        this.player2Equal = player2Equal;
    }

    public void setPlayer3Equal(Integer player3Equal) {
        this.player3Equal = player3Equal;
    }

    public void setPlayer1Many(Integer player1Many) {
        this.player1Many = player1Many;
    }

    public void setPlayer2Many(Integer player2Many) {
        this.player2Many = player2Many;
    }

    public void setPlayer3Many(Integer player3Many) {
        this.player3Many = player3Many;
    }

    public Integer getBanker1Double() {
        return banker1Double;
    }

    public void setBanker1Double(Integer banker1Double) {
        this.banker1Double = banker1Double;
    }

    public Integer getBanker2Double() {
        return banker2Double;
    }

    public void setBanker2Double(Integer banker2Double) {
        this.banker2Double = banker2Double;
    }

    public Integer getBanker3Double() {
        return banker3Double;
    }

    public void setBanker3Double(Integer banker3Double) {
        this.banker3Double = banker3Double;
    }

    public Integer getBanker1Equal() {
        return banker1Equal;
    }

    public void setBanker1Equal(Integer banker1Equal) {
        this.banker1Equal = banker1Equal;
    }

    public Integer getBanker2Equal() {
        return banker2Equal;
    }

    public void setBanker2Equal(Integer banker2Equal) {
        this.banker2Equal = banker2Equal;
    }

    public Integer getBanker3Equal() {
        return banker3Equal;
    }

    public void setBanker3Equal(Integer banker3Equal) {
        this.banker3Equal = banker3Equal;
    }

    public Integer getBanker1Many() {
        return banker1Many;
    }

    public void setBanker1Many(Integer banker1Many) {
        this.banker1Many = banker1Many;
    }

    public Integer getBanker2Many() {
        return banker2Many;
    }

    public void setBanker2Many(Integer banker2Many) {
        this.banker2Many = banker2Many;
    }

    public Integer getBanker3Many() {
        return banker3Many;
    }

    public void setBanker3Many(Integer banker3Many) {
        this.banker3Many = banker3Many;
    }

    @Override
    public Integer getBetNum(BetSpot betSpot) {
        // There are eighteen cases, one per field. Any other name returns null, including names
        // used by other games such as "banker", and so does a spot whose field was never set.
        switch (betSpot.name) {
            case "player1Equal":
                return getPlayer1Equal();
            case "player2Equal":
                return getPlayer2Equal();
            case "player3Equal":
                return getPlayer3Equal();
            case "player1Double":
                return getPlayer1Double();
            case "player2Double":
                return getPlayer2Double();
            case "player3Double":
                return getPlayer3Double();
            case "player1Many":
                return getPlayer1Many();
            case "player2Many":
                return getPlayer2Many();
            case "player3Many":
                return getPlayer3Many();
            case "banker1Equal":
                return getBanker1Equal();
            case "banker2Equal":
                return getBanker2Equal();
            case "banker3Equal":
                return getBanker3Equal();
            case "banker1Double":
                return getBanker1Double();
            case "banker2Double":
                return getBanker2Double();
            case "banker3Double":
                return getBanker3Double();
            case "banker1Many":
                return getBanker1Many();
            case "banker2Many":
                return getBanker2Many();
            case "banker3Many":
                return getBanker3Many();
            default:
                return null;
        }
    }

    @Override
    public void setBetNum(Map<BetSpot, Integer> lastOutTotalOtb) {
        // Only spots present in the map are written: absent spots keep their prior values,
        // unmatched names are ignored, and a null value clears the field. Unlike the BetInfoBjl
        // and BetInfoCH versions, this one does not clear the map afterward, so the same entries
        // stay in the caller's map.
        for (BetSpot betSpot : lastOutTotalOtb.keySet()) {
            switch (betSpot.name) {
                case "player1Equal":
                    setPlayer1Equal(lastOutTotalOtb.get(betSpot));
                    break;
                case "player2Equal":
                    setPlayer2Equal(lastOutTotalOtb.get(betSpot));
                    break;
                case "player3Equal":
                    setPlayer3Equal(lastOutTotalOtb.get(betSpot));
                    break;
                case "player1Double":
                    setPlayer1Double(lastOutTotalOtb.get(betSpot));
                    break;
                case "player2Double":
                    setPlayer2Double(lastOutTotalOtb.get(betSpot));
                    break;
                case "player3Double":
                    setPlayer3Double(lastOutTotalOtb.get(betSpot));
                    break;
                case "player1Many":
                    setPlayer1Many(lastOutTotalOtb.get(betSpot));
                    break;
                case "player2Many":
                    setPlayer2Many(lastOutTotalOtb.get(betSpot));
                    break;
                case "player3Many":
                    setPlayer3Many(lastOutTotalOtb.get(betSpot));
                    break;
                case "banker1Equal":
                    setBanker1Equal(lastOutTotalOtb.get(betSpot));
                    break;
                case "banker2Equal":
                    setBanker2Equal(lastOutTotalOtb.get(betSpot));
                    break;
                case "banker3Equal":
                    setBanker3Equal(lastOutTotalOtb.get(betSpot));
                    break;
                case "banker1Double":
                    setBanker1Double(lastOutTotalOtb.get(betSpot));
                    break;
                case "banker2Double":
                    setBanker2Double(lastOutTotalOtb.get(betSpot));
                    break;
                case "banker3Double":
                    setBanker3Double(lastOutTotalOtb.get(betSpot));
                    break;
                case "banker1Many":
                    setBanker1Many(lastOutTotalOtb.get(betSpot));
                    break;
                case "banker2Many":
                    setBanker2Many(lastOutTotalOtb.get(betSpot));
                    break;
                case "banker3Many":
                    setBanker3Many(lastOutTotalOtb.get(betSpot));
                    break;
            }
        }
    }

    /**
     * 计算并获取所有的下注金额
     */
    @Override
    public int getAllBetNum() {
        // Resetting here rebuilds the total from the current fields on every call, instead of
        // accumulating across calls.
        allBetNum = 0;
        // Double amounts are multiplied by 5 before being counted; for example, player1Double = 20
        // is passed as 100. The null check is needed because multiplying a null Integer would
        // unbox it and throw NullPointerException.
        if (player1Double != null) {
            getOneBetNum(player1Double * 5);
        }
        if (player2Double != null) {
            getOneBetNum(player2Double * 5);
        }
        if (player3Double != null) {
            getOneBetNum(player3Double * 5);
        }
        if (banker1Double != null) {
            getOneBetNum(banker1Double * 5);
        }
        if (banker2Double != null) {
            getOneBetNum(banker2Double * 5);
        }
        if (banker3Double != null) {
            getOneBetNum(banker3Double * 5);
        }
        // Equal amounts are passed through as stored, with no multiplier and no null check, so a
        // null here reaches getOneBetNum unchanged.
        getOneBetNum(player1Equal);
        getOneBetNum(player2Equal);
        getOneBetNum(player3Equal);
        getOneBetNum(banker1Equal);
        getOneBetNum(banker2Equal);
        getOneBetNum(banker3Equal);
        // Many amounts count 11 times, so banker3Many = 10 is passed as 110. The product is
        // computed in int arithmetic, so any amount above 195225786 wraps past Integer.MAX_VALUE.
        if (player1Many != null) {
            getOneBetNum(player1Many * 11);
        }
        if (player2Many != null) {
            getOneBetNum(player2Many * 11);
        }
        if (player3Many != null) {
            getOneBetNum(player3Many * 11);
        }
        if (banker1Many != null) {
            getOneBetNum(banker1Many * 11);
        }
        if (banker2Many != null) {
            getOneBetNum(banker2Many * 11);
        }
        if (banker3Many != null) {
            getOneBetNum(banker3Many * 11);
        }
        // Worked case: with all six Double, all six Equal and all six Many spots at 10, the values
        // handed to getOneBetNum are six 50s, six 10s and six 110s, which sum to 1020.
        return allBetNum;
    }

    @Override
    public String toString() {
        // Only the nine player-side fields appear in this text, so banker amounts must be read
        // through their getters.
        return "BetInfoBull{" +
                "player1Double=" + player1Double +
                ", player2Double=" + player2Double +
                ", player3Double=" + player3Double +
                ", player1Equal=" + player1Equal +
                ", player2Equal=" + player2Equal +
                ", player3Equal=" + player3Equal +
                ", player1Many=" + player1Many +
                ", player2Many=" + player2Many +
                ", player3Many=" + player3Many +
                '}';
    }
}
