/*
 * Keeps one player's sic bo stakes and turns BetSpot-keyed maps into fields and back. setBetNum
 * routes each spot by its label, either to a single field or into the group map for that label,
 * keyed by the spot's name. getBetNum reads a stake back the same way. getAllBetNum recomputes the
 * total over all ten holders through the inherited getOneBetNum and allBetNum.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.BetSpot;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Sic bo stakes. Single spots (big, small, odd, even, allDices) are fields; grouped spots are maps
 * from the spot's name to its stake, one map per BetSpot.label.
 */
public class BelsaTorBetInfo extends BetInfo {
    /**
     * A null single field or group map means no stake has been recorded for it yet.
     */
    private Integer big;
    private Integer small;
    private Integer odd;
    private Integer even;
    private Integer allDices;
    private Map<String, Integer> threeForces;
    private Map<String, Integer> points;
    private Map<String, Integer> nineWayGards;
    private Map<String, Integer> pairs;
    private Map<String, Integer> surroundDices;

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

    public Integer getAllDices() {
        return allDices;
    }

    public void setAllDices(Integer allDices) {
        this.allDices = allDices;
    }

    public Map<String, Integer> getThreeForces() {
        return threeForces;
    }

    public void setThreeForces(Map<String, Integer> threeForces) {
        this.threeForces = threeForces;
    }

    public Map<String, Integer> getPoints() {
        return points;
    }

    public void setPoints(Map<String, Integer> points) {
        this.points = points;
    }

    public Map<String, Integer> getNineWayGards() {
        return nineWayGards;
    }

    public void setNineWayGards(Map<String, Integer> nineWayGards) {
        this.nineWayGards = nineWayGards;
    }

    public Map<String, Integer> getPairs() {
        return pairs;
    }

    public void setPairs(Map<String, Integer> pairs) {
        this.pairs = pairs;
    }

    public Map<String, Integer> getSurroundDices() {
        return surroundDices;
    }

    public void setSurroundDices(Map<String, Integer> surroundDices) {
        this.surroundDices = surroundDices;
    }

    /**
     * Maps a group label to its field. Any other label, including the five single labels, gives
     * null.
     */
    private Map<String, Integer> getGroup(String label) {
        switch (label) {
            case "threeForces":
                return threeForces;
            case "points":
                return points;
            case "nineWayGards":
                return nineWayGards;
            case "pairs":
                return pairs;
            case "surroundDices":
                return surroundDices;
        }
        return null;
    }

    @Override
    public Integer getBetNum(BetSpot betSpot) {
        // The five single labels are answered from their fields. Any other label goes through
        // getGroup. For example, a spot with label "pairs" and name n returns pairs.get(n), or
        // null if the pairs map was never created or has no entry for n.
        switch (betSpot.label) {
            case "big":
                return big;
            case "small":
                return small;
            case "odd":
                return odd;
            case "even":
                return even;
            case "allDices":
                return allDices;
        }
        // A label that is neither a single nor a group name gives null here rather than an error.
        Map<String, Integer> group = getGroup(betSpot.label);
        return group == null ? null : group.get(betSpot.name);
    }

    @Override
    public void setBetNum(Map<BetSpot, Integer> map) {
        // This merges rather than replaces: stakes already stored for spots that are not in map
        // keep their values. A null value in map is stored as null.
        Set<BetSpot> keySet = map.keySet();
        for (BetSpot betSpot : keySet) {
            Integer num = map.get(betSpot);
            switch (betSpot.label) {
                case "big":
                    big = num;
                    break;
                case "small":
                    small = num;
                    break;
                case "odd":
                    odd = num;
                    break;
                case "even":
                    even = num;
                    break;
                case "allDices":
                    allDices = num;
                    break;
                default:
                    // The group map is created the first time one of its spots is set. setGroup
                    // only knows the five group labels, so each label passed here should be one of
                    // those or one of the single labels handled above.
                    if (getGroup(betSpot.label) == null) {
                        setGroup(betSpot.label, new HashMap<String, Integer>());
                    }
                    getGroup(betSpot.label).put(betSpot.name, num);
            }
        }
    }

    private void setGroup(String label, Map<String, Integer> group) {
        switch (label) {
            case "threeForces":
                threeForces = group;
                break;
            case "points":
                points = group;
                break;
            case "nineWayGards":
                nineWayGards = group;
                break;
            case "pairs":
                pairs = group;
                break;
            case "surroundDices":
                surroundDices = group;
                break;
        }
    }

    /**
     * The inherited total is set to zero before the ten getOneBetNum calls. The returned value
     * therefore comes only from the current five single stakes and five group maps, not from an
     * earlier total.
     */
    @Override
    public int getAllBetNum() {
        allBetNum = 0;
        getOneBetNum(big);
        getOneBetNum(small);
        getOneBetNum(odd);
        getOneBetNum(even);
        getOneBetNum(allDices);
        getOneBetNum(threeForces);
        getOneBetNum(points);
        getOneBetNum(nineWayGards);
        getOneBetNum(pairs);
        getOneBetNum(surroundDices);
        return allBetNum;
    }
}
