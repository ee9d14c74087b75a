/*
 * Draws the even/odd road for a three-dice game: getRoadType maps a three-digit result to a cell
 * type, and drawSingle shows that type as a coloured short label.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;

/**
 * 骰宝 单双路单
 */
public class BelsaTorRoadEvenOdd extends RetRoadNum {
    public BelsaTorRoadEvenOdd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSingle(RoadPoint point) {
        // Labels are 75% of the cell width: type 1 is odd in red, 2 is even in blue and 3 is the
        // triple label in green; other types draw nothing.
        textPaint.setTextSize(mEveryWidth / 4f * 3f);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        switch (point.type) {// 单双
            case 1:
                textPaint.setColor(Color.RED);
                canvas.drawText(AppVariable.res.getString(R.string.odd_simp),
                        point.x * mEveryWidth + mEveryWidth / 2, (point.y + 1) * mEveryWidth
                                - 1 - fontMetrics.descent, textPaint);
                break;
            case 2:
                textPaint.setColor(Color.BLUE);
                canvas.drawText(AppVariable.res.getString(R.string.even_simp),
                        point.x * mEveryWidth + mEveryWidth / 2, (point.y + 1) * mEveryWidth
                                - 1 - fontMetrics.descent, textPaint);
                break;
            case 3:
                textPaint.setColor(Color.GREEN);
                canvas.drawText(AppVariable.res.getString(R.string.bao_simp),
                        point.x * mEveryWidth + mEveryWidth / 2, (point.y + 1) * mEveryWidth
                                - 1 - fontMetrics.descent, textPaint);
                break;
            default:
                break;
        }

    }

    @Override
    public int getRoadType(int point) {
        // Splits 356 into 3, 5 and 6. Triples return 3 before parity is checked; otherwise an odd
        // sum gives 1 and an even sum gives 2, so 356 (sum 14) gives 2 and 124 (sum 7) gives 1.
        int today1 = point / 100;
        int today2 = point / 10 % 10;
        int today3 = point % 10;
        int allnum = today1 + today2 + today3;
        int oddEven = allnum % 2;
        if (today1 == today2 && today2 == today3) {// 豹子
            return 3;
        }
        return oddEven != 0 ? 1 : oddEven != 0 ? -1 : 2;
    }
}
