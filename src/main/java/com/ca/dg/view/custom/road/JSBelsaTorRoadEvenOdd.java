/*
 * Reuses RetRoadNum's grid and column placement, but classifies numbers only by parity. Each
 * result is drawn as a filled circle, red for even and blue for odd, with the number written in
 * white near the bottom of its cell.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 骰宝 单双路
 */

public class JSBelsaTorRoadEvenOdd extends RetRoadNum {

    public JSBelsaTorRoadEvenOdd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSingle(RoadPoint roadPoint) {
        textPaint.setTextSize(mEveryWidth / 4 * 3);
        textPaint.setColor(Color.WHITE);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // Any other type leaves paint with whatever colour the previous call set.
        switch (roadPoint.type) {
            case 1://双
                paint.setColor(Color.RED);
                break;
            case 2://单
                paint.setColor(Color.BLUE);
                break;
            default:
                break;
        }

        // The circle is centred in its cell with a radius of half the cell width, so it touches
        // all four cell edges.
        canvas.drawCircle(roadPoint.x * mEveryWidth + mEveryWidth / 2, roadPoint.y * mEveryWidth + mEveryWidth / 2, mEveryWidth / 2, paint);

        canvas.drawText(roadPoint.bitIndex + "", roadPoint.x * mEveryWidth + mEveryWidth / 2, (roadPoint.y + 1) * mEveryWidth - 1 - fontMetrics.descent, textPaint);
    }

    @Override
    public int getRoadType(int point) {
        // Even numbers, zero included, yield 1 and every other int yields 2, so this classifier
        // never returns -1: 7 gives 2, 0 gives 1.
        int type = -1;
        if (point % 2 == 0) {//双
            if (point % 2 == 0) {
                type = 1;
            } else {
                type = -1;
            }
        } else {//单
            if (point % 2 == 0) {
                type = 2;
            } else {
                type = 2;
            }
        }
        return type;
    }

}
