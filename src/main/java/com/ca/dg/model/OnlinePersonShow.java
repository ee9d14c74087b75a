/*
 * Describes one online player: nickname, win and loss counts, payout, bet points, balance, image
 * and table id. Every field is boxed, so unset values are null. It is filled either by the
 * no-argument constructor plus setters or by the eight-argument constructor, and no method derives
 * or validates anything.
 */
package com.ca.dg.model;

public class OnlinePersonShow {
    private Long id;
    private String nickname;
    private Integer winNum;
    private Integer lossNum;
    private Double payout;
    private Double betpoints;
    private String image;
    private Double balance;
    private Integer tableId;

    public OnlinePersonShow() {

    }

    /**
     * The argument order differs from the field order: balance comes before betpoints and payout,
     * so swapping any of the three Double arguments still compiles. image is not a parameter and
     * stays null until setImage is called.
     */
    public OnlinePersonShow(Long id, String nickname, Integer winNum, Integer lossNum, Double balance, Double betpoints,Double payout, Integer tableId) {
        this.id = id;
        this.nickname = nickname;
        this.winNum = winNum;
        this.lossNum = lossNum;
        this.balance = balance;
        this.betpoints = betpoints;
        this.payout = payout;
        this.tableId = tableId;
    }

    public Double getBetpoints() {
        return betpoints;
    }

    public void setBetpoints(Double betpoints) {
        this.betpoints = betpoints;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Integer getTableId() {
        return tableId;
    }

    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getWinNum() {
        return winNum;
    }

    public void setWinNum(Integer winNum) {
        this.winNum = winNum;
    }

    public Integer getLossNum() {
        return lossNum;
    }

    public void setLossNum(Integer lossNum) {
        this.lossNum = lossNum;
    }

    public Double getPayout() {
        return payout;
    }

    public void setPayout(Double payout) {
        this.payout = payout;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
