/*
 * Star rating bar made of two overlaid CustomStarImg children: a grey one created with numStar and
 * an orange one created with ratingSize. The orange one is added after the grey one, so it sits on
 * top. Star size, spacing, count and rating come from XML attributes, and onMeasure sizes the bar
 * to fit exactly numStar stars.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ca.dg.R;

public class CustomRatingBar extends RelativeLayout {
    private int starPaddingLeft, starWidth, starHeight;
    private float ratingSize;
    private int numStar;
    private CustomStarImg imgFront, imgBack;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomRatingBar, 0, 0);
        // The defaults of 10 are pixels, since getDimensionPixelSize returns pixels.
        this.starPaddingLeft = ta.getDimensionPixelSize(R.styleable.CustomRatingBar_starPaddingLeft, 10);
        this.starWidth = ta.getDimensionPixelSize(R.styleable.CustomRatingBar_starWidth, 10);
        this.starHeight = ta.getDimensionPixelSize(R.styleable.CustomRatingBar_starHeight, 10);
        // The rating is a float, so a fractional value such as 3.5 can be passed to the front
        // layer.
        this.ratingSize = ta.getFloat(R.styleable.CustomRatingBar_ratingSize, 10);
        this.numStar = ta.getInteger(R.styleable.CustomRatingBar_numStar, 5);

        imgFront = new CustomStarImg(context, attrs,
                starPaddingLeft, starWidth, starHeight, ratingSize, Color.rgb(255, 182, 42));
        imgBack = new CustomStarImg(context, attrs,
                starPaddingLeft, starWidth, starHeight, numStar, Color.rgb(115, 115, 115));

        // Child order sets drawing order: the back layer is drawn first and the front layer over
        // it.
        addView(imgBack);
        addView(imgFront);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is numStar star widths plus the gaps between them: 5 stars of 10 px with 10 px
        // spacing give 50 + 40 = 90 px. The parent's spec is ignored.
        int width = numStar*starWidth+(numStar-1)*starPaddingLeft;
        int height = starHeight;
        setMeasuredDimension(width, height);
    }
}
