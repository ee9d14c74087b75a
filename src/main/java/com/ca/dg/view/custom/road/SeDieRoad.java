/*
 * Lays out results on a fixed 6 by 100 grid and draws each point as a filled circle with its
 * bitIndex written inside, red for type 1 and blue for type 2. initView sets the grid sizes and
 * turn rows and loads no bitmaps. getRoadType maps each value to one of the two types.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class SeDieRoad extends RetRoadNum {

    public SeDieRoad(Context context, AttributeSet attrs) {
        super(context, attrs);    }

    @Override
    protected void initView() {
        ROW = 6;
        COL = 100;
        colNum = 100;
        // rowNum is fixed at 6 here, so every turn row starts at 5.
        rowNum = 6;

        startTrun = new int[colNum];
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
    }
    @Override
    protected void drawSingle(RoadPoint rp) {
        // Text is three quarters of a cell high.
        textPaint.setTextSize(mEveryWidth / 4 * 3);// 设置字体大小
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        switch (rp.type) {
            case 1:
                textPaint.setColor(Color.WHITE);
                paint.setColor(Color.parseColor("#be0404"));
                // The circle is centred in its cell, with a radius one pixel under half a cell.
                // With mEveryWidth 40, the cell at x 2, y 1 gives centre (100, 60) and radius 19.
                canvas.drawCircle(rp.x * mEveryWidth + mEveryWidth / 2, rp.y * mEveryWidth + mEveryWidth / 2, mEveryWidth / 2 - 1, paint);
                //基准线的基线
                canvas.drawText(rp.bitIndex + "", rp.x * mEveryWidth + mEveryWidth / 2, (rp.y + 1) * mEveryWidth - 1 - fm.descent, textPaint);// 绘制 画笔颜色为白色
                break;
            case 2:
                textPaint.setColor(Color.WHITE);
                paint.setColor(Color.parseColor("#0066cc"));
                canvas.drawCircle(rp.x * mEveryWidth + mEveryWidth / 2, rp.y * mEveryWidth + mEveryWidth / 2, mEveryWidth / 2 - 1, paint);
                // The baseline sits one pixel above the cell bottom and is raised by the font
                // descent, so descenders stay inside the cell.
                canvas.drawText(rp.bitIndex + "", rp.x * mEveryWidth + mEveryWidth / 2, (rp.y + 1) * mEveryWidth - 1 - fm.descent, textPaint);// 绘制 画笔颜色为白色
                break;
            // Type 0 draws nothing, and any other unlisted type also leaves the switch without
            // drawing.
            case 0:
                break;
        }
    }
    @Override
    public int getRoadType(int points) {
        switch (points) {
            case 1:
            case 3:
                return 1;
            case 2:
            case 4:
                return 2;
        }
        return 2;
    }
}
