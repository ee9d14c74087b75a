package com.ca.dg.model;

import android.graphics.PointF;

/**
 * Squeeze-card drag state sent to and relayed by the server: the hot area grabbed, the scaled
 * touch point and whether the finger was lifted.
 */
public class PokerParams {
    private String hotName;
    private PointF mousePoint;
    private boolean mouseUp;
    private String tag;

    /**
     * No-arg form for filling in relayed drag state. Fields stay null or false until they are set.
     */
    public PokerParams() {
    }

    /**
     * mouseUp starts false: a new point is a press or a move until setMouseUp(true) marks the
     * lift.
     */
    public PokerParams(String hotName, PointF mousePoint, String tag) {
        this.hotName = hotName;
        this.mousePoint = mousePoint;
        this.tag = tag;
    }

    public String getHotName() {
        return hotName;
    }

    public void setHotName(String hotName) {
        this.hotName = hotName;
    }

    public PointF getMousePoint() {
        return mousePoint;
    }

    public void setMousePoint(PointF mousePoint) {
        this.mousePoint = mousePoint;
    }

    public boolean isMouseUp() {
        return mouseUp;
    }

    public void setMouseUp(boolean mouseUp) {
        this.mouseUp = mouseUp;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // tag is left out of the text form.
        return "PokerParams{hotName='" + hotName + "', mousePoint=" + mousePoint + ", mouseUp=" + mouseUp + '}';
    }
}
