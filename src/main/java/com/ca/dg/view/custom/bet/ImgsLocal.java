/*
 * Holds where one chip image is drawn after a bet: x and y, plus bitIndex, which the bet views use
 * to index their chip bitmap array when drawing it.
 */
package com.ca.dg.view.custom.bet;

/**
 * 每次投注后筹码要显示的位置
 */

public class ImgsLocal {
    public ImgsLocal() {}
    /**
     * With this constructor, bitIndex stays at its default of 0.
     */
    public ImgsLocal(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public ImgsLocal(int x, int y, int i) {
        this.x = x;
        this.y = y;
       this.bitIndex = i;
    }

    public int x;
    public int y;
    public int bitIndex;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getBitIndex() {
        return bitIndex;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setBitIndex(int bitIndex) {
        this.bitIndex = bitIndex;
    }
    @Override
    public boolean equals(Object obj) {
        ImgsLocal o = (ImgsLocal)obj;
        return this.x == o.x
                && this.y == o.y
                && o.bitIndex == this.bitIndex;
    }
}
