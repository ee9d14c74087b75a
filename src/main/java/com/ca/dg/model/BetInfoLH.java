/*
 * Holds the amounts placed on eleven spots of one betting layout, one nullable Integer per spot,
 * where null means no amount is recorded. A caller fills the fields through setBetNum from a map
 * keyed by BetSpot, reads one spot back through getBetNum, and gets the total through
 * getAllBetNum; all three work on the same eleven private fields. Spots are matched by their name
 * string, which must equal the field name exactly, so a spot whose name differs in spelling or
 * case is ignored on write and reads as null.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.BetSpot;

import java.util.Map;
import java.util.Set;

public class BetInfoLH extends BetInfo {
    /**
     * Each field is one spot's amount and stays null until setBetNum or its setter writes it; its
     * name is also the switch key that both lookup methods use.
     */
    private Integer dragon; //龙
    private Integer tiger;  //虎
    private Integer tie;    //和
    private Integer dragonRed; //龙红
    private Integer dragonBlack; //龙黑
    private Integer tigerRed;  //虎红
    private Integer tigerBlack;  //虎黑
    private Integer dragonOdd;  //龙单
    private Integer tigerOdd;   //虎单
    private Integer dragonEven; //龙双
    private Integer tigerEven;  //虎双

    @Override
    public Integer getBetNum(BetSpot betSpot) {
        Integer betNum = null;
        switch (betSpot.name) {
            case "dragon":
                betNum = getDragon();
                break;
            case "tiger":
                betNum = getTiger();
                break;
            case "tie":
                betNum = getTie();
                break;
            case "dragonRed":
                betNum = getDragonRed();
                break;
            case "dragonBlack":
                betNum = getDragonBlack();
                break;
            case "tigerRed":
                betNum = getTigerRed();
                break;
            case "tigerBlack":
                betNum = getTigerBlack();
                break;
            case "dragonOdd":
                betNum = getDragonOdd();
                break;
            case "tigerOdd":
                betNum = getTigerOdd();
                break;
            case "dragonEven":
                betNum = getDragonEven();
                break;
            case "tigerEven":
                betNum = getTigerEven();
                break;
        }

        return betNum;
    }

    @Override
    public void setBetNum(Map<BetSpot, Integer> map) {
        Set<BetSpot> keySet = map.keySet();
        for (BetSpot betSpot : keySet) {
            switch(betSpot.name){
                case "dragon":
                    setDragon(map.get(betSpot));
                    break;
                case "tiger":
                    setTiger(map.get(betSpot));
                    break;
                case "tie":
                    setTie(map.get(betSpot));
                    break;
                case "dragonRed":
                    setDragonRed(map.get(betSpot));
                    break;
                case "dragonBlack":
                    setDragonBlack(map.get(betSpot));
                    break;
                case "tigerRed":
                    setTigerRed(map.get(betSpot));
                    break;
                case "tigerBlack":
                    setTigerBlack(map.get(betSpot));
                    break;
                case "dragonOdd":
                    setDragonOdd(map.get(betSpot));
                    break;
                case "tigerOdd":
                    setTigerOdd(map.get(betSpot));
                    break;
                case "dragonEven":
                    setDragonEven(map.get(betSpot));
                    break;
                case "tigerEven":
                    setTigerEven(map.get(betSpot));
                    break;
            }
        }
    }

    @Override
    public int getAllBetNum() {
        allBetNum = 0;
        getOneBetNum(dragon);
        getOneBetNum(tiger);
        getOneBetNum(tie);
        getOneBetNum(dragonRed);
        getOneBetNum(dragonBlack);
        getOneBetNum(tigerRed);
        getOneBetNum(tigerBlack);
        getOneBetNum(dragonOdd);
        getOneBetNum(tigerOdd);
        getOneBetNum(dragonEven);
        getOneBetNum(tigerEven);
        return allBetNum;
    }

    public Integer getDragon() {
        return dragon;
    }

    public Integer getTiger() {
        return tiger;
    }

    public Integer getTie() {
        return tie;
    }

    public Integer getDragonRed() {
        return dragonRed;
    }

    public Integer getDragonBlack() {
        return dragonBlack;
    }

    public Integer getTigerRed() {
        return tigerRed;
    }

    public Integer getTigerBlack() {
        return tigerBlack;
    }

    public Integer getDragonOdd() {
        return dragonOdd;
    }

    public Integer getTigerOdd() {
        return tigerOdd;
    }

    public Integer getDragonEven() {
        return dragonEven;
    }

    public Integer getTigerEven() {
        return tigerEven;
    }

    public void setDragon(Integer dragon) {
        this.dragon = dragon;
    }

    public void setTiger(Integer tiger) {
        this.tiger = tiger;
    }

    public void setTie(Integer tie) {
        this.tie = tie;
    }

    public void setDragonRed(Integer dragonRed) {
        this.dragonRed = dragonRed;
    }

    public void setDragonBlack(Integer dragonBlack) {
        this.dragonBlack = dragonBlack;
    }

    public void setTigerRed(Integer tigerRed) {
        this.tigerRed = tigerRed;
    }

    public void setTigerBlack(Integer tigerBlack) {
        this.tigerBlack = tigerBlack;
    }

    public void setDragonOdd(Integer dragonOdd) {
        this.dragonOdd = dragonOdd;
    }

    public void setTigerOdd(Integer tigerOdd) {
        this.tigerOdd = tigerOdd;
    }

    public void setDragonEven(Integer dragonEven) {
        this.dragonEven = dragonEven;
    }

    public void setTigerEven(Integer tigerEven) {
        this.tigerEven = tigerEven;
    }

    @Override
    public String toString() {
        return "BetInfoLH{" +
                "dragon=" + dragon +
                ", tiger=" + tiger +
                ", tie=" + tie +
                ", dragonRed=" + dragonRed +
                ", dragonBlack=" + dragonBlack +
                ", tigerRed=" + tigerRed +
                ", tigerBlack=" + tigerBlack +
                ", dragonOdd=" + dragonOdd +
                ", tigerOdd=" + tigerOdd +
                ", dragonEven=" + dragonEven +
                ", tigerEven=" + tigerEven +
                '}';
    }
}
