/*
 * Abstract base that sums bet counts into allBetNum, starting from 0, while subclasses supply the
 * counts per BetSpot. getOneBetNum adds one count or every map value, skipping nulls, so {a=2,
 * b=null, c=3} adds 5.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.BetSpot;

import java.util.Map;

public abstract class BetInfo {

    protected Integer allBetNum = 0;

    public Integer getBetNum(String tag){return 0;}

    protected void getOneBetNum(Integer num){
        if (num!=null){
            allBetNum+=num;
        }
    }

    protected void getOneBetNum(Map<String,Integer> bets) {

        if (bets != null) {
            for (Integer num : bets.values()) {
                if (num != null) {
                    allBetNum += num;
                }
            }
        }


    }

    /**
     * After setAllBetNum(null), a later getOneBetNum with a non-null count throws
     * NullPointerException when unboxing.
     */
    public void setAllBetNum(Integer num){
        allBetNum = num;
    }

    public abstract int getAllBetNum();

    public abstract void setBetNum(Map<BetSpot, Integer> bets);

    public abstract Integer getBetNum(BetSpot betSpot);


}
