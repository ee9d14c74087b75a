/*
 * Plain holder for one task row from a server reply. Every field has a getter and a setter, and
 * nothing is checked or converted here.
 */
package com.ca.dg.model;

/**
 * One task row: name is a JSON map locale to text; isRevocation is 0 in progress, 1 claimable,
 * 2 claimed.
 */
public class TaskBean {
    /**
     * A long, unlike the int fields below.
     */
    private long id;
    /**
     * Holds the JSON text as received. Picking the text for a locale happens where the name is
     * shown, not in this class.
     */
    private String name;
    /**
     * Stored as a plain int with no range check, so a value outside 0 to 2 is kept as is.
     */
    private int isRevocation;
    private int schedule;
    private int condition;
    private int goodsId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsRevocation() {
        return isRevocation;
    }

    public void setIsRevocation(int isRevocation) {
        this.isRevocation = isRevocation;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
