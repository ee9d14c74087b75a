/*
 * Holds one member's account data as an observable data-binding model. Only the username, nickname
 * and balance setters call notifyPropertyChanged, so only those three @Bindable getters refresh
 * bound views when changed; every other setter updates silently. Two setters transform their input
 * rather than storing it: setImage shifts a positive numeric string down by one, and
 * setCurrencyName normalises the code and picks the matching drawable into currencyHead, which
 * callers then read through getCurrencyHead. toString masks the password.
 */
package com.ca.dg.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.ca.dg.BR;
import com.ca.dg.R;
import com.ca.dg.view.custom.other.WinLossView;

public class Member extends BaseObservable {

    private static final long serialVersionUID = 2256147128487233660L;
    private Long id;
    private String username;
    private String password;
    private String nickname;
    private String agentFix;
    private String phone;
    private String email;
    private Integer enableChat;
    private Integer sendTips;
    private Integer status;
    private Long parentId;
    private Integer currencyId;
    private String currencyName;
    private Double balance;
    private Double winLimit;
    private String ip;
    private Boolean online;
    /**
     * userLevel starts at 6 and keeps that value unless setUserLevel is called.
     */
    private Integer userLevel = 6;
    /**
     * 0 means no currency drawable has been chosen. setCurrencyName only writes this field when
     * the code matches one of its cases, so an unknown code leaves the previous value in place.
     */
    private int currencyHead = 0;
    private Double rate;

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Double getRate() {
        return rate;
    }

    private String image;

    public String getImage() {
        return image;
    }

    /**
     * Stores the number minus one as a string, e.g. "3" becomes "2". Null, "0" or a negative
     * number leave the previous image untouched, and a non-numeric string throws
     * NumberFormatException from Integer.parseInt.
     */
    public void setImage(String image) {
        if (image != null && Integer.parseInt(image) > 0) {
            this.image = (Integer.parseInt(image) - 1) + "";
        }
    }

    public Integer getEnableChat() {
        return enableChat;
    }

    public Integer getSendTips() {
        return sendTips;
    }

    public void setEnableChat(Integer enableChat) {
        this.enableChat = enableChat;
    }

    public void setSendTips(Integer sendTips) {
        this.sendTips = sendTips;
    }

    public int getCurrencyHead() {
        return currencyHead;
    }

    public void setCurrencyHead(int currencyHead) {
        this.currencyHead = currencyHead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Bindable public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
        notifyPropertyChanged(BR.username);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAgentFix() {
        return agentFix;
    }

    public void setAgentFix(String agentFix) {
        this.agentFix = agentFix;
    }

    @Bindable public String getNickname() {
        return nickname;
    }

    /**
     * The nickname passes through WinLossView.replaceBlank before it is stored and announced, so
     * getNickname returns replaceBlank's result rather than the raw input.
     */
    public void setNickname(String nickname) {
        this.nickname = WinLossView.replaceBlank(nickname);
        notifyPropertyChanged(BR.nickname);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        // Null or empty input returns at once, keeping both the stored name and currencyHead as
        // they were.
        if (currencyName == null || "".equals(currencyName)) {
            return;
        }
        currencyName = currencyName.toUpperCase();

        // Codes longer than three letters are cut to their first three, except the literal TEST.
        // For example, "usdt" becomes "USDT", then "USD", and maps to ic_usd, while "test" stays
        // "TEST".
        if(currencyName.length() > 3 && !"TEST".equals(currencyName)){
            currencyName = currencyName.substring(0,3);
        }

        // Picks the drawable for the code; GBP uses en_icon and TEST reuses the CNY icon. A code
        // with no case, such as "AB", is still stored below, but currencyHead keeps whatever it
        // held before.
        switch (currencyName){
            case "SGD":
                currencyHead = R.drawable.ic_sgd;
                break;
            case "MYR":
                currencyHead = R.drawable.ic_myr;
                break;
            case "THB":
                currencyHead = R.drawable.ic_thb;

                break;
            case "CNY":
                currencyHead = R.drawable.ic_cny;

                break;
            case "HKD":
                currencyHead = R.drawable.ic_hkd;

                break;
            case "TWD":
                currencyHead = R.drawable.ic_twd;

                break;
            case "VND":
                currencyHead = R.drawable.ic_vnd;

                break;
            case "KHR":
                currencyHead = R.drawable.ic_khr;

                break;
            case "EUR":
                currencyHead = R.drawable.ic_eur;

                break;
            case "USD":
                currencyHead = R.drawable.ic_usd;

                break;
            case "IDR":
                currencyHead = R.drawable.ic_idr;

                break;
            case "GBP":
                currencyHead = R.drawable.en_icon;

                break;
            case "PHP":
                currencyHead = R.drawable.ic_php;
                break;
            case "AUD":
                currencyHead = R.drawable.ic_aud;
                break;
            case "INR":
                currencyHead = R.drawable.ic_inr;
                break;
            case "KRW":
                currencyHead = R.drawable.ic_krw;
                break;
            case "CAD":
                currencyHead = R.drawable.ic_cad;
                break;
            case "JPY":
                currencyHead = R.drawable.ic_jpy;
                break;
            case "KES":
                currencyHead = R.drawable.ic_kes;
                break;
            case "MMK":
                currencyHead = R.drawable.ic_mmk;
                break;
            case "COP":
                currencyHead = R.drawable.ic_cop;
                break;
            case "MNT":
                currencyHead = R.drawable.ic_mnt;
                break;
            case "TEST":
                currencyHead = R.drawable.ic_cny;
                break;
        }

        // The stored name is the normalised form, so getCurrencyName returns upper case and at
        // most three letters unless the name is TEST.
        this.currencyName = currencyName;
    }

    @Bindable public Double getBalance() {
        return balance;
    }

    /**
     * Notifies BR.balance so views bound to getBalance redraw with the new amount.
     */
    public void setBalance(Double balance) {
        this.balance = balance;
        notifyPropertyChanged(BR.balance);

    }

    public Double getWinLimit() {
        return winLimit;
    }

    public void setWinLimit(Double winLimit) {
        this.winLimit = winLimit;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }


    private Integer plugin;

    public Integer getPlugin() {
        return plugin;
    }

    public void setPlugin(Integer plugin) {
        this.plugin = plugin;
    }

    /**
     * The password prints as *** when set and as null when absent, so logging a Member does not
     * expose it. The image and plugin fields are left out of the output.
     */
    @Override public String toString() {
        return "Member{" + "id=" + id + ", username='" + username + '\'' + ", password='" + (password == null ? null : "***") + '\''
            + ", nickname='" + nickname + '\'' + ", agentFix='" + agentFix + '\'' + ", phone='" + phone + '\''
            + ", email='" + email + '\'' + ", enableChat=" + enableChat + ", sendTips=" + sendTips + ", status="
            + status + ", parentId=" + parentId + ", currencyId=" + currencyId + ", currencyName='" + currencyName
            + '\'' + ", balance=" + balance + ", winLimit=" + winLimit + ", ip='" + ip + '\'' + ", online=" + online
            + ", userLevel=" + userLevel + ", currencyHead=" + currencyHead + ", rate=" + rate + '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
