/*
 * Lays out a six-row, seventy-column road where each result is drawn as a bitmap chosen by its
 * value. Runs of the same type stack down a column and turn right when the column's limit is
 * reached. The luziRetRoadNum binding adapter copies the list and calls initRoad, which resets the
 * placement state and feeds the values through addSingle and getPoint from the end of the list to
 * the start. drawRoad then paints the grid and every point, and scrolls the parent so the newest
 * column stays visible.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;

import java.util.ArrayList;

public class CasinoHoldRoad extends RoadBase {

    //绘制文字的画笔
    protected Paint textPaint;
    protected final int ZERO = 3;

    public CasinoHoldRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
    }

    @Override
    protected void initView() {
        ROW = 6;
        COL = 70;

        colNum = 70;
        rowNum = 6;

        // startTrun holds, for each column, the lowest row a run may reach before turning right;
        // it starts at the bottom row, 5.
        startTrun = new int[colNum];
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }

        // Indexed directly by the result value 1 to 6; slot 0 repeats ch1.
        mBitmaps = new Bitmap[7];
        mBitmaps[0] = BitmapFactory.decodeResource(getResources(),
                R.drawable.ch1);
        mBitmaps[1] = BitmapFactory.decodeResource(getResources(),
                R.drawable.ch1);
        mBitmaps[2] = BitmapFactory.decodeResource(getResources(),
                R.drawable.ch2);
        mBitmaps[3] = BitmapFactory.decodeResource(getResources(),
                R.drawable.ch3);
        mBitmaps[4] = BitmapFactory.decodeResource(getResources(),
                R.drawable.ch4);
        mBitmaps[5] = BitmapFactory.decodeResource(getResources(),
                R.drawable.ch5);
        mBitmaps[6] = BitmapFactory.decodeResource(getResources(),
                R.drawable.ch6);
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so initBitmaps runs only once, after the
                        // first layout.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initBitmaps();
                    }
                });
    }

    @Override
    protected void drawRoad() {
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(129, 119, 120));
        //画横线
        int row = ROW;
        for (int i = 1; i < row; i++) {
            canvas.drawLine(0, i * mLineWidth, mWidth, i * mLineWidth, paint);
        }
        //画竖线
        int col = COL;
        for (int i = 1; i <= col; i++) {
            canvas.drawLine(i * mLineWidth, 0, i * mLineWidth, mHeight, paint);
        }
        for (RoadPoint p : mRoadPoints) {
            drawSingle(p);
        }
        // Scrolls so the last point stays in view. For example, visibleLineNum 20 and a last x of
        // 25 give offset 5 and a scroll of 8 cells. A last point left of column 20 resets the
        // scroll to 0.
        if (mRoadPoints.size() > 0 && visibleLineNum > 0) {
            if (parent != null && mRoadPoints.get(mRoadPoints.size() - 1).x >= visibleLineNum) {
                int offset = (mRoadPoints.get(mRoadPoints.size() - 1).x - visibleLineNum);
                parent.scrollTo((int) ((offset + 3) * mEveryWidth), 0);
            } else if (parent != null && mRoadPoints.get(mRoadPoints.size() - 1).x < visibleLineNum) {
                parent.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void drawSingle(RoadPoint p) {
        // Points with bitIndex -1 draw nothing; the others are placed one pixel in from the cell
        // corner.
        if(p.bitIndex!=-1){
            canvas.drawBitmap(mBitmaps[p.bitIndex], p.x * mEveryWidth
                    + 1, p.y * mEveryWidth + 1, paint);
        }
    }

    @BindingAdapter("luziRetRoadNum")
    public static void initRoad(CasinoHoldRoad casinoHoldRoad, ArrayList<Integer> list) {
        if (list != null) {
            ArrayList<Integer> list1 = new ArrayList<>();
            list1.addAll(list);
            casinoHoldRoad.initRoad(list1);
            casinoHoldRoad.invalidate();
        }
    }

    public void initRoad(ArrayList<Integer> list) {
        mRoadPoints.clear();
        mCols = 0;
        // mRows starts at -1, so the first value's mRows++ puts it on row 0. startTrun is reset
        // because earlier turns lowered its entries.
        mRows = -1;
        mColMore = 0;
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
        mLast = -1;
        // Walks the list backwards, so its last element becomes the first point.
        for (int i = list.size() - 1; i >= 0; i--) {
            addSingle(list.get(i));
        }
    }

    public void addSingle(int b) {
        RoadPoint p = getPoint(b);
        mRoadPoints.add(p);
    }

    public RoadPoint getPoint(int value) {
        RoadPoint p = new RoadPoint(-1, -1, 0);
        int index = getRoadType(value);
        // Values outside 1 to 6 get type -1. They leave the placement state untouched and return
        // the point at (-1, -1).
        if (index > 0) {
            boolean flag = false;
            // 第一次输入或与上一个类型相同
            if (mLast == -1 || mLast == index) {
                flag = true;
            }
            if (!flag) {
                mCols++;
                mRows = 0;
                mColMore = 0;
                mLast = index;
            } else {// 同一类型，继续往下排，到底则向右拐
                // Trace: column 0 turns at row 5. The seventh same-type value sets mColMore to 1,
                // limits column 1 to row 4 and lands at (1, 5). A later type change moves mCols to
                // 1, and that column's run then turns at row 4.
                if (mRows == startTrun[mCols]) {
                    mColMore++;
                    if (mRows > 0) {
                        startTrun[mCols + mColMore] = mRows - 1;
                    } else if (mRows == 0) {
                        startTrun[mCols + mColMore] = mRows;
                    }
                    mLast = index;
                    // 如果下面有空位，下次最先将空位补上
                    if (startTrun[mCols] == 0) {
                        mCols = mCols + mColMore;
                        mRows = 0;
                        mColMore = 0;
                    }
                } else {
                    mRows++;
                    mLast = index;
                }
            }
            p.x = mCols + mColMore;
            p.y = mRows;
            // bitIndex keeps the raw value for drawSingle's bitmap lookup, while type keeps the
            // grouped type that mLast compares.
            p.bitIndex = value;
            p.type = index;
        }
        return p;
    }

    /**
     * Pairs values 1 and 4, 2 and 5, and 3 and 6 into types 1, 2 and 3; any other value gives -1.
     */
    public int getRoadType(int value) {
        int mType = -1;
        switch (value) {
            case 1:
            case 4:
                mType = 1;
                break;
            case 2:
            case 5:
                mType = 2;
                break;
            case 3:
            case 6:
                mType = 3;
                break;
        }
        return mType;
    }

}
