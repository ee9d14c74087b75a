/*
 * Holds lower and upper limits as named min/max pairs of int fields, each with its own getter and
 * setter, and picks a limit bean type for a play type. Every field is a primitive int, so a newly
 * built object has every limit at 0 until a setter runs. No setter checks sign, or that a min
 * stays at or below its max. getLimitBean creates a new object on each call and keeps no state
 * between calls. toString reports the fields from min through points6Max only.
 */
package com.ca.dg.model;

import com.ca.dg.model.limitbean.LimitBaccarat;
import com.ca.dg.model.limitbean.LimitDragon;

/**
 * LimitBaccarat and LimitDragon are subtypes of this class, since getLimitBean assigns instances
 * of both to a LimitBean variable, so any field or accessor added here is inherited by them.
 */
public class LimitBean {


    /**
     * General pair; an unset value reads as 0 and cannot be told apart from a real zero limit,
     * because the type is a primitive int.
     */
    private int min;
    private int max;
    private int oneMax;
    /**
     * Declared after oneMax, but toString prints oneMin first.
     */
    private int oneMin;
    /**
     * The rowcol, line, angle, street, part and number pairs follow oneMin/oneMax in toString, in
     * declaration order.
     */
    private int rowcolMin;
    private int rowcolMax;
    private int lineMin;
    private int lineMax;
    private int angleMin;
    private int angleMax;
    private int streetMin;
    private int streetMax;
    private int partMin;
    private int partMax;
    private int numberMin;
    private int numberMax;

    /**
     * Here all minimums are declared first and then all maximums, the same order toString uses.
     * pairMin and pairMax are separate fields from pairsMin and pairsMax further down.
     */
    private int bpMin;
    private int tieMin;
    private int pairMin;
    private int bigMin;
    private int smallMin;
    private int bpMax;
    private int tieMax;
    private int pairMax;
    private int bigMax;
    private int smallMax;

    /**
     * dtMin/dtMax and the four dt-prefixed pairs after them are independent: setting dtMin leaves
     * dtOddMin and the others unchanged.
     */
    private int dtMin;
    private int dtMax;
    private int dtOddMin;
    private int dtOddMax;
    private int dtEvenMin;
    private int dtEvenMax;
    private int dtRedMin;
    private int dtRedMax;
    private int dtBlkMin;
    private int dtBlkMax;

    /**
     * Each of these pairs is set only through its own setter; no pair is derived from another.
     */
    private int equalMin;
    private int equalMax;
    private int doubleMin;
    private int doubleMax;
    private int manyMin;
    private int manyMax;

    private int threeMin;//三骰
    private int threeMax;//三骰
    private int ninewayMin;//九宫
    private int ninewayMax;//九宫
    /**
     * Distinct from pairMin/pairMax above; setting one of these leaves the other pair at its
     * previous value.
     */
    private int pairsMin;//对子
    private int pairsMax;//对子

    /**
     * toString prints waidiceMin through points6Max but leaves out pointsMin and pointsMax.
     */
    private int waidiceMin;
    private int waidiceMax;
    private int alldiceMin;
    private int alldiceMax;
    private int points50Min;
    private int points50Max;
    private int points18Min;
    private int points18Max;
    private int points14Min;
    private int points14Max;
    private int points12Min;
    private int points12Max;
    private int points6Min;
    private int points6Max;
    /**
     * Generic points pair, separate from the numbered points pairs above and never printed by
     * toString.
     */
    private int pointsMin;
    private int pointsMax;

    /**
     * This group and the zf/ot/oe/bs group below are absent from toString, so a printed bean shows
     * none of their values.
     */
    private int anteMin;
    private int anteMax;
    private int bonusMin;
    private int bonusMax;
    private int luckMin;
    private int luckMax;

    /**
     * Each of these four pairs is read and written only through the accessors near the end of the
     * class.
     */
    private int zfMin;
    private int zfMax;
    private int otMin;
    private int otMax;
    private int oeMin;
    private int oeMax;
    private int bsMin;
    private int bsMax;


    /**
     * min and max return whatever was last set, or 0. Nothing keeps min <= max: with min 100 and
     * max 50 both set, no value satisfies min <= v <= max, and this class allows that state.
     */
    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public String toString() {
        // Builds one string by concatenation in declaration order, except that oneMin comes before
        // oneMax. The last printed pair is points6Min/points6Max, so pointsMin/pointsMax and every
        // field declared after them are not included. A fresh bean prints every listed field as 0.
        return "LimitBean{" +
                "min=" + min +
                ", max=" + max +
                ", oneMin=" + oneMin +
                ", oneMax=" + oneMax +
                ", rowcolMin=" + rowcolMin +
                ", rowcolMax=" + rowcolMax +
                ", lineMin=" + lineMin +
                ", lineMax=" + lineMax +
                ", angleMin=" + angleMin +
                ", angleMax=" + angleMax +
                ", streetMin=" + streetMin +
                ", streetMax=" + streetMax +
                ", partMin=" + partMin +
                ", partMax=" + partMax +
                ", numberMin=" + numberMin +
                ", numberMax=" + numberMax +
                ", bpMin=" + bpMin +
                ", tieMin=" + tieMin +
                ", pairMin=" + pairMin +
                ", bigMin=" + bigMin +
                ", smallMin=" + smallMin +
                ", bpMax=" + bpMax +
                ", tieMax=" + tieMax +
                ", pairMax=" + pairMax +
                ", bigMax=" + bigMax +
                ", smallMax=" + smallMax +
                ", dtMin=" + dtMin +
                ", dtMax=" + dtMax +
                ", dtOddMin=" + dtOddMin +
                ", dtOddMax=" + dtOddMax +
                ", dtEvenMin=" + dtEvenMin +
                ", dtEvenMax=" + dtEvenMax +
                ", dtRedMin=" + dtRedMin +
                ", dtRedMax=" + dtRedMax +
                ", dtBlkMin=" + dtBlkMin +
                ", dtBlkMax=" + dtBlkMax +
                ", equalMin=" + equalMin +
                ", equalMax=" + equalMax +
                ", doubleMin=" + doubleMin +
                ", doubleMax=" + doubleMax +
                ", manyMin=" + manyMin +
                ", manyMax=" + manyMax +
                ", threeMin=" + threeMin +
                ", threeMax=" + threeMax +
                ", ninewayMin=" + ninewayMin +
                ", ninewayMax=" + ninewayMax +
                ", pairsMin=" + pairsMin +
                ", pairsMax=" + pairsMax +
                ", waidiceMin=" + waidiceMin +
                ", waidiceMax=" + waidiceMax +
                ", alldiceMin=" + alldiceMin +
                ", alldiceMax=" + alldiceMax +
                ", points50Min=" + points50Min +
                ", points50Max=" + points50Max +
                ", points18Min=" + points18Min +
                ", points18Max=" + points18Max +
                ", points14Min=" + points14Min +
                ", points14Max=" + points14Max +
                ", points12Min=" + points12Min +
                ", points12Max=" + points12Max +
                ", points6Min=" + points6Min +
                ", points6Max=" + points6Max +
                '}';
    }

    /**
     * Accessors for pairsMin/pairsMax, not pairMin/pairMax; mixing the two up reads or writes the
     * other group's limit.
     */
    public int getPairsMin() {
        return pairsMin;
    }

    public int getPairsMax() {
        return pairsMax;
    }

    public void setPairsMin(int pairsMin) {
        this.pairsMin = pairsMin;
    }

    public void setPairsMax(int pairsMax) {
        this.pairsMax = pairsMax;
    }

    /**
     * The getters for the three, nineway, dice and points pairs come first; their setters follow
     * from setPointsMax onward, each a plain assignment.
     */
    public int getThreeMin() {
        return threeMin;
    }

    public int getThreeMax() {
        return threeMax;
    }

    public int getNinewayMin() {
        return ninewayMin;
    }

    public int getNinewayMax() {
        return ninewayMax;
    }

    public int getWaidiceMin() {
        return waidiceMin;
    }

    public int getWaidiceMax() {
        return waidiceMax;
    }

    public int getAlldiceMin() {
        return alldiceMin;
    }

    public int getAlldiceMax() {
        return alldiceMax;
    }

    public int getPoints50Min() {
        return points50Min;
    }

    public int getPoints50Max() {
        return points50Max;
    }

    public int getPoints18Min() {
        return points18Min;
    }

    public int getPoints18Max() {
        return points18Max;
    }

    public int getPoints14Min() {
        return points14Min;
    }

    public int getPoints14Max() {
        return points14Max;
    }

    public int getPoints12Min() {
        return points12Min;
    }

    public int getPoints12Max() {
        return points12Max;
    }

    public int getPoints6Min() {
        return points6Min;
    }

    public int getPoints6Max() {
        return points6Max;
    }

    public int getPointsMin() {
        return pointsMin;
    }

    public int getPointsMax() {
        return pointsMax;
    }

    /**
     * setPointsMax and setPointsMin write the generic points pair, not any of the numbered points
     * pairs.
     */
    public void setPointsMax(int pointsMax) {
        this.pointsMax = pointsMax;
    }

    public void setPointsMin(int pointsMin) {
        this.pointsMin = pointsMin;
    }

    /**
     * No setter here checks its argument: setThreeMin(-5) leaves getThreeMin() returning -5, and
     * threeMin may exceed threeMax.
     */
    public void setThreeMin(int threeMin) {
        this.threeMin = threeMin;
    }

    public void setThreeMax(int threeMax) {
        this.threeMax = threeMax;
    }

    public void setNinewayMin(int ninewayMin) {
        this.ninewayMin = ninewayMin;
    }

    public void setNinewayMax(int ninewayMax) {
        this.ninewayMax = ninewayMax;
    }

    public void setWaidiceMin(int waidiceMin) {
        this.waidiceMin = waidiceMin;
    }

    public void setWaidiceMax(int waidiceMax) {
        this.waidiceMax = waidiceMax;
    }

    public void setAlldiceMin(int alldiceMin) {
        this.alldiceMin = alldiceMin;
    }

    public void setAlldiceMax(int alldiceMax) {
        this.alldiceMax = alldiceMax;
    }

    public void setPoints50Min(int points50Min) {
        this.points50Min = points50Min;
    }

    public void setPoints50Max(int points50Max) {
        this.points50Max = points50Max;
    }

    public void setPoints18Min(int points18Min) {
        this.points18Min = points18Min;
    }

    public void setPoints18Max(int points18Max) {
        this.points18Max = points18Max;
    }

    public void setPoints14Min(int points14Min) {
        this.points14Min = points14Min;
    }

    public void setPoints14Max(int points14Max) {
        this.points14Max = points14Max;
    }

    public void setPoints12Min(int points12Min) {
        this.points12Min = points12Min;
    }

    public void setPoints12Max(int points12Max) {
        this.points12Max = points12Max;
    }

    public void setPoints6Min(int points6Min) {
        this.points6Min = points6Min;
    }

    public void setPoints6Max(int points6Max) {
        this.points6Max = points6Max;
    }

    /**
     * Reads for the equal, double and many pairs; each returns 0 until its setter is called.
     */
    public int getEqualMin() {
        return equalMin;
    }

    public int getEqualMax() {
        return equalMax;
    }

    public int getDoubleMin() {
        return doubleMin;
    }

    public int getDoubleMax() {
        return doubleMax;
    }

    public int getManyMin() {
        return manyMin;
    }

    public int getManyMax() {
        return manyMax;
    }

    /**
     * Plain writes; setEqualMin(20) after setEqualMax(10) keeps both values as given.
     */
    public void setEqualMin(int equalMin) {
        this.equalMin = equalMin;
    }

    public void setEqualMax(int equalMax) {
        this.equalMax = equalMax;
    }

    public void setDoubleMin(int doubleMin) {
        this.doubleMin = doubleMin;
    }

    public void setDoubleMax(int doubleMax) {
        this.doubleMax = doubleMax;
    }

    public void setManyMin(int manyMin) {
        this.manyMin = manyMin;
    }

    public void setManyMax(int manyMax) {
        this.manyMax = manyMax;
    }

    /**
     * These pairs are separate from dtMin/dtMax, whose accessors sit just before getLimitBean.
     */
    public int getDtOddMin() {
        return dtOddMin;
    }

    public int getDtOddMax() {
        return dtOddMax;
    }

    public int getDtEvenMin() {
        return dtEvenMin;
    }

    public int getDtEvenMax() {
        return dtEvenMax;
    }

    public int getDtRedMin() {
        return dtRedMin;
    }

    public int getDtRedMax() {
        return dtRedMax;
    }

    public int getDtBlkMin() {
        return dtBlkMin;
    }

    public int getDtBlkMax() {
        return dtBlkMax;
    }

    /**
     * Each setter writes only its own field; setDtRedMin does not affect dtBlkMin, even though
     * both share the dt prefix.
     */
    public void setDtOddMin(int dtOddMin) {
        this.dtOddMin = dtOddMin;
    }

    public void setDtOddMax(int dtOddMax) {
        this.dtOddMax = dtOddMax;
    }

    public void setDtEvenMin(int dtEvenMin) {
        this.dtEvenMin = dtEvenMin;
    }

    public void setDtEvenMax(int dtEvenMax) {
        this.dtEvenMax = dtEvenMax;
    }

    public void setDtRedMin(int dtRedMin) {
        this.dtRedMin = dtRedMin;
    }

    public void setDtRedMax(int dtRedMax) {
        this.dtRedMax = dtRedMax;
    }

    public void setDtBlkMin(int dtBlkMin) {
        this.dtBlkMin = dtBlkMin;
    }

    public void setDtBlkMax(int dtBlkMax) {
        this.dtBlkMax = dtBlkMax;
    }

    /**
     * setOneMin(10) followed by setOneMax(5) leaves oneMin 10 and oneMax 5; neither setter adjusts
     * the other.
     */
    public int getOneMin() {
        return oneMin;
    }

    public void setOneMin(int oneMin) {
        this.oneMin = oneMin;
    }

    public int getOneMax() {
        return oneMax;
    }

    public void setOneMax(int oneMax) {
        this.oneMax = oneMax;
    }

    public int getRowcolMin() {
        return rowcolMin;
    }

    public void setRowcolMin(int rowcolMin) {
        this.rowcolMin = rowcolMin;
    }

    public int getRowcolMax() {
        return rowcolMax;
    }

    public void setRowcolMax(int rowcolMax) {
        this.rowcolMax = rowcolMax;
    }

    /**
     * The line, angle, street, part and number accessors below follow the same getter-then-setter
     * pattern with no checks.
     */
    public int getLineMin() {
        return lineMin;
    }

    public void setLineMin(int lineMin) {
        this.lineMin = lineMin;
    }

    public int getLineMax() {
        return lineMax;
    }

    public void setLineMax(int lineMax) {
        this.lineMax = lineMax;
    }

    public int getAngleMin() {
        return angleMin;
    }

    public void setAngleMin(int angleMin) {
        this.angleMin = angleMin;
    }

    public int getAngleMax() {
        return angleMax;
    }

    public void setAngleMax(int angleMax) {
        this.angleMax = angleMax;
    }

    public int getStreetMin() {
        return streetMin;
    }

    public void setStreetMin(int streetMin) {
        this.streetMin = streetMin;
    }

    public int getStreetMax() {
        return streetMax;
    }

    public void setStreetMax(int streetMax) {
        this.streetMax = streetMax;
    }

    public int getPartMin() {
        return partMin;
    }

    public void setPartMin(int partMin) {
        this.partMin = partMin;
    }

    public int getPartMax() {
        return partMax;
    }

    public void setPartMax(int partMax) {
        this.partMax = partMax;
    }

    public int getNumberMin() {
        return numberMin;
    }

    public void setNumberMin(int numberMin) {
        this.numberMin = numberMin;
    }

    public int getNumberMax() {
        return numberMax;
    }

    public void setNumberMax(int numberMax) {
        this.numberMax = numberMax;
    }

    /**
     * The bp, tie, pair, big and small pairs are independent fields; setBpMin does not touch
     * tieMin or pairMin.
     */
    public int getBpMin() {
        return bpMin;
    }

    public void setBpMin(int bpMin) {
        this.bpMin = bpMin;
    }

    public int getTieMin() {
        return tieMin;
    }

    public void setTieMin(int tieMin) {
        this.tieMin = tieMin;
    }

    public int getPairMin() {
        return pairMin;
    }

    public void setPairMin(int pairMin) {
        this.pairMin = pairMin;
    }

    public int getBigMin() {
        return bigMin;
    }

    public void setBigMin(int bigMin) {
        this.bigMin = bigMin;
    }

    public int getSmallMin() {
        return smallMin;
    }

    public void setSmallMin(int smallMin) {
        this.smallMin = smallMin;
    }

    /**
     * The max accessors of this group mirror the min ones above, and toString prints all five
     * maximums after the five minimums.
     */
    public int getBpMax() {
        return bpMax;
    }

    public void setBpMax(int bpMax) {
        this.bpMax = bpMax;
    }

    public int getTieMax() {
        return tieMax;
    }

    public void setTieMax(int tieMax) {
        this.tieMax = tieMax;
    }

    public int getPairMax() {
        return pairMax;
    }

    public void setPairMax(int pairMax) {
        this.pairMax = pairMax;
    }

    public int getBigMax() {
        return bigMax;
    }

    public void setBigMax(int bigMax) {
        this.bigMax = bigMax;
    }

    public int getSmallMax() {
        return smallMax;
    }

    public void setSmallMax(int smallMax) {
        this.smallMax = smallMax;
    }

    /**
     * The general dt pair; setting it does not carry over to the dtOdd, dtEven, dtRed or dtBlk
     * pairs.
     */
    public int getDtMin() {
        return dtMin;
    }

    public void setDtMin(int dtMin) {
        this.dtMin = dtMin;
    }

    public int getDtMax() {
        return dtMax;
    }

    public void setDtMax(int dtMax) {
        this.dtMax = dtMax;
    }

    /**
     * Picks the subtype from playType and returns a new, separate object on each call. It reads no
     * field of this instance, so the receiver's limits are not copied over. Case 1 gives a
     * LimitBaccarat, case 3 a LimitDragon, and any other value, e.g. 2, 0 or -1, a plain LimitBean
     * whose limits are all 0.
     */
    public LimitBean getLimitBean(int playType) {
        LimitBean bean;
        switch (playType) {
            case 1:
                bean = new LimitBaccarat();
                break;
            case 3:
                bean = new LimitDragon();
                break;
            // Covers every unlisted playType, so this switch never leaves bean unassigned and the
            // method never returns null.
            default:
                bean = new LimitBean();

        }
        return bean;
    }

    /**
     * Accessors for pairs that toString leaves out, so their values can only be seen through these
     * getters.
     */
    public int getAnteMin() {
        return anteMin;
    }

    public void setAnteMin(int anteMin) {
        this.anteMin = anteMin;
    }

    public int getAnteMax() {
        return anteMax;
    }

    public void setAnteMax(int anteMax) {
        this.anteMax = anteMax;
    }

    public int getBonusMin() {
        return bonusMin;
    }

    public void setBonusMin(int bonusMin) {
        this.bonusMin = bonusMin;
    }

    public int getBonusMax() {
        return bonusMax;
    }

    public void setBonusMax(int bonusMax) {
        this.bonusMax = bonusMax;
    }

    public int getLuckMin() {
        return luckMin;
    }

    public void setLuckMin(int luckMin) {
        this.luckMin = luckMin;
    }

    public int getLuckMax() {
        return luckMax;
    }

    public void setLuckMax(int luckMax) {
        this.luckMax = luckMax;
    }

    /**
     * The bs, oe, ot and zf pairs are also missing from toString; each getter sits before its
     * setter, and for ot and zf the max accessors come before the min ones.
     */
    public int getBsMin() {
        return bsMin;
    }

    public void setBsMin(int bsMin) {
        this.bsMin = bsMin;
    }

    public int getBsMax() {
        return bsMax;
    }

    public void setBsMax(int bsMax) {
        this.bsMax = bsMax;
    }

    public int getOeMin() {
        return oeMin;
    }

    public void setOeMin(int oeMin) {
        this.oeMin = oeMin;
    }

    public int getOeMax() {
        return oeMax;
    }

    public void setOeMax(int oeMax) {
        this.oeMax = oeMax;
    }

    public int getOtMax() {
        return otMax;
    }

    public void setOtMax(int otMax) {
        this.otMax = otMax;
    }

    public int getOtMin() {
        return otMin;
    }

    public void setOtMin(int otMin) {
        this.otMin = otMin;
    }

    public int getZfMax() {
        return zfMax;
    }

    public void setZfMax(int zfMax) {
        this.zfMax = zfMax;
    }

    /**
     * zfMin stays 0 if only setZfMax runs: setZfMax(500) alone gives min 0 and max 500.
     */
    public int getZfMin() {
        return zfMin;
    }

    public void setZfMin(int zfMin) {
        this.zfMin = zfMin;
    }
}
