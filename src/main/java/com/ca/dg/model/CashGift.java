/*
 * Mutable holder for a cash gift record, filled through setters and read through getters, with no
 * logic beyond two null checks. setUserName and setMessage turn null into an empty string, so once
 * set those two fields never read as null. Every other field is a reference type and stays null
 * until its setter runs. toString prints every field.
 */
package com.ca.dg.model;

import java.util.Date;
import java.util.List;

public class CashGift {
    private Long id;          // cash_gift id
    private String userName;
    private Integer type;
    /**
     * Stored and returned by reference, so changes the caller makes to the list after setApiId
     * show up through getApiId and toString.
     */
    private List<Long> apiId;
    private Double points;
    private Integer count;
    private Long currencyId;
    private Double currencyRate;
    private Double turnover;
    private String message;
    private Date activityTime;
    private Long senderId;

    /**
     * Boolean wrapper: isMax returns null until setMax is called, and unboxing that null into a
     * boolean throws NullPointerException.
     */
    private Boolean max;
    private Integer range;


    public Double getCurrencyRate() {
        return currencyRate;
    }

    public void setCurrencyRate(Double currencyRate) {
        this.currencyRate = currencyRate;
    }

    public Double getTurnover() {
        return turnover;
    }

    public void setTurnover(Double turnover) {
        this.turnover = turnover;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        // Null becomes an empty string, so toString then prints message='' rather than
        // message='null'; a message that was never set still prints as null.
        this.message = message == null ? "" : message;
    }

    public Date getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(Date activityTime) {
        this.activityTime = activityTime;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public List<Long> getApiId() {
        return apiId;
    }

    public void setApiId(List<Long> apiId) {
        this.apiId = apiId;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public Boolean isMax() {
        return max;
    }

    public void setMax(Boolean max) {
        this.max = max;
    }

    public Integer getRange() {
        return range;
    }

    public void setRange(Integer range) {
        this.range = range;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        // Same null-to-empty rule as setMessage; getUserName returns null only when this setter
        // has never run.
        this.userName = userName == null ? "" : userName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Double getPoints() {
        return points;
    }

    public void setPoints(Double points) {
        this.points = points;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints every field; apiId uses the list's own toString, e.g. [3, 7], and activityTime
        // uses Date's toString.
        return "CashGift{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", type=" + type +
                ", apiId=" + apiId +
                ", points=" + points +
                ", count=" + count +
                ", currencyId=" + currencyId +
                ", currencyRate=" + currencyRate +
                ", turnover=" + turnover +
                ", message='" + message + '\'' +
                ", activityTime=" + activityTime +
                ", senderId=" + senderId +
                ", max=" + max +
                ", range=" + range +
                '}';
    }
}
