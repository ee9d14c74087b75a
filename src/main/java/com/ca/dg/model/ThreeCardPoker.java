/*
 * Plain holder for the six cards of a red and black three-card round. Each card is an int in the
 * encoding the class comment gives, and the setters store values without checking them.
 */
package com.ca.dg.model;

/**
 * Red and black three-card hands: card 1..53, 55 face down, 0 not dealt.
 */
public class ThreeCardPoker {
    /**
     * A new object has all six cards at 0, which means nothing dealt, until the setters fill them.
     */
    private int red1;
    private int red2;
    private int red3;
    private int black1;
    private int black2;
    private int black3;

    public int getRed1() {
        return red1;
    }

    public void setRed1(int red1) {
        this.red1 = red1;
    }

    public int getRed2() {
        return red2;
    }

    public void setRed2(int red2) {
        this.red2 = red2;
    }

    public int getRed3() {
        return red3;
    }

    public void setRed3(int red3) {
        this.red3 = red3;
    }

    public int getBlack1() {
        return black1;
    }

    public void setBlack1(int black1) {
        this.black1 = black1;
    }

    public int getBlack2() {
        return black2;
    }

    public void setBlack2(int black2) {
        this.black2 = black2;
    }

    public int getBlack3() {
        return black3;
    }

    public void setBlack3(int black3) {
        this.black3 = black3;
    }
}
