/*
 * Plain holder for one ticker entry: the table it happened at, the player's name and the net
 * amount. There is no logic beyond getters and setters.
 */
package com.ca.dg.model;

/**
 * A win on the table's win/loss ticker (cmd 1015 type 7).
 */
public class RankBean {
    private int tableId;
    private String userName;
    /**
     * A double, so a fractional amount is kept exactly as the reply gives it.
     */
    private double netWinLoss;

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getNetWinLoss() {
        return netWinLoss;
    }

    public void setNetWinLoss(double netWinLoss) {
        this.netWinLoss = netWinLoss;
    }
}
