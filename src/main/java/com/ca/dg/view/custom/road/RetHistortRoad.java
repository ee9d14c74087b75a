/*
 * Draws a two-row roulette history strip of 50 fixed-width columns, one result per column. Zero
 * fills a whole column with the zero image, numbers in the red list sit in the lower half, and all
 * others sit in the upper half. The data-binding adapter passes a list to initRoad, which puts the
 * first entry in the rightmost column and each later entry one column further left. invalidate
 * then leads to drawRoad, which paints the grid and calls drawSingle for each point. onMeasure
 * fixes the width to 50 column widths.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ca.dg.R;

import java.util.ArrayList;

/**
 * 轮盘历史路
 */
public class RetHistortRoad extends RoadBase {
    /**
     * Shared by every drawSingle call; its size comes from a dimension resource, so the text does
     * not scale with the column width.
     */
    protected Paint textPaint = new Paint();
    /**
     * margin insets every bitmap from its cell edges on all sides.
     */
    private float width, rx, margin;

    public RetHistortRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(
                (int) getContext().getResources().getDimension(R.dimen.x22));
        textPaint.setColor(Color.rgb(255, 255, 255));
        rx = getResources().getDimension(R.dimen.y4);
        margin = getResources().getDimension(R.dimen.y2);
    }


    @Override
    protected void initView() {
        // Two rows and 50 columns; every startTrun entry gets rowNum - 1, the same reset that
        // initRoad repeats.
        ROW = 2;
        COL = 50;
        colNum = 50;
        rowNum = 2;
        startTrun = new int[colNum];
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
        // Decoded once here and reused for every point; drawSingle scales each image into its
        // target rectangle instead of drawing it at native size.
        red = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ret_road_red);
        black = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ret_road_balck);
        zero = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ret_road_zero);
        rectZero = new RectF();
        rectBlack = new RectF();
        rectRed = new RectF();
    }

    @Override
    protected void drawRoad() {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(230, 230, 230));
        // One horizontal midline separates the red half from the black half, and the loop draws
        // COL + 1 vertical lines so both outer edges are ruled.
        canvas.drawLine(0, mHeight / 2, mWidth, mHeight / 2, paint);
        for (int i = 0; i <= COL; i++) {
            paint.setColor(Color.rgb(230, 230, 230));
            canvas.drawLine(i * mEveryWidth, 0, i * mEveryWidth, mHeight, paint);
        }
        for (RoadPoint roadPoint : mRoadPoints) {
            drawSingle(roadPoint);
        }
    }

    Bitmap red, black, zero;
    RectF rectRed, rectZero, rectBlack;

    @Override
    protected void drawSingle(RoadPoint roadPoint) {
        // The half a result occupies depends only on its number. Zero spans the full height, a
        // number in the red list takes the lower half, and anything else, including values above
        // 36, takes the upper half.
        int index = roadPoint.bitIndex;
        if (index == 0) {//绿色
            rectZero.left = (int) (roadPoint.x * mEveryWidth + margin);
            rectZero.top = (int) (margin);
            rectZero.right = (int) ((roadPoint.x + 1) * mEveryWidth - margin);
            rectZero.bottom = (int) ((mHeight - margin));
            canvas.drawBitmap(zero, null, rectZero, paint);
            // The baseline is half the text height below the midline, so the digit sits about the
            // vertical middle of the full-height zero cell.
            float textH = Math.abs(paint.ascent() + paint.descent()) / 2;
            float y = mHeight / 2 + textH;
            canvas.drawText("0", roadPoint.x * mEveryWidth + mEveryWidth / 2, y, textPaint);
        } else if (index == 1 || index == 3 || index == 5 || index == 7 || index == 9
                || index == 12 || index == 14 || index == 16 || index == 19 || index == 18
                || index == 21 || index == 23 || index == 25 || index == 27 || index == 30
                || index == 32 || index == 34 || index == 36) {//红色
            rectRed.left = (int) (roadPoint.x * mEveryWidth + margin);
            rectRed.top = (int) (mHeight / 2 + margin);
            rectRed.right = (int) ((roadPoint.x + 1) * mEveryWidth - margin);
            rectRed.bottom = (int) ((mHeight - margin));
            canvas.drawBitmap(red, null, rectRed, paint);
            // The full ascent-plus-descent height is added below the three-quarter line, so this
            // baseline is placed differently from the halved offset used in the other two
            // branches.
            float textH = Math.abs(paint.ascent() + paint.descent());
            float y = mHeight / 4 * 3 + textH;
            canvas.drawText(index + "", roadPoint.x * mEveryWidth + mEveryWidth / 2, y, textPaint);
        } else {//黑色
            rectBlack.left = (int) (roadPoint.x * mEveryWidth + margin);
            rectBlack.top = (int) (margin);
            rectBlack.right = (int) ((roadPoint.x + 1) * mEveryWidth - margin);
            rectBlack.bottom = (int) (mHeight / 2 - margin);
            canvas.drawBitmap(black, null, rectBlack, paint);
            float textH = Math.abs(paint.ascent() + paint.descent()) / 2;
            float y = mHeight / 4 + textH;
            canvas.drawText(index + "", roadPoint.x * mEveryWidth + mEveryWidth / 2, y, textPaint);
        }
        // Clears any shader so later users of the shared paint draw with a flat colour.
        paint.setShader(null);
    }

    @BindingAdapter("roadDataNum")
    public static void initRoad(RetHistortRoad arl, ArrayList<Integer> data) {
        // A null list leaves the current points and drawing unchanged, while an empty list clears
        // them.
        if (data != null) {
            arl.initRoad(data);
            arl.invalidate();
        }
    }

    public void initRoad(ArrayList<Integer> arl) {
        // Clears the points and resets the base class's placement fields to their starting values;
        // the positions below are computed from the list index alone.
        mRoadPoints.clear();
        mCols = 0;
        mRows = -1;
        mColMore = 0;
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
        mLast = -1;
        int size = arl.size();
        for (int i = 0; i < size; i++) {
            RoadPoint roadPoint = new RoadPoint();
            // The first (newest) list entry goes in the road's rightmost column, where the fragment
            // scrolls to: a list of 5 puts entry 0 at x=49 and entry 4 at x=45.
            roadPoint.x = colNum - 1 - i;
            // Row stays 0 because drawSingle picks the vertical half from the number, not from y.
            roadPoint.y = 0;
            roadPoint.bitIndex = arl.get(i);
            mRoadPoints.add(roadPoint);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Each column has a fixed width and there are always 50 columns, so the measured width
        // ignores the width spec; entries past 50 fall off the left edge.
        mEveryWidth=getResources().getDimension(R.dimen.y34);
        // With a 34-unit column dimension, the view is 50 × 34 = 1700 units wide, whatever the
        // width spec allows.
        mWidth=mEveryWidth*colNum;
        setMeasuredDimension((int) mWidth, (int) mHeight);

    }
}
