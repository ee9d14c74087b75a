/*
 * Big/small roulette road that reuses RetRoadNum's column placement. It classifies 19–36 as big,
 * 1–18 as small and 0 as zero. Each result is drawn as a short localized label coloured red, blue
 * or green.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;

/**
 * 大小路
 */
public class RetRoadBigSmall extends RetRoadNum {
    public RetRoadBigSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSingle(RoadPoint roadPoint) {
        textPaint.setTextSize(mEveryWidth / 4 * 3);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // Label strings come from the app-wide resources held by AppVariable; a type outside 1–3
        // draws nothing and leaves the cell empty.
        switch (roadPoint.type) {
            case 1://大
                textPaint.setColor(Color.RED);
                canvas.drawText(AppVariable.res.getString(R.string.big_simp), roadPoint.x * mEveryWidth + mEveryWidth / 2, (roadPoint.y + 1) * mEveryWidth - 1 - fontMetrics.descent, textPaint);
                break;
            case 2://小
                textPaint.setColor(Color.BLUE);
                canvas.drawText(AppVariable.res.getString(R.string.small_simp), roadPoint.x * mEveryWidth + mEveryWidth / 2, (roadPoint.y + 1) * mEveryWidth - 1 - fontMetrics.descent, textPaint);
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
        // Anything outside 0–36 stays -1, which getPoint leaves unplaced. For example, 20 gives 1
        // (big) and 18 gives 2 (small).
        int type = -1;
        if (point == 0) {//零
            type = 3;
        } else if (point >= 19 && point <= 36) {//大
            type = 1;
        } else if (point >= 1 && point <= 18) {//小
            type = 2;
        }
        return type;
    }

}
