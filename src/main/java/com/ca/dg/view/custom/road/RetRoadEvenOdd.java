/*
 * Odd/even roulette road that overrides both methods it gets from RetRoadBigSmall, so only grid
 * drawing, scrolling and placement still come from RetRoadNum. Even numbers draw a red label, odd
 * numbers blue and zero green, each as a localized string centred in its cell.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;

/**
 * 单双路
 */
public class RetRoadEvenOdd extends RetRoadBigSmall {

    public RetRoadEvenOdd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSingle(RoadPoint roadPoint) {
        // Text size is three quarters of the cell width, so a 40-pixel cell gives 30-pixel labels.
        // The baseline sits one pixel plus the font descent above the cell's bottom edge.
        textPaint.setTextSize(mEveryWidth / 4 * 3);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        switch (roadPoint.type) {
            case 1://双
                textPaint.setColor(Color.RED);
                canvas.drawText(AppVariable.res.getString(R.string.even_simp), roadPoint.x * mEveryWidth + mEveryWidth / 2, (roadPoint.y + 1) * mEveryWidth - 1 - fontMetrics.descent, textPaint);
                break;
            case 2://单
                textPaint.setColor(Color.BLUE);
                canvas.drawText(AppVariable.res.getString(R.string.odd_simp), roadPoint.x * mEveryWidth + mEveryWidth / 2, (roadPoint.y + 1) * mEveryWidth - 1 - fontMetrics.descent, textPaint);
                break;
            case 3://零
                textPaint.setColor(Color.GREEN);
                canvas.drawText(AppVariable.res.getString(R.string.zero_simp), roadPoint.x * mEveryWidth + mEveryWidth / 2, (roadPoint.y + 1) * mEveryWidth - 1 - fontMetrics.descent, textPaint);
                break;
            default:
                break;
        }
    }

    @Override
    public int getRoadType(int point) {
        int type = -1;
        // Zero is its own type (3) rather than even, so in getPoint it differs from both 1 and 2
        // and always starts a new column. Values outside 0–36 return -1 and get no position; for
        // example, 36 gives 1 and 35 gives 2.
        switch (point) {
            case 0:
                type = 3;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 13:
            case 15:
            case 17:
            case 19:
            case 21:
            case 23:
            case 25:
            case 27:
            case 29:
            case 31:
            case 33:
            case 35://奇数
                type = 2;
                break;
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
            case 14:
            case 16:
            case 18:
            case 20:
            case 22:
            case 24:
            case 26:
            case 28:
            case 30:
            case 32:
            case 34:
            case 36://偶数
                type = 1;
                break;
            default:
                break;
        }
        return type;
    }
}
