/*
 * Holds a set of long and int values, most paired with a companion field ending in Num, plus two
 * raw maps and an online count, all read and written through plain getters and setters. The
 * setters do no validation, so negative or overflowing values are stored exactly as given. Callers
 * fill an instance through the setters and read it back through the getters. The only method with
 * logic is clearPool, which zeroes a subset of the pairs in place. Several fields have two setters
 * (primitive and Integer, or int and long), and pPair and bPair each have two getter and setter
 * spellings that reach the same field.
 */
package com.ca.dg.viewModel;

import java.util.Map;

/**
 * No constructor or initializer assigns anything, so a fresh instance holds Java defaults: zero
 * for every long and int field and null for the points and pointsNum maps. No method synchronises,
 * so any sharing across threads must be ordered by the caller.
 */
public class PoolViewModel {
    /**
     * banker, player, tie, pPair, bPair, big and small are the only long fields. Their long
     * setters also accept int arguments by widening; for example setBanker(5) stores 5L.
     */
    private long banker;
    private long player;
    private long tie;
    private long pPair;
    private long bPair;
    private long big;
    private long small;
    /**
     * These seven int Num fields are the companions of the long totals above. clearPool zeroes
     * each total together with its Num field, so after a reset both sides of every pair read 0.
     */
    private int bankerNum;
    private int playerNum;
    private int tieNum;
    private int pPairNum;
    private int bPairNum;
    private int bigNum;
    private int smallNum;
    /**
     * dragon and tiger are int rather than long. They and their Num fields each have both an int
     * setter and an Integer setter, and clearPool leaves all four untouched.
     */
    private int dragon;
    private int tiger;
    private int dragonNum;
    private int tigerNum;
    /**
     * There are nine player values, indexed 1 to 3 by Double, Equal and Many, mirrored by nine Num
     * fields below. clearPool never resets them, and toString prints all eighteen.
     */
    private int player1Double;
    private int player1Equal;
    private int player1Many;

    private int player2Double;
    private int player2Equal;
    private int player2Many;

    private int player3Double;
    private int player3Equal;
    private int player3Many;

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
     * The banker per-seat values and their Num counts mirror the player ones. toString does not
     * print any of them, so a logged instance will not show their state. clearPool leaves them
     * unchanged.
     */
    private int banker1Double;
    private int banker1Equal;
    private int banker1Many;

    private int banker2Double;
    private int banker2Equal;
    private int banker2Many;

    private int banker3Double;
    private int banker3Equal;
    private int banker3Many;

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
     * The Num fields for ante, bonus and bid are printed by toString. Every field declared after
     * bid is not printed.
     */
    private int anteNum;
    private int bonusNum;
    private int bidNum;

    private int  ante;
    private int  bonus;
    private int  bid;
   /**
    * black, red and luck, with their Num fields below, keep their values across clearPool. They
    * can only change through their own setters.
    */
   private int black;
   private int red;
   private int luck;

   private int blackNum;
   private int redNum;
   private int luckNum;

   private int odd;
   private int even;

    private int oddNum;
    private int evenNum;
    /**
     * points and pointsNum are raw Maps with no declared key or value types, so readers must cast
     * what they take out. The setters store the given reference, so the caller and this holder
     * share one map.
     */
    private Map points;
    private Map pointsNum;

    /**
     * zero, one, three and four, with their Num companions, are plain ints. clearPool does not
     * reset them, and toString does not print them.
     */
    private   int zero;
    private     int one;
    private  int three;
    private  int four;


    private   int zeroNum;
    private    int oneNum;
     private int threeNum;
    private  int fourNum;

    /**
     * onlineCount is left alone by clearPool and is not printed by toString. It changes only
     * through setOnlineCount.
     */
    private int onlineCount;

    /**
     * Four dragon and four tiger odd, even, black and red values, each with a Num companion
     * further down. All sixteen fields default to zero and change only through their own setters.
     */
    private  int dragonOdd;
    private  int dragonEven;
    private  int dragonBlack;
    private   int dragonRed;

    private   int tigerOdd;
    private  int tigerEven;
    private   int tigerBlack;
    private   int tigerRed;

    private   int dragonOddNum;
    private  int dragonEvenNum;
    private   int dragonBlackNum;
    private   int dragonRedNum;

    private   int  tigerOddNum;
    private  int tigerEvenNum;
    private   int tigerBlackNum;
    private int tigerRedNum;

    /**
     * All Num getters return the stored int directly. No getter computes or derives a value.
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

    public int getBanker1Double() {
        return banker1Double;
    }

    public void setBanker1Double(int banker1Double) {
        this.banker1Double = banker1Double;
    }

    public int getBanker1Equal() {
        return banker1Equal;
    }

    public void setBanker1Equal(int banker1Equal) {
        this.banker1Equal = banker1Equal;
    }

    public int getBanker1Many() {
        return banker1Many;
    }

    public void setBanker1Many(int banker1Many) {
        this.banker1Many = banker1Many;
    }

    public int getBanker2Double() {
        return banker2Double;
    }

    public void setBanker2Double(int banker2Double) {
        this.banker2Double = banker2Double;
    }

    public int getBanker2Equal() {
        return banker2Equal;
    }

    public void setBanker2Equal(int banker2Equal) {
        this.banker2Equal = banker2Equal;
    }

    public int getBanker2Many() {
        return banker2Many;
    }

    public void setBanker2Many(int banker2Many) {
        this.banker2Many = banker2Many;
    }

    public int getBanker3Double() {
        return banker3Double;
    }

    public void setBanker3Double(int banker3Double) {
        this.banker3Double = banker3Double;
    }

    public int getBanker3Equal() {
        return banker3Equal;
    }

    public void setBanker3Equal(int banker3Equal) {
        this.banker3Equal = banker3Equal;
    }

    public int getBanker3Many() {
        return banker3Many;
    }

    public void setBanker3Many(int banker3Many) {
        this.banker3Many = banker3Many;
    }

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
     * getpPair and getPPair read the same field, and so do getbPair and getBPair. A value written
     * through either setter spelling is returned by both getters.
     */
    public long getpPair() {
        return pPair;
    }

    public long getbPair() {
        return bPair;
    }

    public int getPlayer1Double() {
        return player1Double;
    }

    public int getPlayer1Equal() {
        return player1Equal;
    }

    public int getPlayer1Many() {
        return player1Many;
    }

    public int getPlayer2Double() {
        return player2Double;
    }

    public int getPlayer2Equal() {
        return player2Equal;
    }

    public int getPlayer2Many() {
        return player2Many;
    }

    public int getPlayer3Double() {
        return player3Double;
    }

    public int getPlayer3Equal() {
        return player3Equal;
    }


    public int getPlayer3Many() {
        return player3Many;
    }



    /**
     * clearPool calls this lowercase spelling. It writes the same field as setPPair, so the two
     * are interchangeable.
     */
    public void setpPair(long pPair) {
        this.pPair = pPair;
    }

    public void setbPair(long bPair) {
        this.bPair = bPair;
    }

    public void setDragon(int dragon) {
        this.dragon = dragon;
    }

    public void setTiger(int tiger) {
        this.tiger = tiger;
    }

    public void setDragonNum(int dragonNum) {
        this.dragonNum = dragonNum;
    }

    public void setTigerNum(int tigerNum) {
        this.tigerNum = tigerNum;
    }

    public void setPlayer1Double(int player1Double) {
        this.player1Double = player1Double;
    }

    public void setPlayer1Equal(int player1Equal) {
        this.player1Equal = player1Equal;
    }

    public void setPlayer1Many(int player1Many) {
        this.player1Many = player1Many;
    }

    public void setPlayer2Double(int player2Double) {
        this.player2Double = player2Double;
    }

    public void setPlayer2Equal(int player2Equal) {
        this.player2Equal = player2Equal;
    }

    public void setPlayer2Many(int player2Many) {
        this.player2Many = player2Many;
    }

    public void setPlayer3Double(int player3Double) {
        this.player3Double = player3Double;
    }

    public void setPlayer3Equal(int player3Equal) {
        this.player3Equal = player3Equal;
    }

    public void setPlayer3Many(int player3Many) {
        this.player3Many = player3Many;
    }

    public int getDragonNum() {
        return dragonNum;
    }

    public int getTigerNum() {
        return tigerNum;
    }

    /**
     * This overload unboxes its argument, so passing null throws NullPointerException. A call with
     * an int argument resolves to setDragonNum(int) instead, because an exact primitive match is
     * chosen before boxing is considered.
     */
    public void setDragonNum(Integer i) {
        this.dragonNum=i;
    }
    /**
     * Same as setDragonNum(Integer): a null argument fails on unboxing, and an int argument picks
     * setTigerNum(int).
     */
    public void setTigerNum(Integer i) {
        this.tigerNum=i;
    }
    /**
     * A null argument throws NullPointerException on unboxing. setTieNum(0) with an int literal
     * resolves to setTieNum(int).
     */
    public void setTieNum(Integer i) {
        this.tieNum=i;
    }

    public int getDragon() {
        return dragon;
    }

    public int getTiger() {
        return tiger;
    }

    /**
     * This overload is selected only for Integer (boxed) arguments. A null argument throws
     * NullPointerException during unboxing.
     */
    public void setDragon(Integer dragon) {
        this.dragon = dragon;
    }

    public void setTiger(Integer tiger) {
        this.tiger = tiger;
    }

    /**
     * Unboxes and then widens the value to long; for example setTie(Integer.valueOf(7)) stores 7L.
     * A null argument throws NullPointerException. An int argument picks setTie(long) instead,
     * because widening is preferred over boxing.
     */
    public void setTie(Integer tie) {
        this.tie = tie;
    }

    public long getBanker() {
        return banker;
    }

    public void setBanker(long banker) {
        this.banker = banker;
    }

    public long getPlayer() {
        return player;
    }

    public void setPlayer(long player) {
        this.player = player;
    }

    public long getTie() {
        return tie;
    }

    /**
     * This overload is the one chosen for int and long arguments, including clearPool's setTie(0).
     */
    public void setTie(long tie) {
        this.tie = tie;
    }

    public long getPPair() {
        return pPair;
    }

    public void setPPair(long pPair) {
        this.pPair = pPair;
    }

    public long getBPair() {
        return bPair;
    }

    public void setBPair(long bPair) {
        this.bPair = bPair;
    }

    public long getBig() {
        return big;
    }

    public void setBig(long big) {
        this.big = big;
    }

    public long getSmall() {
        return small;
    }

    public void setSmall(long small) {
        this.small = small;
    }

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

    /**
     * pPairNum and bPairNum have only the lowercase-letter accessor spellings, unlike pPair and
     * bPair, which also have getPPair and getBPair.
     */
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

    public int getBlack() {
        return black;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getLuck() {
        return luck;
    }

    public void setLuck(int luck) {
        this.luck = luck;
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

    public int getLuckNum() {
        return luckNum;
    }

    public void setLuckNum(int luckNum) {
        this.luckNum = luckNum;
    }

    /**
     * Overloads setBig(long) for int arguments, and the int widens on assignment, so setBig(3) and
     * setBig(3L) store the same 3L. The int literal in clearPool's setBig(0) resolves here.
     */
    public void setBig(int i) {
        this.big = i;
    }
    /**
     * Same as setBig(int): accepts an int and stores it widened into the long small field.
     * clearPool's setSmall(0) resolves here.
     */
    public void setSmall(int i){
        this.small = i;
    }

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
     * Returns the stored reference itself, which is null until setPoints is called. Changes made
     * through the returned map are seen by every other holder of that reference.
     */
    public Map getPoints() {
        return points;
    }

    public void setPoints(Map points) {
        this.points = points;
    }

    /**
     * Like getPoints, this returns the shared reference or null, with no copy and no type
     * information.
     */
    public Map getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(Map pointsNum) {
        this.pointsNum = pointsNum;
    }

    public int getZero() {
        return zero;
    }

    public void setZero(int zero) {
        this.zero = zero;
    }

    public int getZeroNum() {
        return zeroNum;
    }

    public void setZeroNum(int zeroNum) {
        this.zeroNum = zeroNum;
    }

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public int getOneNum() {
        return oneNum;
    }

    public void setOneNum(int oneNum) {
        this.oneNum = oneNum;
    }

    public int getThree() {
        return three;
    }

    public void setThree(int three) {
        this.three = three;
    }

    public int getThreeNum() {
        return threeNum;
    }

    public void setThreeNum(int threeNum) {
        this.threeNum = threeNum;
    }

    public int getFour() {
        return four;
    }

    public void setFour(int four) {
        this.four = four;
    }

    public int getFourNum() {
        return fourNum;
    }

    public void setFourNum(int fourNum) {
        this.fourNum = fourNum;
    }

    /**
     * The value is whatever setOnlineCount last stored; nothing in this class counts or updates
     * it.
     */
    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getDragonOdd() {
        return dragonOdd;
    }

    public void setDragonOdd(int dragonOdd) {
        this.dragonOdd = dragonOdd;
    }

    public int getDragonEven() {
        return dragonEven;
    }

    public void setDragonEven(int dragonEven) {
        this.dragonEven = dragonEven;
    }

    public int getDragonBlack() {
        return dragonBlack;
    }

    public void setDragonBlack(int dragonBlack) {
        this.dragonBlack = dragonBlack;
    }

    public int getDragonRed() {
        return dragonRed;
    }

    public void setDragonRed(int dragonRed) {
        this.dragonRed = dragonRed;
    }

    public int getTigerOdd() {
        return tigerOdd;
    }

    public void setTigerOdd(int tigerOdd) {
        this.tigerOdd = tigerOdd;
    }

    public int getTigerEven() {
        return tigerEven;
    }

    public void setTigerEven(int tigerEven) {
        this.tigerEven = tigerEven;
    }

    public int getTigerBlack() {
        return tigerBlack;
    }

    public void setTigerBlack(int tigerBlack) {
        this.tigerBlack = tigerBlack;
    }

    public int getTigerRed() {
        return tigerRed;
    }

    public void setTigerRed(int tigerRed) {
        this.tigerRed = tigerRed;
    }

    public int getDragonOddNum() {
        return dragonOddNum;
    }

    public void setDragonOddNum(int dragonOddNum) {
        this.dragonOddNum = dragonOddNum;
    }

    public int getDragonEvenNum() {
        return dragonEvenNum;
    }

    public void setDragonEvenNum(int dragonEvenNum) {
        this.dragonEvenNum = dragonEvenNum;
    }

    public int getDragonBlackNum() {
        return dragonBlackNum;
    }

    public void setDragonBlackNum(int dragonBlackNum) {
        this.dragonBlackNum = dragonBlackNum;
    }

    public int getDragonRedNum() {
        return dragonRedNum;
    }

    public void setDragonRedNum(int dragonRedNum) {
        this.dragonRedNum = dragonRedNum;
    }

    public int getTigerOddNum() {
        return tigerOddNum;
    }

    public void setTigerOddNum(int tigerOddNum) {
        this.tigerOddNum = tigerOddNum;
    }

    public int getTigerEvenNum() {
        return tigerEvenNum;
    }

    public void setTigerEvenNum(int tigerEvenNum) {
        this.tigerEvenNum = tigerEvenNum;
    }

    public int getTigerBlackNum() {
        return tigerBlackNum;
    }

    public void setTigerBlackNum(int tigerBlackNum) {
        this.tigerBlackNum = tigerBlackNum;
    }

    public int getTigerRedNum() {
        return tigerRedNum;
    }

    public void setTigerRedNum(int tigerRedNum) {
        this.tigerRedNum = tigerRedNum;
    }

    /**
     * Prints the seven long totals and their Num counts, dragon and tiger with their Num fields,
     * the eighteen player per-seat fields, and ante, bonus and bid, in that order. For example a
     * fresh instance prints banker=0 and tie=0. All other fields are not printed.
     */
    @Override
    public String toString() {
        return "PoolViewModel{" +
                "banker=" + banker +
                ", player=" + player +
                ", tie=" + tie +
                ", pPair=" + pPair +
                ", bPair=" + bPair +
                ", big=" + big +
                ", small=" + small +
                ", bankerNum=" + bankerNum +
                ", playerNum=" + playerNum +
                ", tieNum=" + tieNum +
                ", pPairNum=" + pPairNum +
                ", bPairNum=" + bPairNum +
                ", bigNum=" + bigNum +
                ", smallNum=" + smallNum +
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
                ", anteNum=" + anteNum +
                ", bonusNum=" + bonusNum +
                ", bidNum=" + bidNum +
                ", ante=" + ante +
                ", bonus=" + bonus +
                ", bid=" + bid +

                '}';
    }

    /**
     * Resets only the banker, player, tie, big, small, banker-pair and player-pair totals and their
     * Num counts. Dragon, tiger, the per-seat player and banker fields, ante/bonus/bid, colour,
     * odd/even, the points maps and onlineCount all keep their values. A caller that needs a fully
     * empty pool must reset those separately.
     */
    public void clearPool() {
        // The int literal 0 widens to the long parameter of setBanker. Each setter here writes a
        // separate field, so the order of these calls does not affect the result.
        setBanker(0);
        setBankerNum(0);

        setPlayer(0);
        setPlayerNum(0);

        // Both setTie(long) and setTie(Integer) accept 0. setTie(long) wins because the first
        // phase of overload resolution allows widening but not boxing, and the stored value is 0L
        // either way.
        setTie(0);
        setTieNum(0);

        // Resolves to setBig(int) as an exact match, not setBig(long); the field ends up 0L in
        // both cases.
        setBig(0);
        setBigNum(0);

        setSmall(0);
        setSmallNum(0);

        // The lowercase setbPair writes the same field as setBPair, so getBPair also reads 0 after
        // this call.
        setbPair(0);
        setbPairNum(0);

        // setpPair and setPPair share the pPair field, so both getter spellings report 0 once this
        // line runs.
        setpPair(0);
        setpPairNum(0);
    }
}
