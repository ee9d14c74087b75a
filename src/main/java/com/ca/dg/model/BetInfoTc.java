/*
 * Stores the amounts on three spots, red, black and luck, as nullable Integers. setBetNum copies
 * them from a BetSpot-keyed map and then clears that map, the two getBetNum forms read one field
 * by its exact name, and getAllBetNum totals the three.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.BetSpot;

import java.util.Map;
import java.util.Set;

public class BetInfoTc extends BetInfo {
    private Integer black;
    private Integer luck;
    private Integer red;

    public Integer getBlack() {
        return black;
    }

    public void setBlack(Integer black) {
        this.black = black;
    }

    public Integer getLuck() {
        return luck;
    }

    public void setLuck(Integer luck) {
        this.luck = luck;
    }

    public Integer getRed() {
        return red;
    }

    public void setRed(Integer red) {
        this.red = red;
    }

    @Override
    public Integer getBetNum(BetSpot betSpot) {
        Integer betNum = null;
        switch (betSpot.name) {
            case "red":
                betNum = getRed();
                break;
            case "black":
                betNum = getBlack();
                break;
            case "luck":
                betNum = getLuck();
                break;
        }

        return betNum;
    }

    @Override
    public Integer getBetNum(String name) {
        Integer betNum = null;
        switch (name) {
            case "red":
                betNum = getRed();
                break;
            case "black":
                betNum = getBlack();
                break;
            case "luck":
                betNum = getLuck();
                break;
        }

        return betNum;
    }

    @Override
    public void setBetNum(Map<BetSpot, Integer> map) {
        Set<BetSpot> keySet = map.keySet();
        for (BetSpot betSpot : keySet) {
            switch (betSpot.name) {
                case "red":
                    setRed(map.get(betSpot));
                    break;
                case "black":
                    setBlack(map.get(betSpot));
                    break;
                case "luck":
                    setLuck(map.get(betSpot));
                    break;
            }
        }

        // The caller's map is emptied here, after every recognised name has been copied; unknown
        // names are dropped along with it.
        map.clear();
    }

    @Override
    public int getAllBetNum() {
        allBetNum = 0;
        getOneBetNum(black);
        getOneBetNum(red);
        getOneBetNum(luck);

        return allBetNum;
    }

    @Override
    public String toString() {
        return "BetInfoBjl{" +
                '}';
    }
}
