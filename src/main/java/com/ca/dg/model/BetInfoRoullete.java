/*
 * Holds the amounts placed on a roulette layout in two shapes: six maps for bet kinds with many
 * positions, each keyed by the spot's name, and thirteen single Integers for bets with one
 * position each. Every lookup and write is routed first by the spot's label. A scalar label picks
 * its field, while a map label picks the map, and the spot's name is then the key inside it.
 * setBetNum builds the maps from a BetSpot-keyed input, getBetNum and getBetMap read them back,
 * and getAllBetNum walks all nineteen holders for a total.
 */
package com.ca.dg.model;

import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BetSpot;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BetInfoRoullete extends BetInfo {
    /**
     * The map fields stay null until setBetNum sees a spot with their label or a setter is called.
     * getBetNum checks for null before looking inside, while getBetMap hands the null back as is.
     */
    private Map<String, Integer> direct;  //直接投注
    private Map<String, Integer> separate; //分注
    private Map<String, Integer> street; //街注
    private Map<String, Integer> angle; //角注
    private Map<String, Integer> line; //线注
    private Map<String, Integer> three; //三数字注
    //四数字注
    //第一行
    //第二行
    //第三行
    //第一列
    //第二列
    //第三列
    //红色
    //黑色
    //单数
    //双数
    //小数
    //大数

    private Integer four;
    /**
     * These scalar fields are selected by label alone; the spot's name plays no part in reading or
     * writing them.
     */
    private Integer firstRow;
    private Integer sndRow;
    private Integer thrRow;
    private Integer firstCol;
    private Integer sndCol;
    private Integer thrCol;
    private Integer red;
    private Integer black;
    private Integer odd;
    private Integer even;
    private Integer low;
    private Integer high;

    public void setDirect(Map<String, Integer> direct) {
        this.direct = direct;
    }

    public void setSeparate(Map<String, Integer> separate) {
        this.separate = separate;
    }

    public void setStreet(Map<String, Integer> street) {
        this.street = street;
    }

    public void setAngle(Map<String, Integer> angle) {
        this.angle = angle;
    }

    public void setLine(Map<String, Integer> line) {
        this.line = line;
    }

    public void setThree(Map<String, Integer> three) {
        this.three = three;
    }

    public void setFour(Integer four) {
        this.four = four;
    }

    public void setFirstRow(Integer firstRow) {
        this.firstRow = firstRow;
    }

    public void setSndRow(Integer sndRow) {
        this.sndRow = sndRow;
    }

    public void setThrRow(Integer thrRow) {
        this.thrRow = thrRow;
    }

    public void setFirstCol(Integer firstCol) {
        this.firstCol = firstCol;
    }

    public void setSndCol(Integer sndCol) {
        this.sndCol = sndCol;
    }

    public void setThrCol(Integer thrCol) {
        this.thrCol = thrCol;
    }

    public void setRed(Integer red) {
        this.red = red;
    }

    public void setBlack(Integer black) {
        this.black = black;
    }

    public void setOdd(Integer odd) {
        this.odd = odd;
    }

    public void setEven(Integer even) {
        this.even = even;
    }

    public void setLow(Integer low) {
        this.low = low;
    }

    public void setHigh(Integer high) {
        this.high = high;
    }

    public Map<String, Integer> getDirect() {
        return direct;
    }

    public Map<String, Integer> getSeparate() {
        return separate;
    }

    public Map<String, Integer> getStreet() {
        return street;
    }

    public Map<String, Integer> getAngle() {
        return angle;
    }

    public Map<String, Integer> getLine() {
        return line;
    }

    public Map<String, Integer> getThree() {
        return three;
    }

    public Integer getFour() {
        return four;
    }

    public Integer getFirstRow() {
        return firstRow;
    }

    public Integer getSndRow() {
        return sndRow;
    }

    public Integer getThrRow() {
        return thrRow;
    }

    public Integer getFirstCol() {
        return firstCol;
    }

    public Integer getSndCol() {
        return sndCol;
    }

    public Integer getThrCol() {
        return thrCol;
    }

    public Integer getRed() {
        return red;
    }

    public Integer getBlack() {
        return black;
    }

    public Integer getOdd() {
        return odd;
    }

    public Integer getEven() {
        return even;
    }

    public Integer getLow() {
        return low;
    }

    public Integer getHigh() {
        return high;
    }


    @Override
    public Integer getBetNum(BetSpot betSpot) {
        LogUtil.i("tag tag", betSpot.label);
        switch (betSpot.label) {
            case "four":
                return getFour();
            case "firstRow":
                return getFirstRow();
            case "sndRow":
                return getSndRow();
            case "thrRow":
                return getThrRow();
            case "firstCol":
                return getFirstCol();
            case "sndCol":
                return getSndCol();
            case "thrCol":
                return getThrCol();
            case "red":
                return getRed();
            case "black":
                return getBlack();
            case "odd":
                return getOdd();
            case "even":
                return getEven();
            case "low":
                return getLow();
            case "high":
                return getHigh();
            case "direct": {
                Map<String, Integer> map = getDirect();
                if (map != null) {
                    return map.get(betSpot.name);
                }
                break;
            }
            case "separate": {
                Map<String, Integer> map = getSeparate();
                if (map != null) {
                    return map.get(betSpot.name);
                }
                break;
            }
            case "street": {
                Map<String, Integer> map = getStreet();
                if (map != null) {
                    return map.get(betSpot.name);
                }
                break;
            }
            case "angle": {
                Map<String, Integer> map = getAngle();
                if (map != null) {
                    return map.get(betSpot.name);
                }
                break;
            }
            case "line": {
                Map<String, Integer> map = getLine();
                if (map != null) {
                    return map.get(betSpot.name);
                }
                break;
            }
            case "three": {
                Map<String, Integer> map = getThree();
                if (map != null) {
                    return map.get(betSpot.name);
                }
                break;
            }
        }

        return null;
    }

    /**
     * Returns the whole map for one of the six map labels, which is null if setBetNum never saw
     * that label. Scalar labels and unknown labels also give null, so callers must check before
     * iterating.
     */
    public Map<String, Integer> getBetMap(String label) {
        Map<String, Integer> betMap = null;
        switch (label) {
            case "direct":
                betMap = getDirect();
                break;
            case "separate":
                betMap = getSeparate();
                break;
            case "street":
                betMap = getStreet();
                break;
            case "angle":
                betMap = getAngle();
                break;
            case "line":
                betMap = getLine();
                break;
            // This branch reads getThree(), so "three" returns the three-number map.
            case "three":
                betMap = getThree();
                break;
        }

        return betMap;
    }

    @Override
    public void setBetNum(Map<BetSpot, Integer> map) {
        Set<BetSpot> keySet = map.keySet();
        Map<String, Integer> mapDirect = new HashMap<String, Integer>();
        Map<String, Integer> mapSeparate = new HashMap<String, Integer>();
        Map<String, Integer> mapStreet = new HashMap<String, Integer>();
        Map<String, Integer> mapAngle = new HashMap<String, Integer>();
        Map<String, Integer> mapLine = new HashMap<String, Integer>();
        Map<String, Integer> mapThree = new HashMap<String, Integer>();

        for (BetSpot betSpot : keySet) {
            // A null label makes this switch throw NullPointerException; unknown labels are
            // skipped, and the input map is not cleared.
            switch (betSpot.label) {
                case "direct":
                    mapDirect.put(betSpot.name, map.get(betSpot));
                    // Calling the setter for every matching spot repeats work but does no harm,
                    // because it stores this same map object, so later puts into mapDirect still
                    // show up in the field.
                    setDirect(mapDirect);
                    break;
                case "separate":
                    mapSeparate.put(betSpot.name, map.get(betSpot));
                    setSeparate(mapSeparate);
                    break;
                case "street":
                    mapStreet.put(betSpot.name, map.get(betSpot));
                    setStreet(mapStreet);
                    break;
                case "angle":
                    mapAngle.put(betSpot.name, map.get(betSpot));
                    setAngle(mapAngle);
                    break;
                case "line":
                    mapLine.put(betSpot.name, map.get(betSpot));
                    setLine(mapLine);
                    break;
                case "three":
                    mapThree.put(betSpot.name, map.get(betSpot));
                    setThree(mapThree);
                    break;
                case "four":
                    setFour(map.get(betSpot));
                    break;
                case "firstRow":
                    setFirstRow(map.get(betSpot));
                    break;
                case "sndRow":
                    setSndRow(map.get(betSpot));
                    break;
                case "thrRow":
                    setThrRow(map.get(betSpot));
                    break;
                case "firstCol":
                    setFirstCol(map.get(betSpot));
                    break;
                case "sndCol":
                    setSndCol(map.get(betSpot));
                    break;
                case "thrCol":
                    setThrCol(map.get(betSpot));
                    break;
                case "red":
                    setRed(map.get(betSpot));
                    break;
                case "black":
                    setBlack(map.get(betSpot));
                    break;
                case "odd":
                    setOdd(map.get(betSpot));
                    break;
                case "even":
                    setEven(map.get(betSpot));
                    break;
                case "low":
                    setLow(map.get(betSpot));
                    break;
                case "high":
                    setHigh(map.get(betSpot));
                    break;
            }
        }


    }

    @Override
    public int getAllBetNum() {
        allBetNum = 0;
        getOneBetNum(direct);
        getOneBetNum(separate);
        getOneBetNum(street);
        getOneBetNum(angle);
        getOneBetNum(line);
        getOneBetNum(three);
        getOneBetNum(four);
        getOneBetNum(firstRow);
        getOneBetNum(sndRow);
        getOneBetNum(thrRow);
        getOneBetNum(firstCol);
        getOneBetNum(sndCol);
        getOneBetNum(thrCol);
        getOneBetNum(red);
        getOneBetNum(black);
        getOneBetNum(odd);
        getOneBetNum(even);
        getOneBetNum(low);
        getOneBetNum(high);

        return allBetNum;

    }

    @Override
    public String toString() {
        return "BetInfoRoullete{" +
                "direct=" + direct +
                ", separate=" + separate +
                ", street=" + street +
                ", angle=" + angle +
                ", line=" + line +
                ", three=" + three +
                ", four=" + four +
                ", firstRow=" + firstRow +
                ", sndRow=" + sndRow +
                ", thrRow=" + thrRow +
                ", firstCol=" + firstCol +
                ", sndCol=" + sndCol +
                ", thrCol=" + thrCol +
                ", red=" + red +
                ", black=" + black +
                ", odd=" + odd +
                ", even=" + even +
                ", low=" + low +
                ", high=" + high +

                '}';
    }
}
