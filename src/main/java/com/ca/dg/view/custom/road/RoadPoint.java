/*
 * Mutable grid cell for one mark on a road view. It holds the column x and row y, the raw value
 * bitIndex, a category type, and the extra fields tabX, tabY and spareValue.
 */
package com.ca.dg.view.custom.road;

/**
 * 路珠点
 *
 */
public class RoadPoint {
    public int x, y, bitIndex, type;
    public int tabX, tabY;
    public int spareValue;// 预留值

    public RoadPoint() {
    }

    public RoadPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public RoadPoint(int x, int y, int bitIndex) {
        this.x = x;
        this.y = y;
        this.bitIndex = bitIndex;
    }

    public int getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        // Two points are equal when x, y and bitIndex match. The type, tabX, tabY and spareValue
        // fields are not compared.
        RoadPoint p = (RoadPoint) o;
        return this.x == p.x && this.y == p.y && p.bitIndex == bitIndex;
    }

    @Override
    public String toString() {
        return "RoadPoint{" +
                "x=" + x +
                ", y=" + y +
                ", bitIndex=" + bitIndex +
                ", type=" + type +
                ", tabX=" + tabX +
                ", tabY=" + tabY +
                '}';
    }
}
