/*
 * Shows a bead road of digit sums on a 6-row by 25-column grid. Each incoming integer becomes the
 * sum of its hundreds, tens and ones digits, written as black centred text in one cell. initRoad
 * walks the list from its last element to its first, so the last element lands in cell 0. Cells
 * fill top to bottom, six per column, then move one column right.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;

public class BelsaTorRoadSum extends RetRoadNum {
    public BelsaTorRoadSum(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
    }

    @Override
    protected void initView() {
        ROW = 6;
        COL = 25;
        colNum = 25;
    }

    @Override
    protected void drawRoad() {
        super.drawRoad();
    }

    @Override
    protected void drawSingle(RoadPoint roadPoint) {
        // Text height is three quarters of the cell width. The baseline is lifted by the font
        // descent plus one pixel, so descenders stay inside the cell's bottom edge.
        textPaint.setTextSize(mEveryWidth / 4f * 3);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        if (roadPoint.bitIndex != -1) {
            float x = roadPoint.x * mEveryWidth + mEveryWidth / 2f;
            float y = (roadPoint.y + 1) * mEveryWidth - 1 - fm.descent;
            canvas.drawText("" + roadPoint.bitIndex, x, y, textPaint);
        }
    }

    @Override
    public void initRoad(ArrayList<Integer> roads) {
        mRoadPoints.clear();
        if (roads != null && roads.size() > 0) {
            for (int i = roads.size() - 1; i >= 0; i--) {
                mRoadPoints.add(getPoint(roads.get(i), roads.size() - i - 1));
            }
        }
    }

    /**
     * For example, bit 257 gives 2+5+7 = 14, and index 8 gives column 8/6 = 1 and row 8%6 = 2.
     */
    protected RoadPoint getPoint(int bit, int index) {
        int hundred = bit / 100;//百
        int ten = bit / 10 % 10;//十
        int one = bit % 10;//个
        int num = hundred + ten + one;
        int x = index / ROW;
        int y = index % ROW;
        return new RoadPoint(x, y, num);
    }
}
