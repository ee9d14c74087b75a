/*
 * Holds pool data for a view layer as many String-to-Integer maps, most of them paired with a
 * plain int count. Callers fill it through setters, and readers get back exactly the reference or
 * number stored, because nothing here computes or checks a value. Maps start as null and ints as
 * zero until set, so every reader must allow for a null map. clearPool resets a subset of the
 * fields so one instance can be refilled. toString prints most fields, but not all of them, for
 * logging.
 */
package com.ca.dg.viewModel;

import java.util.Map;

/**
 * There is only the default no-argument constructor, so a new instance has every map null and
 * every int zero. Neither equals nor hashCode is overridden, so two instances compare by identity,
 * even when they hold equal maps and counts.
 */
public class PoolViewEachBetModel {

    /**
     * Each map here is held by reference. The setter keeps the caller's map and the getter returns
     * that same object, so a change made through either side is seen by both. Any of these maps
     * may be null, which is also the state clearPool leaves the first group in.
     */
    private Map<String, Integer> banker;
    private Map<String, Integer> player;
    private Map<String, Integer> tie;
    private Map<String, Integer> pPair;
    private Map<String, Integer> bPair;
    private Map<String, Integer> big;
    private Map<String, Integer> small;
    private Map<String, Integer> super6;
    private Map<String, Integer> banker6;
    /**
     * These counts pair with the maps above by name, bankerNum with banker through super6Num with
     * super6; banker6 has no count. As primitives they read as 0 when unset. No setter rejects
     * negative values or guards against overflow past Integer.MAX_VALUE.
     */
    private int bankerNum;
    private int playerNum;
    private int tieNum;
    private int pPairNum;
    private int bPairNum;
    private int bigNum;
    private int smallNum;
    /**
     * No method in this class returns super6Num. toString is its only reader here.
     */
    private int super6Num;
    /**
     * This group holds the dragon and tiger maps plus their Red, Black, Odd and Even variants.
     * Only dragon and tiger have int counts, dragonNum and tigerNum, and none of the eight variant
     * maps appears in toString.
     */
    private Map<String, Integer> dragon;
    private Map<String, Integer> tiger;
    private Map<String, Integer> dragonRed;
    private Map<String, Integer> dragonBlack;
    private Map<String, Integer> tigerRed;
    private Map<String, Integer> tigerBlack;
    private Map<String, Integer> dragonOdd;
    private Map<String, Integer> tigerOdd;
    private Map<String, Integer> dragonEven;
    private Map<String, Integer> tigerEven;
    /**
     * Each of these two counts has two setters, one taking int and one taking Integer. The Integer
     * setters behave differently when given null.
     */
    private int dragonNum;
    private int tigerNum;
    /**
     * There are nine per-seat maps: the suffixes Double, Equal and Many for each of player1 to
     * player3. Each is matched by an int field of the same name plus Num in the next block.
     */
    private Map<String, Integer> player1Double;
    private Map<String, Integer> player1Equal;
    private Map<String, Integer> player1Many;
    private Map<String, Integer> player2Double;
    private Map<String, Integer> player2Equal;
    private Map<String, Integer> player2Many;
    private Map<String, Integer> player3Double;
    private Map<String, Integer> player3Equal;
    private Map<String, Integer> player3Many;


    /**
     * These counts are independent of their maps: setting a map never updates its count, and the
     * reverse is also true. Callers must keep the two consistent themselves.
     */
    private int player1DoubleNum;
    private int player1EqualNum;
    private int player1ManyNum;
    private int player2DoubleNum;
    private int player2EqualNum;
    private int player2ManyNum;
    private int player3DoubleNum;
    private int player3EqualNum;
    private int player3ManyNum;

    /**
     * These banker seat maps mirror the player ones but are declared grouped by suffix, while
     * their counts below are grouped by seat. toString prints both groups by seat.
     */
    private Map<String, Integer> banker1Double;
    private Map<String, Integer> banker2Double;
    private Map<String, Integer> banker3Double;
    private Map<String, Integer> banker1Equal;
    private Map<String, Integer> banker2Equal;
    private Map<String, Integer> banker3Equal;
    private Map<String, Integer> banker1Many;
    private Map<String, Integer> banker2Many;
    private Map<String, Integer> banker3Many;

    private int banker1DoubleNum;
    private int banker1EqualNum;
    private int banker1ManyNum;
    private int banker2DoubleNum;
    private int banker2EqualNum;
    private int banker2ManyNum;
    private int banker3DoubleNum;
    private int banker3EqualNum;
    private int banker3ManyNum;




    /**
     * anteNum, bonusNum and bidNum sit beside the plain ints ante, bonus and bid. Unlike most bets
     * in this class, neither set has a map.
     */
    private int anteNum;
    private int bonusNum;
    private int bidNum;

    private int ante;
    private int bonus;
    private int bid;

    /**
     * black, red and luck are maps. black and red have counts, blackNum and redNum, but luck has
     * none.
     */
    private Map<String, Integer> black;
    private Map<String, Integer> red;
    private Map<String, Integer> luck;

    private int blackNum;
    private int redNum;

    /**
     * odd and even are plain ints rather than maps, with separate oddNum and evenNum counts below.
     */
    private int odd;
    private int even;

    private int oddNum;
    private int evenNum;

    /**
     * points keeps the String-to-Integer type, but pointsNum does not.
     */
    private Map<String, Integer> points;
    /**
     * pointsNum is a raw Map, so keys and values of any type can be stored without a compile-time
     * check. Readers must cast what they take out, and a wrong cast fails only at run time with
     * ClassCastException.
     */
    private Map pointsNum;
    /**
     * There is one point map per player seat, and none of the three is printed by toString.
     */
    private Map<String, Integer> player1Point;
    private Map<String, Integer> player2Point;
    private Map<String, Integer> player3Point;
    /**
     * allDices and the maps after it have no int counts. allDices, surroundDices, threeForces,
     * nineWayGards, pairs, twoSame and threeDifferent are left out of toString. threeKind,
     * straightFlush, flush, straight and pair are printed.
     */
    private Map<String, Integer> allDices;

    private Map<String, Integer> surroundDices;
    private Map<String, Integer> threeForces;
    private Map<String, Integer> nineWayGards;
    /**
     * pairs and pair are separate fields with separate accessors, so setting one never changes the
     * other.
     */
    private Map<String, Integer> pairs;
    private Map<String, Integer> twoSame;
    private Map<String, Integer> threeDifferent;
    private Map<String, Integer> threeKind;
    private Map<String, Integer> straightFlush;
    private Map<String, Integer> flush;
    private Map<String, Integer> straight;
    private Map<String, Integer> pair;


    /**
     * This returns the stored map itself, not a copy, so a caller that adds or removes entries
     * changes what later readers see. It returns null until setBanker is called, and again after
     * clearPool.
     */
    public Map<String, Integer> getBanker() {
        return banker;
    }

    public Map<String, Integer> getPlayer() {
        return player;
    }

    public Map<String, Integer> getTie() {
        return tie;
    }

    /**
     * The pPair and bPair accessors keep a lower-case letter after get and set, matching the field
     * names. Any code that builds accessor names from property names must use getpPair, setpPair,
     * getbPair and setbPair.
     */
    public Map<String, Integer> getpPair() {
        return pPair;
    }

    public Map<String, Integer> getbPair() {
        return bPair;
    }

    public Map<String, Integer> getBig() {
        return big;
    }

    public Map<String, Integer> getSmall() {
        return small;
    }

    public Map<String, Integer> getSuper6() {
        return super6;
    }

    public Map<String, Integer> getBanker6() {
        return banker6;
    }

    /**
     * This stores the reference passed in, including null. It makes no copy and does no check of
     * keys or values, so an empty map and a null map are both accepted and stay distinct.
     */
    public void setBanker(Map<String, Integer> banker) {
        this.banker = banker;
    }

    public void setPlayer(Map<String, Integer> player) {
        this.player = player;
    }

    public void setTie(Map<String, Integer> tie) {
        this.tie = tie;
    }

    public void setpPair(Map<String, Integer> pPair) {
        this.pPair = pPair;
    }

    public void setbPair(Map<String, Integer> bPair) {
        this.bPair = bPair;
    }

    public void setBig(Map<String, Integer> big) {
        this.big = big;
    }

    public void setSmall(Map<String, Integer> small) {
        this.small = small;
    }

    public void setSuper6(Map<String, Integer> super6) {
        this.super6 = super6;
    }

    public void setBanker6(Map<String, Integer> banker6) {
        this.banker6 = banker6;
    }

    /**
     * The dragon and tiger accessors follow the same by-reference rule as the first group.
     * clearPool never nulls these maps, so they survive a reset unless set again.
     */
    public Map<String, Integer> getDragon() {
        return dragon;
    }

    public void setDragon(Map<String, Integer> dragon) {
        this.dragon = dragon;
    }

    public Map<String, Integer> getTiger() {
        return tiger;
    }

    public void setTiger(Map<String, Integer> tiger) {
        this.tiger = tiger;
    }

    public Map<String, Integer> getDragonRed() {
        return dragonRed;
    }

    public void setDragonRed(Map<String, Integer> dragonRed) {
        this.dragonRed = dragonRed;
    }

    public Map<String, Integer> getDragonBlack() {
        return dragonBlack;
    }

    public void setDragonBlack(Map<String, Integer> dragonBlack) {
        this.dragonBlack = dragonBlack;
    }

    public Map<String, Integer> getTigerRed() {
        return tigerRed;
    }

    public void setTigerRed(Map<String, Integer> tigerRed) {
        this.tigerRed = tigerRed;
    }

    public Map<String, Integer> getTigerBlack() {
        return tigerBlack;
    }

    public void setTigerBlack(Map<String, Integer> tigerBlack) {
        this.tigerBlack = tigerBlack;
    }

    public Map<String, Integer> getDragonOdd() {
        return dragonOdd;
    }

    public void setDragonOdd(Map<String, Integer> dragonOdd) {
        this.dragonOdd = dragonOdd;
    }

    public Map<String, Integer> getTigerOdd() {
        return tigerOdd;
    }

    public void setTigerOdd(Map<String, Integer> tigerOdd) {
        this.tigerOdd = tigerOdd;
    }

    public Map<String, Integer> getDragonEven() {
        return dragonEven;
    }

    public void setDragonEven(Map<String, Integer> dragonEven) {
        this.dragonEven = dragonEven;
    }

    public Map<String, Integer> getTigerEven() {
        return tigerEven;
    }

    public void setTigerEven(Map<String, Integer> tigerEven) {
        this.tigerEven = tigerEven;
    }

    /**
     * The banker seat getters return the stored map or null, with no fallback to an empty map.
     */
    public Map<String, Integer> getBanker1Double() {
        return banker1Double;
    }

    public Map<String, Integer> getBanker2Double() {
        return banker2Double;
    }

    public Map<String, Integer> getBanker3Double() {
        return banker3Double;
    }

    public Map<String, Integer> getBanker1Equal() {
        return banker1Equal;
    }

    public Map<String, Integer> getBanker2Equal() {
        return banker2Equal;
    }

    public Map<String, Integer> getBanker3Equal() {
        return banker3Equal;
    }

    public Map<String, Integer> getBanker1Many() {
        return banker1Many;
    }

    public Map<String, Integer> getBanker2Many() {
        return banker2Many;
    }

    public Map<String, Integer> getBanker3Many() {
        return banker3Many;
    }

    /**
     * The player seat getters return the map held for that seat, or null if it was never set.
     * Seats are separate fields, so reading seat 2 never sees data stored for seat 1 or seat 3.
     */
    public Map<String, Integer> getPlayer1Double() {
        return player1Double;
    }

    public Map<String, Integer> getPlayer2Double() {
        return player2Double;
    }

    public Map<String, Integer> getPlayer3Double() {
        return player3Double;
    }

    public Map<String, Integer> getPlayer1Equal() {
        return player1Equal;
    }

    public Map<String, Integer> getPlayer2Equal() {
        return player2Equal;
    }

    public Map<String, Integer> getPlayer3Equal() {
        return player3Equal;
    }

    public Map<String, Integer> getPlayer1Many() {
        return player1Many;
    }

    public Map<String, Integer> getPlayer2Many() {
        return player2Many;
    }

    public Map<String, Integer> getPlayer3Many() {
        return player3Many;
    }

    public void setBanker1Double(Map<String, Integer> banker1Double) {
        this.banker1Double = banker1Double;
    }

    public void setBanker2Double(Map<String, Integer> banker2Double) {
        this.banker2Double = banker2Double;
    }

    public void setBanker3Double(Map<String, Integer> banker3Double) {
        this.banker3Double = banker3Double;
    }

    public void setBanker1Equal(Map<String, Integer> banker1Equal) {
        this.banker1Equal = banker1Equal;
    }

    public void setBanker2Equal(Map<String, Integer> banker2Equal) {
        this.banker2Equal = banker2Equal;
    }

    public void setBanker3Equal(Map<String, Integer> banker3Equal) {
        this.banker3Equal = banker3Equal;
    }

    public void setBanker1Many(Map<String, Integer> banker1Many) {
        this.banker1Many = banker1Many;
    }

    public void setBanker2Many(Map<String, Integer> banker2Many) {
        this.banker2Many = banker2Many;
    }

    public void setBanker3Many(Map<String, Integer> banker3Many) {
        this.banker3Many = banker3Many;
    }

    public void setPlayer1Double(Map<String, Integer> player1Double) {
        this.player1Double = player1Double;
    }

    public void setPlayer2Double(Map<String, Integer> player2Double) {
        this.player2Double = player2Double;
    }

    public void setPlayer3Double(Map<String, Integer> player3Double) {
        this.player3Double = player3Double;
    }

    public void setPlayer1Equal(Map<String, Integer> player1Equal) {
        this.player1Equal = player1Equal;
    }

    public void setPlayer2Equal(Map<String, Integer> player2Equal) {
        this.player2Equal = player2Equal;
    }

    public void setPlayer3Equal(Map<String, Integer> player3Equal) {
        this.player3Equal = player3Equal;
    }

    public void setPlayer1Many(Map<String, Integer> player1Many) {
        this.player1Many = player1Many;
    }

    public void setPlayer2Many(Map<String, Integer> player2Many) {
        this.player2Many = player2Many;
    }

    public void setPlayer3Many(Map<String, Integer> player3Many) {
        this.player3Many = player3Many;
    }

    /**
     * Each seat's point map is read and written independently. As with the other maps, a caller
     * that edits the returned map edits the model's copy too.
     */
    public Map<String, Integer> getPlayer1Point() {
        return player1Point;
    }

    public void setPlayer1Point(Map<String, Integer> player1Point) {
        this.player1Point = player1Point;
    }

    public Map<String, Integer> getPlayer2Point() {
        return player2Point;
    }

    public void setPlayer2Point(Map<String, Integer> player2Point) {
        this.player2Point = player2Point;
    }

    public Map<String, Integer> getPlayer3Point() {
        return player3Point;
    }

    public void setPlayer3Point(Map<String, Integer> player3Point) {
        this.player3Point = player3Point;
    }

    public Map<String, Integer> getAllDices() {
        return allDices;
    }

    public void setAllDices(Map<String, Integer> allDices) {
        this.allDices = allDices;
    }

    public Map<String, Integer> getThreeForces() {
        return threeForces;
    }

    public void setThreeForces(Map<String, Integer> threeForces) {
        this.threeForces = threeForces;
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
     * In this run of setters, from setPoints through setBlack, the matching getters come after
     * setBlack. Each pair still reads and writes exactly one field.
     */
    public void setPoints(Map<String, Integer> points) {
        this.points = points;
    }

    public Map<String, Integer> getTwoSame() {
        return twoSame;
    }

    public void setTwoSame(Map<String, Integer> twoSame) {
        this.twoSame = twoSame;
    }

    public Map<String, Integer> getThreeDifferent() {
        return threeDifferent;
    }

    public void setThreeDifferent(Map<String, Integer> threeDifferent) {
        this.threeDifferent = threeDifferent;
    }

    public void setLuck(Map<String, Integer> luck) {
        this.luck = luck;
    }

    public void setThreeKind(Map<String, Integer> threeKind) {
        this.threeKind = threeKind;
    }

    public void setStraightFlush(Map<String, Integer> straightFlush) {
        this.straightFlush = straightFlush;
    }

    public void setFlush(Map<String, Integer> flush) {
        this.flush = flush;
    }

    public void setStraight(Map<String, Integer> straight) {
        this.straight = straight;
    }

    public void setPair(Map<String, Integer> pair) {
        this.pair = pair;
    }

    public void setRed(Map<String, Integer> red) {
        this.red = red;
    }

    public void setBlack(Map<String, Integer> black) {
        this.black = black;
    }

    public Map<String, Integer> getPoints() {
        return points;
    }

    public Map<String, Integer> getLuck() {
        return luck;
    }

    public Map<String, Integer> getThreeKind() {
        return threeKind;
    }

    public Map<String, Integer> getStraightFlush() {
        return straightFlush;
    }

    public Map<String, Integer> getFlush() {
        return flush;
    }

    public Map<String, Integer> getStraight() {
        return straight;
    }

    public Map<String, Integer> getPair() {
        return pair;
    }

    public Map<String, Integer> getBlack() {
        return black;
    }

    public Map<String, Integer> getRed() {
        return red;
    }

    /**
     * Count getters return a primitive, so an unset count reads as 0 and cannot be told apart from
     * a count set to zero.
     */
    public int getPlayer1DoubleNum() {
        return player1DoubleNum;
    }

    public int getPlayer1EqualNum() {
        return player1EqualNum;
    }

    public int getPlayer1ManyNum() {
        return player1ManyNum;
    }

    public int getPlayer2DoubleNum() {
        return player2DoubleNum;
    }

    public int getPlayer2EqualNum() {
        return player2EqualNum;
    }

    public int getPlayer2ManyNum() {
        return player2ManyNum;
    }

    public int getPlayer3DoubleNum() {
        return player3DoubleNum;
    }

    public int getPlayer3EqualNum() {
        return player3EqualNum;
    }

    public int getPlayer3ManyNum() {
        return player3ManyNum;
    }

    /**
     * Count setters store the value as given; negative numbers and zero are kept unchanged.
     */
    public void setPlayer1DoubleNum(int player1DoubleNum) {
        this.player1DoubleNum = player1DoubleNum;
    }

    public void setPlayer1EqualNum(int player1EqualNum) {
        this.player1EqualNum = player1EqualNum;
    }

    public void setPlayer1ManyNum(int player1ManyNum) {
        this.player1ManyNum = player1ManyNum;
    }

    public void setPlayer2DoubleNum(int player2DoubleNum) {
        this.player2DoubleNum = player2DoubleNum;
    }

    public void setPlayer2EqualNum(int player2EqualNum) {
        this.player2EqualNum = player2EqualNum;
    }

    public void setPlayer2ManyNum(int player2ManyNum) {
        this.player2ManyNum = player2ManyNum;
    }

    public void setPlayer3DoubleNum(int player3DoubleNum) {
        this.player3DoubleNum = player3DoubleNum;
    }

    public void setPlayer3EqualNum(int player3EqualNum) {
        this.player3EqualNum = player3EqualNum;
    }

    public void setPlayer3ManyNum(int player3ManyNum) {
        this.player3ManyNum = player3ManyNum;
    }

    /**
     * The banker seat counts follow the same rules as the player ones: they default to 0, take any
     * int, and are not tied to their maps.
     */
    public int getBanker1DoubleNum() {
        return banker1DoubleNum;
    }

    public void setBanker1DoubleNum(int banker1DoubleNum) {
        this.banker1DoubleNum = banker1DoubleNum;
    }

    public int getBanker1EqualNum() {
        return banker1EqualNum;
    }

    public void setBanker1EqualNum(int banker1EqualNum) {
        this.banker1EqualNum = banker1EqualNum;
    }

    public int getBanker1ManyNum() {
        return banker1ManyNum;
    }

    public void setBanker1ManyNum(int banker1ManyNum) {
        this.banker1ManyNum = banker1ManyNum;
    }

    public int getBanker2DoubleNum() {
        return banker2DoubleNum;
    }

    public void setBanker2DoubleNum(int banker2DoubleNum) {
        this.banker2DoubleNum = banker2DoubleNum;
    }

    public int getBanker2EqualNum() {
        return banker2EqualNum;
    }

    public void setBanker2EqualNum(int banker2EqualNum) {
        this.banker2EqualNum = banker2EqualNum;
    }

    public int getBanker2ManyNum() {
        return banker2ManyNum;
    }

    public void setBanker2ManyNum(int banker2ManyNum) {
        this.banker2ManyNum = banker2ManyNum;
    }

    public int getBanker3DoubleNum() {
        return banker3DoubleNum;
    }

    public void setBanker3DoubleNum(int banker3DoubleNum) {
        this.banker3DoubleNum = banker3DoubleNum;
    }

    public int getBanker3EqualNum() {
        return banker3EqualNum;
    }

    public void setBanker3EqualNum(int banker3EqualNum) {
        this.banker3EqualNum = banker3EqualNum;
    }

    public int getBanker3ManyNum() {
        return banker3ManyNum;
    }

    public void setBanker3ManyNum(int banker3ManyNum) {
        this.banker3ManyNum = banker3ManyNum;
    }

    /**
     * The value written here is kept until this setter is called again.
     */
    public void setSuper6Num(int super6Num) {
        this.super6Num = super6Num;
    }

    /**
     * With an int argument, Java picks this overload over the Integer one, so ordinary calls
     * involve no boxing.
     */
    public void setDragonNum(int dragonNum) {
        this.dragonNum = dragonNum;
    }

    public void setTigerNum(int tigerNum) {
        this.tigerNum = tigerNum;
    }

    public int getDragonNum() {
        return dragonNum;
    }

    public int getTigerNum() {
        return tigerNum;
    }

    /**
     * In this Integer overload the value is unboxed on assignment, so passing null throws
     * NullPointerException instead of storing a null count. An Integer from a map lookup, for
     * example, lands here and fails if the key was absent.
     */
    public void setDragonNum(Integer dragonNum) {
        this.dragonNum = dragonNum;
    }

    public void setTigerNum(Integer tigerNum) {
        this.tigerNum = tigerNum;
    }

    /**
     * This unboxes like the dragon and tiger Integer setters. A plain int literal such as
     * clearPool's 0 selects the int version further down instead.
     */
    public void setTieNum(Integer tieNum) {
        this.tieNum = tieNum;
    }

    /**
     * The main count accessors mirror their maps: reset by clearPool to 0, and otherwise holding
     * whatever was last set.
     */
    public int getBankerNum() {
        return bankerNum;
    }

    public void setBankerNum(int bankerNum) {
        this.bankerNum = bankerNum;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(int playerNum) {
        this.playerNum = playerNum;
    }

    public int getTieNum() {
        return tieNum;
    }

    public void setTieNum(int tieNum) {
        this.tieNum = tieNum;
    }

    public int getpPairNum() {
        return pPairNum;
    }

    public void setpPairNum(int pPairNum) {
        this.pPairNum = pPairNum;
    }

    public int getbPairNum() {
        return bPairNum;
    }

    public void setbPairNum(int bPairNum) {
        this.bPairNum = bPairNum;
    }

    public int getBigNum() {
        return bigNum;
    }

    public void setBigNum(int bigNum) {
        this.bigNum = bigNum;
    }

    public int getSmallNum() {
        return smallNum;
    }

    public void setSmallNum(int smallNum) {
        this.smallNum = smallNum;
    }

    /**
     * ante, bonus and bid and their Num counterparts are independent ints; setting one never
     * changes another.
     */
    public int getAnteNum() {
        return anteNum;
    }

    public void setAnteNum(int anteNum) {
        this.anteNum = anteNum;
    }

    public int getBonusNum() {
        return bonusNum;
    }

    public void setBonusNum(int bonusNum) {
        this.bonusNum = bonusNum;
    }

    public int getBidNum() {
        return bidNum;
    }

    public void setBidNum(int bidNum) {
        this.bidNum = bidNum;
    }

    public int getAnte() {
        return ante;
    }

    public void setAnte(int ante) {
        this.ante = ante;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getBlackNum() {
        return blackNum;
    }

    public void setBlackNum(int blackNum) {
        this.blackNum = blackNum;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    /**
     * odd and even hold single ints rather than maps; oddNum and evenNum are separate fields with
     * their own setters.
     */
    public int getOdd() {
        return odd;
    }

    public void setOdd(int odd) {
        this.odd = odd;
    }

    public int getEven() {
        return even;
    }

    public void setEven(int even) {
        this.even = even;
    }

    public int getOddNum() {
        return oddNum;
    }

    public void setOddNum(int oddNum) {
        this.oddNum = oddNum;
    }

    public int getEvenNum() {
        return evenNum;
    }

    public void setEvenNum(int evenNum) {
        this.evenNum = evenNum;
    }

    /**
     * This returns the raw map held in pointsNum. Assigning it to a typed Map gives an unchecked
     * warning, and the caller must cast each entry.
     */
    public Map getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(Map pointsNum) {
        this.pointsNum = pointsNum;
    }

    /**
     * The output leaves out banker6, the dragon and tiger variant maps, the seat point maps, and
     * allDices through threeDifferent. It prints the other fields roughly in declaration order.
     */
    @Override
    public String
    toString() {
        // The string is built by concatenation, where a null map prints as null, so unset fields
        // never make this method throw. The output is labelled PoolViewModel2, and log lines from
        // this class carry that prefix.
        return "PoolViewModel2{" +
                "banker=" + banker +
                ", player=" + player +
                ", tie=" + tie +
                ", pPair=" + pPair +
                ", bPair=" + bPair +
                ", big=" + big +
                ", small=" + small +
                ", super6=" + super6 +
                ", bankerNum=" + bankerNum +
                ", playerNum=" + playerNum +
                ", tieNum=" + tieNum +
                ", pPairNum=" + pPairNum +
                ", bPairNum=" + bPairNum +
                ", bigNum=" + bigNum +
                ", smallNum=" + smallNum +
                ", super6Num=" + super6Num +
                ", dragon=" + dragon +
                ", tiger=" + tiger +
                ", dragonNum=" + dragonNum +
                ", tigerNum=" + tigerNum +
                ", player1Double=" + player1Double +
                ", player1Equal=" + player1Equal +
                ", player1Many=" + player1Many +
                ", player2Double=" + player2Double +
                ", player2Equal=" + player2Equal +
                ", player2Many=" + player2Many +
                ", player3Double=" + player3Double +
                ", player3Equal=" + player3Equal +
                ", player3Many=" + player3Many +
                ", player1DoubleNum=" + player1DoubleNum +
                ", player1EqualNum=" + player1EqualNum +
                ", player1ManyNum=" + player1ManyNum +
                ", player2DoubleNum=" + player2DoubleNum +
                ", player2EqualNum=" + player2EqualNum +
                ", player2ManyNum=" + player2ManyNum +
                ", player3DoubleNum=" + player3DoubleNum +
                ", player3EqualNum=" + player3EqualNum +
                ", player3ManyNum=" + player3ManyNum +
                ", banker1Double=" + banker1Double +
                ", banker1Equal=" + banker1Equal +
                ", banker1Many=" + banker1Many +
                ", banker2Double=" + banker2Double +
                ", banker2Equal=" + banker2Equal +
                ", banker2Many=" + banker2Many +
                ", banker3Double=" + banker3Double +
                ", banker3Equal=" + banker3Equal +
                ", banker3Many=" + banker3Many +
                ", banker1DoubleNum=" + banker1DoubleNum +
                ", banker1EqualNum=" + banker1EqualNum +
                ", banker1ManyNum=" + banker1ManyNum +
                ", banker2DoubleNum=" + banker2DoubleNum +
                ", banker2EqualNum=" + banker2EqualNum +
                ", banker2ManyNum=" + banker2ManyNum +
                ", banker3DoubleNum=" + banker3DoubleNum +
                ", banker3EqualNum=" + banker3EqualNum +
                ", banker3ManyNum=" + banker3ManyNum +
                ", anteNum=" + anteNum +
                ", bonusNum=" + bonusNum +
                ", bidNum=" + bidNum +
                ", ante=" + ante +
                ", bonus=" + bonus +
                ", bid=" + bid +
                ", black=" + black +
                ", red=" + red +
                ", luck=" + luck +
                ", blackNum=" + blackNum +
                ", redNum=" + redNum +
                ", odd=" + odd +
                ", even=" + even +
                ", oddNum=" + oddNum +
                ", evenNum=" + evenNum +
                ", points=" + points +
                ", pointsNum=" + pointsNum +
                ", threeKind=" + threeKind +
                ", straightFlush=" + straightFlush +
                ", flush=" + flush +
                ", straight=" + straight +
                ", pair=" + pair +
                '}';
    }

    /**
     * Resets only the baccarat main and side pools (banker, player, tie, big, small, both pairs,
     * super6) and their counts. banker6, super6Num, the dragon and tiger entries, the
     * per-seat maps and every other field keep their values. A model reused across rounds carries
     * those over unless they are set again.
     */
    public void clearPool() {
        // The fields are set to null rather than emptied with Map.clear, so a map a caller already
        // holds from a getter keeps its entries. After this call the getters return null, and
        // readers must treat null as an empty pool.
        setBanker(null);
        setPlayer(null);
        setTie(null);
        setBig(null);
        setSmall(null);
        setbPair(null);
        setpPair(null);
        setSuper6(null);
        // Seven counts are reset, one for each nulled map except super6. For example, a model with
        // bankerNum 5 and tieNum 2 reads 0 for both afterwards.
        setBankerNum(0);
        setPlayerNum(0);
        // The literal 0 is an int, so this calls setTieNum(int), not the Integer overload.
        setTieNum(0);
        setBigNum(0);
        setSmallNum(0);
        setbPairNum(0);
        setpPairNum(0);
    }
}
