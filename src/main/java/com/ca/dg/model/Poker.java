/*
 * Holds the cards of one round both as dash-separated strings and as individual int card values.
 * The string setters parse their input and route each number through the int card setters, which
 * log the value modulo 13 before storing it unchanged. Banker, tiger and black feed the banker
 * slots; player, dragon and red feed the bacPlayer slots. The two-argument constructor stores the
 * strings without parsing, leaving every card int at 0.
 */
package com.ca.dg.model;

import android.util.Log;

public class Poker {

    private String banker;
    private String player;
    private int firstcard;

    public int getFirstcard() {
        return firstcard;
    }

    public void setFirstcard(int firstcard) {
        this.firstcard = firstcard;
    }

    private int banker1;
    private int banker2;
    private int banker3;

    private int bacPlayer1;
    private int bacPlayer2;
    private int bacPlayer3;

    private String maxBanker;
    private String maxPlayer;

    private String community;

    public int getBacPlayer1() {
        return bacPlayer1;
    }

    public int getBacPlayer2() {
        return bacPlayer2;
    }

    public int getBacPlayer3() {
        return bacPlayer3;
    }

    public void setBacPlayer1(int bacPlayer1) {
        Log.i("牌信息 闲",bacPlayer1%13+"");
        this.bacPlayer1 = bacPlayer1;
    }

    public void setBacPlayer2(int bacPlayer2) {
        Log.i("牌信息 闲",bacPlayer2%13+"");
        this.bacPlayer2 = bacPlayer2;
    }

    public void setBacPlayer3(int bacPlayer3) {
        Log.i("牌信息 闲",bacPlayer3%13+"");
        this.bacPlayer3 = bacPlayer3;
    }

    public String getDragon() {
        return dragon;
    }

    public String getTiger() {
        return tiger;
    }

    /**
     * Also writes bacPlayer1, so dragon shares the first player slot; a non-numeric string throws
     * NumberFormatException.
     */
    public void setDragon(String dragon) {
        this.dragon = dragon;
        setBacPlayer1(Integer.parseInt(dragon));
    }

    /**
     * Also writes banker1, so tiger shares the first banker slot.
     */
    public void setTiger(String tiger) {
        this.tiger = tiger;
        setBanker1(Integer.parseInt(tiger));
    }

    private String dragon;
    private String tiger;

    public Poker() {

    }

    public Poker(String banker, String player) {
        this.banker = banker;
        this.player = player;
    }

    public String getBanker() {
        return banker;
    }

    /**
     * Three or more parts fill banker1 to banker3 in order, e.g. "12-5-33" gives 12, 5 and 33, and
     * any parts past the third are ignored. Two parts fill only banker1 and banker2, leaving
     * banker3 at its earlier value. A single part throws ArrayIndexOutOfBoundsException.
     */
    public void setBanker(String banker) {
        this.banker = banker;
        String[] values = banker.split("-");
        if (values.length > 2){
            setBanker1(Integer.parseInt(values[0].toString()));
            setBanker2(Integer.parseInt(values[1].toString()));
            setBanker3(Integer.parseInt(values[2].toString()));
        }else {
            setBanker1(Integer.parseInt(values[0].toString()));
            setBanker2(Integer.parseInt(values[1].toString()));
        }
    }
    public String getPlayer() {
        return player;
    }

    /**
     * The first two parts are swapped: "7-20-9" gives bacPlayer1 20, bacPlayer2 7 and bacPlayer3
     * 9. Two parts set only the first two slots, and a single part throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setPlayer(String player) {
        this.player = player;
        String[] values = player.split("-");
        if (values.length > 2){
            setBacPlayer1(Integer.parseInt(values[1].toString()));
            setBacPlayer2(Integer.parseInt(values[0].toString()));
            setBacPlayer3(Integer.parseInt(values[2].toString()));
        }else {
            setBacPlayer1(Integer.parseInt(values[1].toString()));
            setBacPlayer2(Integer.parseInt(values[0].toString()));
        }
    }

    public int getBanker1() {
        return banker1;

    }

    /**
     * Logs banker1 % 13 under the banker tag, then stores the raw value unchanged.
     */
    public void setBanker1(int banker1) {
        Log.i("牌信息 庄",banker1%13+"");
        this.banker1 = banker1;
    }

    public int getBanker2() {
        return banker2;
    }

    public void setBanker2(int banker2) {
        Log.i("牌信息 庄",banker2%13+"");
        this.banker2 = banker2;
    }

    public int getBanker3() {
        return banker3;
    }

    public void setBanker3(int banker3) {
        Log.i("牌信息 庄",banker3%13+"");
        this.banker3 = banker3;
    }



    public String getPlayer1() {
        return player1;
    }

    public void setPlayer1(String player1) {
        this.player1 = player1;
    }

    public String getPlayer2() {
        return player2;
    }

    public void setPlayer2(String player2) {
        this.player2 = player2;
    }

    public String getPlayer3() {
        return player3;
    }

    public void setPlayer3(String player3) {
        this.player3 = player3;
    }

    /**
     * These strings are independent of bacPlayer1 to bacPlayer3; no setter here fills them from
     * parsed input.
     */
    private String player1;
    private String player2;
    private String player3;

    /**
     * Omits firstcard, dragon, tiger, black, red and community.
     */
    @Override public String toString() {
        return "Poker{" + "banker='" + banker + '\'' + ", player='" + player + '\'' + ", banker1=" + banker1
            + ", banker2=" + banker2 + ", banker3=" + banker3 + ", bacPlayer1=" + bacPlayer1 + ", bacPlayer2="
            + bacPlayer2 + ", bacPlayer3=" + bacPlayer3 + ", player1=" + player1 + ", player2=" + player2
            + ", player3=" + player3 + '}';
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getBlack() {
        return black;
    }

    /**
     * Unlike setBanker, fewer than three parts store only the string and leave the banker slots
     * untouched.
     */
    public void setBlack(String black) {
        this.black = black;
        String[] values = black.split("-");
        if (values.length > 2){
            setBanker1(Integer.parseInt(values[0].toString()));
            setBanker2(Integer.parseInt(values[1].toString()));
            setBanker3(Integer.parseInt(values[2].toString()));
        }
    }
    public String getRed() {
        return red;
    }

    /**
     * Fills bacPlayer1 to bacPlayer3 in order, without the swap that setPlayer applies; fewer than
     * three parts store only the string.
     */
    public void setRed(String red) {
        this.red = red;
        String[] values = red.split("-");
        if (values.length > 2){
            setBacPlayer1(Integer.parseInt(values[0].toString()));
            setBacPlayer2(Integer.parseInt(values[1].toString()));
            setBacPlayer3(Integer.parseInt(values[2].toString()));
        }
    }
    private String black;

    private String red;
}
