/*
 * Draws a results bead road on a 6-row by 100-column grid, with one bitmap per result. The
 * data-binding adapter copies the incoming list. initRoad then resets the layout state and replays
 * the results from the last element to the first through getPoint. getPoint maps each code to a
 * category and places it: the same category continues down the current column, and a new category
 * starts the next column. When a run reaches the column's lowest allowed row, held in startTrun,
 * it turns right along that row. drawRoad paints the grid and the marks, then scrolls the parent
 * so the newest column stays in view.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;

import java.util.ArrayList;

/**
 * 三公 路珠
 */

public class ThreeCardRoad extends RoadBase {
    protected Paint textPaint = new Paint();
    /**
     * While true, the binding adapter rebuilds from the given list but leaves the saved roads copy
     * untouched.
     */
    private boolean refrushRoad = false;
    /**
     * Last non-empty list received through the binding adapter, kept so the road can be rebuilt
     * after the bitmaps are reloaded.
     */
    private ArrayList<Integer> roads = new ArrayList<Integer>();

    public ThreeCardRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
    }

    /**
     * 初始化所有图标
     */
    @Override
    protected void initView() {
        ROW = 6;
        COL = 100;
        colNum = 100;
        rowNum = 6;
        // drawSingle picks mBitmaps[bitIndex - 1], so codes 1 to 6 map to these six images in this
        // order.
        mBitmaps = new Bitmap[6];
        mBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.black_road_icon);
        mBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.red_road_icon);
        mBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.black_lucky);
        mBitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.red_lucky);
        mBitmaps[4] = BitmapFactory.decodeResource(getResources(), R.drawable.tie_road_icon);
        mBitmaps[5] = BitmapFactory.decodeResource(getResources(), R.drawable.tie_lucky);
        // For each column, the lowest row a run may reach before it turns right. Every column
        // starts at rowNum - 1 = 5.
        startTrun = new int[colNum];
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
        // Defers initBitmaps until the first layout pass. The listener removes itself, so this
        // runs only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initBitmaps();
            }
        });
    }

    /**
     * 切换语言 修改图标文字
     */
    public void onLanguageChange() {
        initRoad(this, new ArrayList<Integer>());
        //修改显示
        refrushRoad = true;
        mBitmaps[0] = BitmapFactory.decodeResource(AppVariable.res, R.drawable.black_road_icon);
        mBitmaps[1] = BitmapFactory.decodeResource(AppVariable.res, R.drawable.red_road_icon);
        mBitmaps[2] = BitmapFactory.decodeResource(AppVariable.res, R.drawable.black_lucky);
        mBitmaps[3] = BitmapFactory.decodeResource(AppVariable.res, R.drawable.red_lucky);
        mBitmaps[4] = BitmapFactory.decodeResource(AppVariable.res, R.drawable.tie_road_icon);
        mBitmaps[5] = BitmapFactory.decodeResource(AppVariable.res, R.drawable.tie_lucky);
        initBitmaps();
        // The list passed here is the saved copy itself. With refrushRoad false, the adapter would
        // clear it before copying it back, and the road would be rebuilt empty.
        initRoad(this, roads);
        refrushRoad = false;
    }

    @Override
    protected void drawRoad() {
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(180, 180, 180));
        // Only the inner horizontal lines are drawn (rows 1 to ROW-1). Vertical lines run from 1
        // to COL, which includes the right edge.
        for (int i = 1; i < ROW; i++) {
            canvas.drawLine(0, mLineWidth * i, mWidth, mLineWidth * i, paint);
        }
        for (int i = 1; i <= COL; i++) {
            canvas.drawLine(mLineWidth * i, 0, mLineWidth * i, mHeight, paint);
        }
        for (RoadPoint roadPoint : mRoadPoints) {
            drawSingle(roadPoint);
        }

        // The last point is the one built from list index 0. Example: with visibleLineNum 20 and
        // that point in column 22, the parent scrolls to (3 + 2) cell widths. A column below 20
        // scrolls back to the start.
        if (mRoadPoints.size() > 0 && visibleLineNum > 0) {
            if (parent != null && mRoadPoints.get(mRoadPoints.size() - 1).x >= visibleLineNum) {
                int temp = mRoadPoints.get(mRoadPoints.size() - 1).x - visibleLineNum;
                parent.scrollTo((int) (mEveryWidth * (3 + temp)), 0);
            } else if (parent != null && mRoadPoints.get(mRoadPoints.size() - 1).x < visibleLineNum) {
                parent.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void drawSingle(RoadPoint roadPoint) {
        // Codes that getRoadType rejects keep bitIndex 0 and are not drawn. Each image is offset
        // one pixel into its cell.
        if (roadPoint.bitIndex > 0) {
            Bitmap bitmap = mBitmaps[roadPoint.bitIndex - 1];
            float x = roadPoint.x * mEveryWidth + 1;
            float y = roadPoint.y * mEveryWidth + 1;
            canvas.drawBitmap(bitmap, x, y, paint);
        }
    }

    /**
     * Null or empty lists are ignored, so the previous road stays on screen. A copy of the list is
     * passed to initRoad.
     */
    @BindingAdapter(value = {"luziRetRoadNum"})
    public static void initRoad(ThreeCardRoad roadView, ArrayList<Integer> roads) {
        if (roads != null && !roads.isEmpty()) {
            if (!roadView.refrushRoad) {
                roadView.roads.clear();
                roadView.roads.addAll(roads);
            }
            ArrayList<Integer> data = new ArrayList<Integer>();
            data.addAll(roads);
            roadView.initRoad(data);
            roadView.invalidate();
        }
    }


    /**
     * 初始已有路bitIndex
     */
    public void initRoad(ArrayList<Integer> roads) {
        // Resets all placement state before the replay. mRows starts at -1 so the first accepted
        // code lands on row 0.
        mRoadPoints.clear();
        mCols = 0;
        mRows = -1;
        mColMore = 0;
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
        mLast = -1;
        for (int i = roads.size() - 1; i >= 0; i--) {
            addSingle(roads.get(i));
        }
    }

    public void addSingle(int bit) {
        RoadPoint roadPoint = getPoint(bit);
        mRoadPoints.add(roadPoint);
    }


    /**
     * Example: six black results fill column 0, rows 0 to 5. On the seventh, mRows 5 equals
     * startTrun[0], so mColMore becomes 1, startTrun[1] becomes 4, and the point goes to (1,5). An
     * eighth goes to (2,5). A red result then moves mCols to 1 and places the point at (1,0).
     */
    public RoadPoint getPoint(int bit) {
        RoadPoint point = new RoadPoint(-1, -1, 0);
        int bitType = getRoadType(bit);
        if (bitType > 0) {
            // A category change starts a fresh column and drops any sideways offset from a turned
            // run.
            if (mLast != -1 && mLast != bitType) {
                mCols++;
                mRows = 0;
                mColMore = 0;
                mLast = bitType;
            } else {
                if (mRows == startTrun[mCols]) {
                    mColMore++;
                    if (mRows > 0) {
                        // Caps the column receiving the tail one row above it, so a later run
                        // there stops before meeting the tail.
                        startTrun[mColMore + mCols] = mRows - 1;
                    } else if (mRows == 0) {
                        startTrun[mColMore + mCols] = mRows;
                    }
                    mLast = bitType;
                    // A run that turned at row 0 folds its offset into mCols, so the following
                    // points continue along row 0.
                    if (startTrun[mCols] == 0) {
                        mCols = mCols + mColMore;

                        mRows = 0;
                        mColMore = 0;
                    }
                } else {
                    mRows++;
                    mLast = bitType;
                }
            }
            point.x = mCols + mColMore;
            point.y = mRows;
            point.bitIndex = bit;
            point.type = bitType;
        }
        return point;
    }

    /**
     * Codes 1 and 3 give 2, codes 2 and 4 give 1, and codes 5 and 6 give 3. Any other code gives
     * -1, which leaves the point at (-1,-1).
     */
    public int getRoadType(int bit) {
        int type = -1;
        switch (bit) {
            case 1:
            case 3:
                //黑
                type = 2;
                break;
            case 2:
            case 4:
                //红
                type = 1;
                break;
            case 5:
            case 6:
                //和
                type = 3;
                break;
        }
        return type;
    }
}
