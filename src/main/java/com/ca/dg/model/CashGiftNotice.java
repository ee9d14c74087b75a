/*
 * Serializable holder for a cash gift notice: plain getters and setters over reference-typed
 * fields with no checks, so each field stays null until its setter runs.
 */
package com.ca.dg.model;

import java.io.Serializable;

/**
 * Serialization works here because every field type (Long, String, Integer) is itself
 * serializable, and any new field must be serializable too.
 */
public class CashGiftNotice implements Serializable{
    private Long memberId;
    /**
     * Kept as a String, while CashGift holds its id as a Long, so moving an id between the two
     * needs a conversion, e.g. 42L to "42".
     */
    private String cashGiftId;
    private String username;
    private String nickname;
    private Integer count;
    private Integer currency;
    private String message;

    public Long getMemberId() {
        return memberId;
    }

    public String getMessage() {
        return message;
    }

    public String getCashGiftId() {
        return cashGiftId;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getCurrency() {
        return currency;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    /**
     * Unlike CashGift.setMessage, null is stored as is, so toString then prints message='null'.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setCashGiftId(String cashGiftId) {
        this.cashGiftId = cashGiftId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCurrency(Integer currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "CashGiftNotice{" +
                "memberId=" + memberId +
                ", message='" + message + '\'' +
                ", cashGiftId='" + cashGiftId + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", count=" + count +
                ", currency=" + currency +
                '}';
    }
}
