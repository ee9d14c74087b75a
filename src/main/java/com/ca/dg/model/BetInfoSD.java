/*
 * Stores amounts for six spots, one nullable Integer each, matched to spots by the exact field
 * name in the spot's name string. setBetNum copies a BetSpot-keyed map into the fields and then
 * empties that map, both getBetNum forms read one field by name, and getAllBetNum totals all six.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.BetSpot;

import java.util.Map;
import java.util.Set;

public class BetInfoSD extends BetInfo {
    private Integer zero;
    private Integer one;
    private Integer three;
    private Integer four;
    private Integer odd;
    private Integer even;

    public Integer getZero() {
        return zero;
    }

    public void setZero(Integer zero) {
        this.zero = zero;
    }

    public Integer getOne() {
        return one;
    }

    public void setOne(Integer one) {
        this.one = one;
    }

    public Integer getThree() {
        return three;
    }

    public void setThree(Integer three) {
        this.three = three;
    }

    public Integer getFour() {
        return four;
    }

    public void setFour(Integer four) {
        this.four = four;
    }

    public Integer getOdd() {
        return odd;
    }

    public void setOdd(Integer odd) {
        this.odd = odd;
    }

    public Integer getEven() {
        return even;
    }

    public void setEven(Integer even) {
        this.even = even;
    }

    @Override
    public Integer getBetNum(BetSpot betSpot) {
        Integer betNum = null;
        switch (betSpot.name) {
            case "one":
                betNum = getOne();
                break;
            case "zero":
                betNum = getZero();
                break;
            case "three":
                betNum = getThree();
                break;
            case "four":
                betNum = getFour();
                break;
            case "odd":
                betNum = getOdd();
                break;
            case "even":
                betNum = getEven();
                break;
        }

        return betNum;
    }

    @Override
    public Integer getBetNum(String name) {
        Integer betNum = null;
        switch (name) {
            case "one":
                betNum = getOne();
                break;
            case "zero":
                betNum = getZero();
                break;
            case "three":
                betNum = getThree();
                break;
            case "four":
                betNum = getFour();
                break;
            case "odd":
                betNum = getOdd();
                break;
            case "even":
                betNum = getEven();
                break;
        }

        return betNum;
    }

    @Override
    public void setBetNum(Map<BetSpot, Integer> map) {
        Set<BetSpot> keySet = map.keySet();
        for (BetSpot betSpot : keySet) {
            switch (betSpot.name) {
                case "one":
                    setOne(map.get(betSpot));
                    break;
                case "zero":
                    setZero(map.get(betSpot));
                    break;
                case "three":
                    setThree(map.get(betSpot));
                    break;
                case "four":
                    setFour(map.get(betSpot));
                    break;
                case "odd":
                    setOdd(map.get(betSpot));
                    break;
                case "even":
                    setEven(map.get(betSpot));
                    break;
            }
        }

        // Clearing empties the caller's own map after the copy, so a caller that needs the entries
        // afterwards must read them before this call. An unmodifiable map would make clear throw
        // UnsupportedOperationException.
        map.clear();
    }

    @Override
    public int getAllBetNum() {
        allBetNum = 0;
        getOneBetNum(zero);
        getOneBetNum(one);
        getOneBetNum(three);
        getOneBetNum(four);
        getOneBetNum(odd);
        getOneBetNum(even);

        return allBetNum;
    }

    @Override
    public String toString() {
        return "BetInfoBjl{" +
                '}';
    }
}
