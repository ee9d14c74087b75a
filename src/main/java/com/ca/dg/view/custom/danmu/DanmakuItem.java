package com.ca.dg.view.custom.danmu;

import android.graphics.Canvas;

/**
 * One bullet comment that DanmakuView moves from right to left across its lane.
 */
public interface DanmakuItem {
    /**
     * Sizes in pixels. DanmakuView uses getHeight to centre the item in its lane.
     */
    int getWidth();

    int getHeight();

    /** Puts the item at the start of its run, x pixels from the left and y from the top. */
    void setPosition(int x, int y);

    /** Moves the item left by the time elapsed (in milliseconds) times its own speed. */
    void move(long elapsedMillis);

    /** The x of the item's right edge, so the view knows when a lane is free and when it is out. */
    float getRight();

    /**
     * Draws at the current position. DanmakuView calls it on every frame, after move.
     */
    void draw(Canvas canvas);
}
