/*
 * Carries one user's summary figures (bet points, win/loss, streak, bet and win counts, balance,
 * net win/loss), plus a table id, a ticket id and the gext string. Access is through plain getters
 * and setters with no checks or derived values. Every field is a boxed type, so each stays null
 * until its setter runs, and callers must guard against unboxing a null.
 */
package com.ca.dg.model;

public class MainInfoBean {

    private Long id;
    private String userName;
    private Double betpoints;
    private Double winLoss;
    /**
     * Streak, bet count and win count are held as Double rather than an integer type, so these
     * counts arrive and leave as floating-point values.
     */
    private Double streak;
    private Double betNum;
    private Double winNum;
    private Double balance;
    private Double netWinLoss;
    private String gext;
    private Integer tableId;
    private Long ticketid;

    public Long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public Double getBetpoints() {
        return betpoints;
    }

    public Double getWinLoss() {
        return winLoss;
    }

    public Double getStreak() {
        return streak;
    }

    public Double getBetNum() {
        return betNum;
    }

    public Double getWinNum() {
        return winNum;
    }

    public Double getBalance() {
        return balance;
    }

    public Double getNetWinLoss() {
        return netWinLoss;
    }

    public String getGext() {
        return gext;
    }

    public Integer getTableId() {
        return tableId;
    }

    public Long getTicketid() {
        return ticketid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setBetpoints(Double betpoints) {
        this.betpoints = betpoints;
    }

    public void setWinLoss(Double winLoss) {
        this.winLoss = winLoss;
    }

    public void setStreak(Double streak) {
        this.streak = streak;
    }

    public void setBetNum(Double betNum) {
        this.betNum = betNum;
    }

    public void setWinNum(Double winNum) {
        this.winNum = winNum;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setNetWinLoss(Double netWinLoss) {
        this.netWinLoss = netWinLoss;
    }

    public void setGext(String gext) {
        this.gext = gext;
    }

    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }

    public void setTicketid(Long ticketid) {
        this.ticketid = ticketid;
    }
}
