/*
 * Extends the scaled rectangle with table attributes derived from its numeric tag at construction:
 * a colour index, a group index, a half, a column and a dozen. Each attribute is read back through
 * a getter. The tag must parse as an integer, or construction throws NumberFormatException.
 */
package com.ca.dg.view.custom.bet;

public class RouletteNumber extends BetRect {

    protected int colorIndex;
    protected int groupIndex;
    protected int column;
    protected int dozen;
    protected int half;

    public RouletteNumber(String tag, float left,
                          float top,float right,float bottom){
        super(tag,left,top,right,bottom);
        parseNumber(tag);
    }

    private void parseNumber(String num) {
        // Odd tags 1 to 35 get 4 and even tags 2 to 36 get 1. Any other tag, such as "0", keeps
        // the default 0.
        switch (num) {
            case "1":
            case "3":
            case "5":
            case "7":
            case "9":
            case "11":
            case "13":
            case "15":
            case "17":
            case "19":
            case "21":
            case "23":
            case "25":
            case "27":
            case "29":
            case "31":
            case "33":
            case "35":
                colorIndex = 4;
                break;
            case "2":
            case "4":
            case "6":
            case "8":
            case "10":
            case "12":
            case "14":
            case "16":
            case "18":
            case "20":
            case "22":
            case "24":
            case "26":
            case "28":
            case "30":
            case "32":
            case "34":
            case "36":
                colorIndex = 1;
                break;
        }

        // Only the listed tags set a group index. Each of 1 to 36 falls in exactly one list, and
        // any other tag keeps 0.
        switch (num) {
            case "1":
            case "3":
            case "5":
            case "7":
            case "9":
            case "12":
            case "14":
            case "16":
            case "18":
            case "19":
            case "21":
            case "23":
            case "25":
            case "27":
            case "30":
            case "32":
            case "34":
            case "36":
                groupIndex = 2;
                break;
            case "2":
            case "4":
            case "6":
            case "8":
            case "10":
            case "11":
            case "13":
            case "15":
            case "17":
            case "20":
            case "22":
            case "24":
            case "26":
            case "28":
            case "29":
            case "31":
            case "33":
            case "35":
                groupIndex = 3;
                break;
        }

        // Half is 0 for 1 to 18 and 5 for 19 to 36. Other values keep the default 0.
        int n = Integer.parseInt(num);
        if (n >= 1 && n <= 18) {
            half = 0;
        }
        if (n >= 19 && n <= 36) {
            half = 5;
        }

        // The remainder maps 0 to column 0, 2 to column 1 and 1 to column 2. For example, 34 % 3 =
        // 1 gives column 2, and 0 % 3 = 0 gives column 0.
        switch (n % 3) {
            case 0:
                column = 0;
                break;
            case 1:
                column = 2;
                break;
            case 2:
                column = 1;
                break;
        }

        // (n - 1) / 12 is 0 for 1 to 12, 1 for 13 to 24 and 2 for 25 to 36. For 0, Java's
        // truncating division gives -1 / 12 = 0, so dozen is 0.
        switch ((n - 1) / 12) {
            case 0:
                dozen = 0;
                break;
            case 1:
                dozen = 1;
                break;
            case 2:
                dozen = 2;
                break;
        }

    }

    public int getDozen() {
        return dozen;
    }

    public int getColumn() {
        return column;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getHalf() {
        return half;
    }
}
