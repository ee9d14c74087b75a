/*
 * Base number road for roulette, laid out on a 6-row, 50-column grid. getRoadType classifies each
 * result and getPoint positions it: the road moves down a column while the type repeats, turns
 * right along a row at the column's turn limit, and jumps to the next column when the type
 * changes. The subclasses shown override only the classification and the per-cell drawing. The
 * binding adapter keeps a copy of the list in roads, rebuilds every point through initRoad and
 * invalidates. drawRoad then paints the grid and each cell, and scrolls the parent toward the
 * last-placed column.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * 数字路，其他数字路子的基类
 */
public class RetRoadNum extends RoadBase {
    /**
     * Type code for zero; it matches the green case in drawSingle.
     */
    final protected int ZERO = 3;
    protected Paint textPaint;
    public ArrayList<Integer> roads = new ArrayList<>();
    /**
     * While true, the adapter rebuilds from the given list without overwriting roads;
     * onLanguageChange sets it so that roads can be passed as its own argument.
     */
    public boolean refrushRoad = false;


    public RetRoadNum(Context context, AttributeSet attrs) {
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
        COL = 50;
        colNum = 50;
        rowNum = 6;
        // startTrun holds, per column, the row at which a run turns right; every entry starts at
        // the bottom row (5).
        startTrun = new int[colNum];
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
    }

    @Override
    protected void drawRoad() {
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(129, 119, 120));
        for (int i = 1; i < ROW; i++) {
            canvas.drawLine(0, i * mLineWidth, mWidth, i * mLineWidth, paint);
        }
        for (int i = 1; i <= COL; i++) {
            canvas.drawLine(i * mLineWidth, 0, i * mLineWidth, mHeight, paint);
        }
        for (RoadPoint roadPoint : mRoadPoints) {
            drawSingle(roadPoint);
        }
        // Scrolling follows the last point's column. With visibleLineNum 20 and a last x of 25,
        // count is 5 and the parent scrolls 8 columns right. A last column inside the visible
        // count scrolls back to the start.
        if (mRoadPoints.size() > 0 && visibleLineNum > 0) {
            if (parent != null && mRoadPoints.get(mRoadPoints.size() - 1).x >= visibleLineNum) {
                int count = mRoadPoints.get(mRoadPoints.size() - 1).x - visibleLineNum;
                parent.scrollTo((int) ((count + 3) * mEveryWidth), 0);
            } else if (parent != null && mRoadPoints.get(mRoadPoints.size() - 1).x < visibleLineNum) {
                parent.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void drawSingle(RoadPoint roadPoint) {
        switch (roadPoint.type) {
            case 1://红
                paint.setColor(Color.RED);
                break;
            case 2://黑
                paint.setColor(Color.BLACK);
                break;
            case 3://零
                paint.setColor(Color.GREEN);
                break;
            default:
                break;
        }
        // The rectangle is inset one pixel on each side so the grid lines stay visible; a type
        // outside 1–3 keeps the colour from the previous call.
        canvas.drawRect(roadPoint.x * mEveryWidth + 1, roadPoint.y * mEveryWidth + 1,
                (roadPoint.x + 1) * mEveryWidth - 1, (roadPoint.y + 1) * mEveryWidth - 1, paint);
        textPaint.setTextSize(mEveryWidth / 4 * 3);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Text size is three quarters of the cell width, so 40 gives 30. The baseline sits one
        // pixel plus the descent above the cell bottom, which keeps descenders inside the cell.
        canvas.drawText("" + roadPoint.bitIndex, roadPoint.x * mEveryWidth + mEveryWidth / 2,
                (roadPoint.y + 1) * mEveryWidth - 1 - fontMetrics.descent, textPaint);
    }

    @BindingAdapter({"luziRetRoadNum"})
    public static void initRoad(RetRoadNum mLuziView, ArrayList<Integer> arl) {
        if (arl != null && !arl.isEmpty()) {
            // Only a list arriving from binding replaces roads. During onLanguageChange, roads is
            // itself the argument, so clearing it first would empty it before addAll.
            if (!mLuziView.refrushRoad) {
                mLuziView.roads.clear();
                mLuziView.roads.addAll(arl);
            }
            mLuziView.initRoad(arl);
            mLuziView.invalidate();
        }
    }

    public void onLanguageChange() {
        initRoad(this, new ArrayList<Integer>(0));
        // The flag must be reset afterwards, or later binding updates would no longer refresh
        // roads.
        refrushRoad = true;
        initRoad(this, roads);
        refrushRoad = false;
    }

    /**
     * 重置路子，重新计算每个位置点
     */
    public void initRoad(ArrayList<Integer> arl) {
        // Every placement field is reset before the rebuild because getPoint reads and updates
        // them from one call to the next.
        mRoadPoints.clear();
        //列
        mCols = 0;
        //行
        mRows = -1;
        //右下方向列数
        mColMore = 0;
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
        //最后一个颜色
        mLast = -1;
        // Walks from the last entry to the first, so the last entry gets position (0,0) and the
        // first entry is placed last.
        for (int i = arl.size() - 1; i >= 0; i--) {
            addSingle(arl.get(i));
        }
    }


    public void addSingle(int bitNumber) {
        mRoadPoints.add(getPoint(bitNumber));
    }

    public RoadPoint getPoint(int int_number) {
        // When the number has no positive type, the fields are not set here and the placement
        // state is left untouched.
        RoadPoint roadPoint = new RoadPoint(-1, -1, 0);
        int roadType = getRoadType(int_number);
        if (roadType > 0) {
            if (mLast == -1 || mLast == roadType) {//第一个或与上一个同色
                // The run has reached this column's turn row, so it continues right along that row
                // instead of down. In a fresh grid, a seventh same-type result after rows 0–5
                // lands at (1,5) and an eighth at (2,5).
                if (mRows == startTrun[mCols]) {//右下方向列
                    mColMore++;
                    if (mRows > 0) {
                        //得到每一个右下角的位置
                        startTrun[mCols + mColMore] = mRows - 1;
                    } else if (mRows == 0) {
                        startTrun[mCols + mColMore] = mRows;
                    }
                    mLast = roadType;
                    //拐点在第一行时换到新列
                    if (startTrun[mCols] == 0) {
                        mCols += mColMore;
                        mRows = 0;
                        mColMore = 0;
                    }
                } else {//往下移动
                    mRows++;
                    mLast = roadType;
                }
            } else {//跳列
                // A change of type starts a new column at row 0, one past mCols, and clears the
                // tail offset.
                mCols += 1;
                mRows = 0;
                mColMore = 0;
                mLast = roadType;
            }
            roadPoint.x = mCols + mColMore;
            roadPoint.y = mRows;
            roadPoint.bitIndex = int_number;
            roadPoint.type = roadType;
        }
        return roadPoint;
    }

    /**
     * Red numbers give 1, black numbers 2 and zero 3, while values outside 0–36 give -1 and are
     * not placed. For example, 19 gives 1 and 20 gives 2.
     */
    public int getRoadType(int point) {
        int type = -1;
        switch (point) {
            case 0://零
                type = ZERO;
                break;
            case 1://红
            case 3:
            case 5:
            case 7:
            case 9:
            case 12:
            case 14:
            case 16:
            case 18:
            case 19:
            case 21:
            case 23:
            case 25:
            case 27:
            case 30:
            case 32:
            case 34:
            case 36:
                type = 1;
                break;
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
            case 11:
            case 13:
            case 15:
            case 17:
            case 20:
            case 22:
            case 24:
            case 26:
            case 28:
            case 29:
            case 31:
            case 33:
            case 35://黑
                type = 2;
                break;
            default:
                break;
        }
        return type;
    }


}
