/*
 * Draws one bead-road cell per point as a red "big" or blue "small" label, using the string
 * resources. getRoadType turns a value into the type that drawSingle switches on: 1 for big and 2
 * for small.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;

public class BelsaTorRoadBigSmall extends RetRoadNum {

    public BelsaTorRoadBigSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSingle(RoadPoint p) {
        // The text is sized to about three quarters of a cell, so the label fits inside it.
        textPaint.setTextSize(mEveryWidth / 4 * 3);
        Paint.FontMetrics fontMetrics = textPaint
                .getFontMetrics();
        switch (p.type) {
            case 1:
                textPaint.setColor(Color.RED);
                // Subtracting the descent from the cell's bottom edge, less one pixel, keeps the
                // glyphs' descenders inside the cell.
                canvas.drawText(AppVariable.res.getString(R.string.big_simp),
                        p.x * mEveryWidth + mEveryWidth / 2, (p.y + 1)
                                * mEveryWidth - 1 - fontMetrics.descent,
                        textPaint);
                break;
            case 2:
                textPaint.setColor(Color.BLUE);
                canvas.drawText(AppVariable.res.getString(R.string.small_simp), p.x * mEveryWidth + mEveryWidth / 2, (p.y + 1)
                                * mEveryWidth - 1 - fontMetrics.descent,
                        textPaint);
                break;
            // Any other type leaves the cell empty.
            default:
                break;
        }
    }

    @Override
    public int getRoadType(int temp) {
        int type;
        // Values 0 to 3 are small (type 2) and 4 or more are big (type 1). For example, 3 gives 2
        // and 4 gives 1.
        if (temp < 4) {
            type = 2;
        } else {
            type = 1;
        }
        return type;
    }
}
