/*
 * Draws a single row of stars for a rating, with a partial last star. The constructor builds one
 * star outline once, fitted to the star's width and height. Measuring sizes the view to the number
 * of stars the rating needs. Drawing reuses that one outline for every star, shifting it across
 * and clipping the last one.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * One row of CustomRatingBar: rating five-pointed stars in one colour, the last one cut to the
 * fraction of the rating (3.5 draws three and a half stars).
 */
public class CustomStarImg extends View {
    private int starPaddingLeft, starWidth, starHeight;
    private float rating;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path star = new Path();

    public CustomStarImg(Context context, AttributeSet attrs, int starPaddingLeft, int starWidth,
                         int starHeight, float rating, int color) {
        super(context, attrs);
        this.starPaddingLeft = starPaddingLeft;
        this.starWidth = starWidth;
        this.starHeight = starHeight;
        this.rating = rating;
        paint.setColor(color);
        // Outer and inner points alternate every 36 degrees, starting at the top.
        for (int i = 0; i < 10; i++) {
            // Outer points sit half the size from the centre and inner points one fifth, so the
            // outer points touch the box edges.
            double r = (i % 2 == 0 ? 0.5 : 0.2);
            double a = Math.PI * i / 5 - Math.PI / 2;
            float x = (float) (starWidth / 2 + r * starWidth * Math.cos(a));
            // The whole star is moved down by 5% of its height, since the top point reaches the
            // box edge but the lower points do not.
            float y = (float) (starHeight / 2 + r * starHeight * Math.sin(a) + starHeight * 0.05);
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rounding up gives room for a partial star. For example, 3.5 gives 4 stars and 3 gaps. A
        // rating of 0 would give -starPaddingLeft, which the max clamps to 0.
        int count = (int) Math.ceil(rating);
        setMeasuredDimension(Math.max(0, count * starWidth + (count - 1) * starPaddingLeft), starHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < rating; i++) {
            canvas.save();
            canvas.translate(i * (starWidth + starPaddingLeft), 0);
            // Each full star is clipped to its whole width. The last star is clipped to its
            // fraction: at rating 3.5 and i = 3, the width is 0.5 * starWidth.
            canvas.clipRect(0, 0, starWidth * Math.min(1f, rating - i), starHeight);
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }
}
