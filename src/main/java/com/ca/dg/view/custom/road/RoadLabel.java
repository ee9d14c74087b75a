/*
 * Plain holder that pairs a label text with an integer index. The text starts as an empty string
 * rather than null.
 */
package com.ca.dg.view.custom.road;

/**
 * 路标签
 *
 */
public class RoadLabel {
    private String text = "";
    private int index;

    public void setText(String text) {
        this.text = text;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public int getIndex() {
        return index;
    }
}
