/*
 * Keeps the banker string and three player strings as dash-separated numbers, and each setter also
 * parses its string into public int arrays that callers read directly. pokerIndexs has five slots
 * per string in fixed order: banker at 0 to 4, then the players at 5, 10 and 15. pointIndexs takes
 * up to four values from points. Each setter writes only its own range, so the setters can be
 * called in any order.
 */
package com.ca.dg.model;

import java.util.Arrays;

public class BullPoker {
    private String banker;
    private int firstcard;
    private String player1;
    private String player2;
    private String player3;
    private String points;
    public int[] pokerIndexs = new int[20];
    public int[] pointIndexs = new int[4];

    public String getBanker() {
        return banker;
    }

    public int getFirstcard() {
        return firstcard;
    }

    public String getPlayer1() {
        return player1;
    }

    public String getPlayer2() {
        return player2;
    }

    public String getPlayer3() {
        return player3;
    }

    public String getPoints() {
        return points;
    }

    public void setBanker(String banker) {
        this.banker = banker;
        // A string with fewer than five values leaves the rest of its slots as they were, which is
        // zero at first. A sixth value would spill into player1's first slot, and a non-numeric
        // part throws NumberFormatException.
        String[] darr = banker.split("-");
        for (int i = 0; i < darr.length; i++) {
            pokerIndexs[i] = Integer.valueOf(darr[i]);
        }
    }

    public void setFirstcard(int firstcard) {
        this.firstcard = firstcard;
    }

    public void setPlayer1(String player1) {
        this.player1 = player1;
        String[] p1arr = player1.split("-");
        for (int i = 0; i < p1arr.length; i++) {
            pokerIndexs[i + 5] = Integer.valueOf(p1arr[i]);
        }
    }

    public void setPlayer2(String player2) {
        this.player2 = player2;
        String[] p2arr = player2.split("-");
        for (int i = 0; i < p2arr.length; i++) {
            pokerIndexs[i + 10] = Integer.valueOf(p2arr[i]);
        }
    }

    public void setPlayer3(String player3) {
        this.player3 = player3;
        String[] p3arr = player3.split("-");
        // Past five values this loop runs beyond the twenty-slot array and throws
        // ArrayIndexOutOfBoundsException, as a fifth value does in setPoints.
        for (int i = 0; i < p3arr.length; i++) {
            pokerIndexs[i + 15] = Integer.valueOf(p3arr[i]);
        }
    }

    public void setPoints(String points) {
        this.points = points;
        String[] parr = points.split("-");
        for (int i = 0; i < parr.length; i++) {
            pointIndexs[i] = Integer.valueOf(parr[i]);
        }
    }

    @Override
    public String toString() {
        return "BullPoker{" +
                "banker='" + banker + '\'' +
                ", firstcard=" + firstcard +
                ", player1='" + player1 + '\'' +
                ", player2='" + player2 + '\'' +
                ", player3='" + player3 + '\'' +
                ", points='" + points + '\'' +
                ", pokerIndexs=" + Arrays.toString(pokerIndexs) +
                ", pointIndexs=" + Arrays.toString(pointIndexs) +
                '}';
    }
}
