/*
 * Plain mutable holder of bet-related values, with a getter and setter per field and no checks, so
 * any value, including null, is stored as given. Boxed fields read null until set, while liveTime,
 * balance, leftTime and type read zero. toString prints only part of the fields.
 */
package com.ca.dg.model;

public class AutoBetParams {

    private Long id;
    private Long memberId;
    private String road;
    private Double amount;
    private Integer downUp;
    private Double loss;
    private Double win;
    private Double bets;
    private Double payout;
    private String tables;
    /**
     * Primitive, so it reads 0 if never set and cannot hold null, unlike the boxed fields around
     * it.
     */
    private long liveTime;
    private String time;
    private String endTime;
    /**
     * Boxed Integer; unboxing getTimes() into an int throws NullPointerException while it is
     * unset.
     */
    private Integer times;
    /**
     * Defaults to 0.0, so an unset balance looks the same as a real zero.
     */
    private double balance;
    private long leftTime;
    private int type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getDownUp() {
        return downUp;
    }

    public void setDownUp(Integer downUp) {
        this.downUp = downUp;
    }

    public Double getLoss() {
        return loss;
    }

    public void setLoss(Double loss) {
        this.loss = loss;
    }

    public Double getWin() {
        return win;
    }

    public void setWin(Double win) {
        this.win = win;
    }

    public Double getBets() {
        return bets;
    }

    public void setBets(Double bets) {
        this.bets = bets;
    }

    public Double getPayout() {
        return payout;
    }

    public void setPayout(Double payout) {
        this.payout = payout;
    }

    public String getTables() {
        return tables;
    }

    public void setTables(String tables) {
        this.tables = tables;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out id, time, endTime, times, balance, leftTime and type; tables is the only
        // value wrapped in quotes, so a null tables prints as tables='null'.
        return "AutoBetParams{" +
                "memberId=" + memberId +
                ", road=" + road +
                ", amount=" + amount +
                ", downUp=" + downUp +
                ", loss=" + loss +
                ", win=" + win +
                ", bets=" + bets +
                ", payout=" + payout +
                ", tables='" + tables + '\'' +
                ", liveTime=" + liveTime +
                '}';
    }
}
