/*
 * Holds the cards of one hand as dash-separated strings and splits them into one int field per
 * card. setBanker, setPlayer and setCommunity store the string first and then parse each piece
 * with Integer.parseInt. The string and int fields therefore agree only when the string setters
 * are used, because the single-card setters change an int without touching the string. The result
 * and bonus fields are whatever callers set.
 */
package com.ca.dg.model;

public class CasinoHoldPoker {
    private String banker;    // two cards, "-" separated
    private String player;    // two cards, "-" separated
    private String community; // five cards, "-" separated
    /**
     * Filled from banker by setBanker; stays 0 until setBanker or setBanker1 runs.
     */
    private int banker1;
    private int banker2;
    private int player1;
    private int player2;
    private int community1;
    private int community2;
    private int community3;
    private int community4;
    private int community5;
    private String maxBanker;
    private String maxPlayer;
    private int bonus;
    private int bankerResult;
    private int playerResult;

    public String getBanker() {
        return banker;
    }
    /**
     * Needs at least two numeric pieces: "12-5" gives banker1 12 and banker2 5, and a third piece
     * is ignored. The string is assigned before parsing. On null (NullPointerException), a single
     * piece (ArrayIndexOutOfBoundsException) or a non-number such as "12-x"
     * (NumberFormatException), banker, and possibly banker1, are already changed while the rest
     * keep older values.
     */
    public void setBanker(String banker) {
        this.banker = banker;
        setBanker1(Integer.parseInt(banker.split("-")[0].toString()));
        setBanker2(Integer.parseInt(banker.split("-")[1].toString()));
    }

    public String getPlayer() {
        return player;
    }

    /**
     * Same parsing and failure rules as setBanker, applied to player1 and player2.
     */
    public void setPlayer(String player) {
        this.player = player;
        setPlayer1(Integer.parseInt(player.split("-")[0].toString()));
        setPlayer2(Integer.parseInt(player.split("-")[1].toString()));
    }

    /**
     * Needs five pieces: "3-14-27-40-51" sets community1 to 3 through community5 to 51. With only
     * four pieces the first four ints are set before the fifth index throws. Since '-' is the
     * separator, no piece can be negative.
     */
    public void setCommunity(String community) {
        this.community = community;
        setCommunity1(Integer.parseInt(community.split("-")[0].toString()));
        setCommunity2(Integer.parseInt(community.split("-")[1].toString()));
        setCommunity3(Integer.parseInt(community.split("-")[2].toString()));
        setCommunity4(Integer.parseInt(community.split("-")[3].toString()));
        setCommunity5(Integer.parseInt(community.split("-")[4].toString()));
    }

    public String getCommunity() {
        return community;
    }

    public int getBanker1() {
        return banker1;
    }

    public void setBanker1(int banker1) {
        this.banker1 = banker1;
    }

    public int getBanker2() {
        return banker2;
    }

    public void setBanker2(int banker2) {
        this.banker2 = banker2;
    }

    public int getPlayer1() {
        return player1;
    }

    public void setPlayer1(int player1) {
        this.player1 = player1;
    }

    public int getPlayer2() {
        return player2;
    }

    public void setPlayer2(int player2) {
        this.player2 = player2;
    }

    public int getCommunity1() {
        return community1;
    }

    public void setCommunity1(int community1) {
        this.community1 = community1;
    }

    public int getCommunity2() {
        return community2;
    }

    public void setCommunity2(int community2) {
        this.community2 = community2;
    }

    public int getCommunity3() {
        return community3;
    }

    public void setCommunity3(int community3) {
        this.community3 = community3;
    }

    public int getCommunity4() {
        return community4;
    }

    public void setCommunity4(int community4) {
        this.community4 = community4;
    }

    public int getCommunity5() {
        return community5;
    }

    public void setCommunity5(int community5) {
        this.community5 = community5;
    }

    public String getMaxBanker() {
        return maxBanker;
    }

    public void setMaxBanker(String maxBanker) {
        this.maxBanker = maxBanker;
    }

    public String getMaxPlayer() {
        return maxPlayer;
    }

    public void setMaxPlayer(String maxPlayer) {
        this.maxPlayer = maxPlayer;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getBankerResult() {
        return bankerResult;
    }

    public void setBankerResult(int bankerResult) {
        this.bankerResult = bankerResult;
    }

    public int getPlayerResult() {
        return playerResult;
    }

    public void setPlayerResult(int playerResult) {
        this.playerResult = playerResult;
    }
}
