/*
 * Holds a rectangle (left, top, width, height) and four padding values, and keeps a static
 * registry that maps an int id to one such object. The registry is created on the first register
 * call, and find looks objects up from it later.
 */
package com.ca.dg.view.custom.bet;

import android.util.SparseArray;

/**
 * Plain mutable holder; each field starts at 0 until its setter is called.
 */
public class LayoutBounds {
    private int left;
    private int top;
    private int width;
    private int height;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;


    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }


    // static methods add to registry
    private static SparseArray<LayoutBounds> registry;

    /**
     * The first bounds stored for an id wins. A later call with the same id is ignored rather than
     * replacing the entry.
     */
    public static void register(int id, LayoutBounds bounds) {
        // The registry is created lazily, so find has to cope with it still being null.
        if (registry == null) {
            registry = new SparseArray<>();
        }

        if (registry.indexOfKey(id) < 0) {
            registry.put(id, bounds);
        }
    }

    /**
     * Returns null if nothing has been registered yet or the id is unknown.
     */
    public static LayoutBounds find(int id) {
        if (registry == null) {
            return null;
        }
        return registry.get(id);
    }
}
