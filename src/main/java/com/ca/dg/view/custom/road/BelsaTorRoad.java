/*
 * Draws the full three-dice road on a 6-row by 60-column grid, one column per round, storing one
 * int code per cell in bitIndex. addSingle turns each result into cells: a value up to 6 gives
 * three cells (big/small, even/odd, die). A three-digit code gives six cells (big/small, even/odd,
 * three dice, total), and for a triple the big/small, even/odd and total cells stay blank.
 * drawSingle decodes each code back into a coloured label box, a die bitmap or the total, and
 * drawRoad paints the grid, all cells and the scroll position. Bitmaps are decoded in initView and
 * scaled once layout supplies the cell width.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;

import java.util.ArrayList;

/**
 * 骰宝路单
 */

public class BelsaTorRoad extends RetRoadNum {


    public BelsaTorRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        // Six rows fit the tallest column that addSingle builds.
        ROW = 6;
        COL = 60;
        colNum = 60;
        rowNum = 6;
        startTrun = new int[colNum];
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
        // A die value n from 1 to 6 indexes mBitmaps[n] directly, which is why slots 0 and 1 hold
        // the same face. drawSingle never draws slot 0 or slots 7 to 10 as bitmaps.
        mBitmaps = new Bitmap[11];
        mBitmaps[0] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_1);
        mBitmaps[1] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_1);
        mBitmaps[2] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_2);
        mBitmaps[3] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_3);
        mBitmaps[4] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_4);
        mBitmaps[5] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_5);
        mBitmaps[6] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_6);
        mBitmaps[7] = BitmapFactory.decodeResource(getResources(),
                R.drawable.red_circle_bg);
        mBitmaps[8] = BitmapFactory.decodeResource(getResources(),
                R.drawable.black_circle_bg);
        mBitmaps[9] = BitmapFactory.decodeResource(getResources(),
                R.drawable.belsator_even_bg);// 双
        mBitmaps[10] = BitmapFactory.decodeResource(getResources(),
                R.drawable.belsator_odd_bg);// 单
        //监听测量完成之后再获取宽度
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot: the bitmaps are scaled on the first layout pass only.
                BelsaTorRoad.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initBitmaps();
            }
        });

    }

    /**
     * 初始化路单背景
     */
    @Override
    protected void drawRoad() {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));//抗锯齿

        canvas.drawColor(Color.WHITE);//填充颜色
        paint.setColor(Color.rgb(129, 119, 120));//面线颜色

        // Draws ROW - 1 inner horizontal lines and COL vertical lines, spaced mLineWidth apart.
        for (int i = 1; i < ROW; i++) {
            canvas.drawLine(0, mLineWidth * i, mWidth, mLineWidth * i, paint);
        }
        for (int i = 1; i <= COL; i++) {
            canvas.drawLine(mLineWidth * i, 0, mLineWidth * i, mHeight, paint);
        }
        for (RoadPoint point : mRoadPoints) {
            drawSingle(point);//画出图案
        }
        // Keeps the newest column visible. A last x of 25 with visibleLineNum 20 scrolls the
        // parent to 8 * mEveryWidth, and a shorter road scrolls back to 0.
        if (mRoadPoints.size() > 0 && visibleLineNum > 0) {
            if (parent != null && mRoadPoints.get(mRoadPoints.size() - 1).x >= visibleLineNum) {
                int offx = mRoadPoints.get(mRoadPoints.size() - 1).x - visibleLineNum;
                parent.scrollTo((int) ((offx + 3) * mEveryWidth), 0);
            } else if (parent != null && mRoadPoints.get(mRoadPoints.size() - 1).x < visibleLineNum) {
                parent.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void drawSingle(RoadPoint point) {
        // A code of -1 or 0 draws nothing, so the cell stays blank.
        if (point.bitIndex != -1) {
            try {
                // Codes above 10 are totals that addSingle stored as sum * 10, which keeps sums 3
                // to 18 apart from the label codes 7 to 10. For example, 140 prints 14.
                if (point.bitIndex > 10) {// 画总点数
                    textPaint.setTextSize(mEveryWidth / 4f * 3f);
                    textPaint.setColor(Color.BLACK);
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    canvas.drawText(point.bitIndex / 10 + "", point.x
                            * mEveryWidth + mEveryWidth / 2, (point.y + 1)
                            * mEveryWidth - 1 - fontMetrics.descent, textPaint);
                } else if (point.bitIndex == 7) {// 大
                    // Codes 7 to 10 fill the cell, inset 1 pixel, with a coloured box and a white
                    // short label: 7 is big on red, 8 small on green, 9 odd on green and 10 even
                    // on red.
                    textPaint.setTextSize(mEveryWidth / 4f * 3f);
                    textPaint.setColor(Color.WHITE);
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    paint.setColor(Color.rgb(244, 46, 46));// 红色
                    canvas.drawRect(point.x * mEveryWidth + 1, point.y
                            * mEveryWidth + 1, (point.x + 1) * mEveryWidth - 1,
                            (point.y + 1) * mEveryWidth - 1, paint);
                    canvas.drawText(AppVariable.res.getString(R.string.big_simp),
                            point.x * mEveryWidth + mEveryWidth / 2, (point.y
                                    + 1)
                                    * mEveryWidth - 1 - fontMetrics.descent,
                            textPaint);
                } else if (point.bitIndex == 8) {// 小
                    textPaint.setTextSize(mEveryWidth / 4f * 3f);
                    textPaint.setColor(Color.WHITE);
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    paint.setColor(Color.rgb(45, 179, 143));// 绿色
                    canvas.drawRect(point.x * mEveryWidth + 1, point.y
                            * mEveryWidth + 1, (point.x + 1) * mEveryWidth - 1,
                            (point.y + 1) * mEveryWidth - 1, paint);
                    canvas.drawText(AppVariable.res.getString(R.string.small_simp),
                            point.x * mEveryWidth + mEveryWidth / 2, (point.y
                                    + 1)
                                    * mEveryWidth - 1 - fontMetrics.descent,
                            textPaint);
                } else if (point.bitIndex == 9) {// 单
                    textPaint.setTextSize(mEveryWidth / 4f * 3f);
                    textPaint.setColor(Color.WHITE);
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    paint.setColor(Color.rgb(45, 179, 143));// 绿色
                    canvas.drawRect(point.x * mEveryWidth + 1, point.y
                            * mEveryWidth + 1, (point.x + 1) * mEveryWidth - 1,
                            (point.y + 1) * mEveryWidth - 1, paint);
                    canvas.drawText(AppVariable.res.getString(R.string.odd_simp),
                            point.x * mEveryWidth + mEveryWidth / 2, (point.y
                                    + 1)
                                    * mEveryWidth - 1 - fontMetrics.descent,
                            textPaint);
                } else if (point.bitIndex == 10) {// 双
                    textPaint.setTextSize(mEveryWidth / 4f * 3f);
                    textPaint.setColor(Color.WHITE);
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    paint.setColor(Color.rgb(244, 46, 46));// 红色
                    canvas.drawRect(point.x * mEveryWidth + 1, point.y
                            * mEveryWidth + 1, (point.x + 1) * mEveryWidth - 1,
                            (point.y + 1) * mEveryWidth - 1, paint);
                    canvas.drawText(AppVariable.res.getString(R.string.even_simp),
                            point.x * mEveryWidth + mEveryWidth / 2, (point.y
                                    + 1)
                                    * mEveryWidth - 1 - fontMetrics.descent,
                            textPaint);
                } else if (point.bitIndex != 0) {
                    // Codes 1 to 6 draw the matching die bitmap, inset 1 pixel to fit its
                    // mEveryWidth - 2 size.
                    paint.setColor(Color.BLACK);
                    canvas.drawBitmap(mBitmaps[point.bitIndex], point.x
                            * mEveryWidth + 1, point.y * mEveryWidth + 1, paint);
                }
            } catch (Exception ex) {
                // An exception while drawing one cell is printed and only that cell is skipped.
                ex.printStackTrace();
            }
        }
    }

    /**
     * 初始化路单
     */
    @Override
    public void initRoad(ArrayList<Integer> roadPoints) {
        // Unlike the lobby road, every code is used, added from the last index to the first, so
        // index 0 lands in the right-most column.
        mRoadPoints.clear();
        mRows = 0;
        mCols = 0;
        if (roadPoints != null) {
            ArrayList<Integer> srcPonits = new ArrayList<Integer>();
            srcPonits.addAll(roadPoints);
            for (int i = srcPonits.size() - 1; i >= 0; i--) {
                addSingle(srcPonits.get(i));
            }

        }
    }

    @Override
    public void addSingle(int point) {
        // A value up to 6 gets a three-cell column: above 3 is big (7), otherwise small (8); then
        // even (10) or odd (9); then the die itself. For example, 5 gives 7, 9 and 5.
        if (point <= 6) {
            RoadPoint points = new RoadPoint();
            if (point > 3) {
                points.bitIndex = 7;// 大
                mRoadPoints.add(points);
            } else {
                points.bitIndex = 8;// 小
                mRoadPoints.add(points);
            }
            points.setX(mCols);
            points.setY(mRows);
            mRows++;

            points = new RoadPoint();
            if (point % 2 == 0) {
                points.bitIndex = 10;// 双
                mRoadPoints.add(points);
            } else {
                points.bitIndex = 9;// 单
                mRoadPoints.add(points);
            }
            points.setX(mCols);
            points.setY(mRows);
            mRows++;

            points = new RoadPoint();
            points.setX(mCols);
            points.setY(mRows);
            points.bitIndex = point;
            mRoadPoints.add(points);
            mRows = 0;
            mCols++;
        } else {
            // Larger values are read as three dice digits, e.g. 356 as 3, 5 and 6.
            int y1 = point / 100;
            int y2 = point % 100 / 10;
            int y3 = point % 100 % 10;

            RoadPoint points = new RoadPoint();
            RoadPoint points1 = new RoadPoint();
            RoadPoint pointSmall = new RoadPoint();
            // For a triple, rows 0, 1 and 5 get code 0 and stay blank, so only the three dice
            // show.
            if (y1 == y2 && y2 == y3) {// 豹子
                points.bitIndex = 0;
                points.setX(mCols);
                points.setY(mRows);
                mRoadPoints.add(points);
                mRows++;

                points1.bitIndex = 0;
                points1.setX(mCols);
                points1.setY(mRows);
                mRoadPoints.add(points1);
                mRows++;

                RoadPoint point1 = new RoadPoint();
                point1.setX(mCols);
                point1.setY(mRows);
                point1.bitIndex = y1;
                mRoadPoints.add(point1);
                mRows++;

                RoadPoint point2 = new RoadPoint();
                point2.setX(mCols);
                point2.setY(mRows);
                point2.bitIndex = y2;
                mRoadPoints.add(point2);
                mRows++;

                RoadPoint point3 = new RoadPoint();
                point3.setX(mCols);
                point3.setY(mRows);
                point3.bitIndex = y3;
                mRoadPoints.add(point3);
                mRows++;

                pointSmall.bitIndex = 0;
                pointSmall.setX(mCols);
                pointSmall.setY(mRows);
                mRoadPoints.add(pointSmall);
                mRows = 0;
                mCols++;
            } else {
                // For 356, sum 14 gives big (7), even (10), dice 3, 5 and 6, and total code 140 in
                // row 5.
                int allnum = y1 + y2 + y3;

                if (allnum > 10) {
                    points.bitIndex = 7;// 大
                    mRoadPoints.add(points);
                } else {
                    points.bitIndex = 8;// 小
                    mRoadPoints.add(points);
                }
                points.setX(mCols);
                points.setY(mRows);
                mRows++;
                if (allnum % 2 == 0) {// 双
                    points1.bitIndex = 10;
                    mRoadPoints.add(points1);
                } else {
                    points1.bitIndex = 9;// 单
                    mRoadPoints.add(points1);
                }
                points1.setX(mCols);
                points1.setY(mRows);
                mRows++;

                RoadPoint point1 = new RoadPoint();
                point1.setX(mCols);
                point1.setY(mRows);
                point1.bitIndex = y1;
                mRoadPoints.add(point1);
                mRows++;

                RoadPoint point2 = new RoadPoint();
                point2.setX(mCols);
                point2.setY(mRows);
                point2.bitIndex = y2;
                mRoadPoints.add(point2);
                mRows++;

                RoadPoint point3 = new RoadPoint();
                point3.setX(mCols);
                point3.setY(mRows);
                point3.bitIndex = y3;
                mRoadPoints.add(point3);
                mRows++;

                // Scaled by 10 so that drawSingle can tell a total from a label or die code and
                // divide it back.
                pointSmall.bitIndex = allnum * 10;
                pointSmall.setX(mCols);
                pointSmall.setY(mRows);
                mRoadPoints.add(pointSmall);
                mRows = 0;
                mCols++;
            }
        }

    }

    @Override
    public void initBitmaps() {
        // Replaces each bitmap with a copy scaled to mEveryWidth - 2 square, matching the 1-pixel
        // inset used in drawSingle, then requests a redraw.
        for (int i = 0; i < mBitmaps.length; i++) {
            mBitmaps[i] = Bitmap.createScaledBitmap(mBitmaps[i],
                    (int) mEveryWidth - 2, (int) mEveryWidth - 2, false);
        }
        invalidate();
    }

    @Override
    public void onLanguageChange() {
        // Passes an empty list and then the held roads through the two-argument initRoad, with
        // refrushRoad true only for the second call. drawSingle reads its labels from
        // AppVariable.res each time it draws a cell.
        initRoad(this, new ArrayList<Integer>(0));
        refrushRoad = true;
        initRoad(this, roads);
        refrushRoad = false;
    }
}
