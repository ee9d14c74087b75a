/*
 * Draws a three-row road where each column describes one value. The top row shows its die bitmap
 * or a number, the middle row a big or small tile, and the bottom row an odd or even tile.
 * initRoad clears the points and feeds the list from its last element to its first through
 * addSingle, which appends three positioned points per value and advances one column. drawRoad
 * paints the grid, renders each point through drawSingle according to its bitIndex, and scrolls
 * the parent so the newest column stays in view. Bitmaps are decoded in initView and rescaled to
 * the cell size once, after the first layout.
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
 * 骰宝路单（每列依次为点数、大小、单双）
 */
public class JSBelsaTorRoad extends RetRoadNum {

    public JSBelsaTorRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        // Three rows match the three points that addSingle stacks for each value.
        ROW = 3;
        COL = 60;

        colNum = 60;
        rowNum = 3;

        startTrun = new int[colNum];
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }

        // drawSingle looks up slots 1 to 6 directly by a value from 1 to 6.
        mBitmaps = new Bitmap[11];
        mBitmaps[0] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_1);//这张图片不用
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
                R.drawable.belsator_even_bg);
        mBitmaps[10] = BitmapFactory.decodeResource(getResources(),
                R.drawable.belsator_odd_bg);
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes initBitmaps, and its rescaling, run
                        // only once.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initBitmaps();
                    }
                });
    }

    @Override
    protected void drawRoad() {
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas,
        // smoothing the scaled die bitmaps and the text.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
        		Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(129, 119, 120));
        // 画横线
        int row = ROW;
        for (int i = 1; i < row; i++) {
            canvas.drawLine(0, i * mLineWidth, mWidth, i * mLineWidth, paint);
        }
        // 画竖线
        int col = COL;
        for (int i = 1; i <= col; i++) {
            canvas.drawLine(i * mLineWidth, 0, i * mLineWidth, mHeight, paint);
        }
        for (RoadPoint p : mRoadPoints) {
            drawSingle(p);
        }
        // Keeps the newest column visible. For example, visibleLineNum 30 and a last x of 32 give
        // offset 2 and a scroll of 5 cells; a last point left of column 30 scrolls back to 0.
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
        // Dispatches on bitIndex. Values above 10 draw bitIndex / 10 as black text, 7 to 10 are
        // coloured tiles labelled from string resources, 1 to 6 are die bitmaps, and 0 draws
        // nothing.
        if (p.bitIndex != -1) {
            try {
                // Integer division drops the last digit; for example, 35 draws "3".
                if (p.bitIndex > 10) {
                    textPaint.setTextSize(mEveryWidth / 4 * 3);
                    textPaint.setColor(Color.BLACK);
                    Paint.FontMetrics fontMetrics = textPaint
                            .getFontMetrics();
                    // The text is centred on the cell, and its baseline sits one pixel above the
                    // cell bottom, raised by the descent so letters with tails stay inside.
                    canvas.drawText(p.bitIndex / 10 + "",
                            p.x * mEveryWidth + mEveryWidth / 2, (p.y + 1)
                                    * mEveryWidth - 1 - fontMetrics.descent,
                            textPaint);
                } else if (p.bitIndex == 7) {
                    // Value 7, which addSingle assigns to values above 3, is the big tile: a red
                    // rectangle with the big label.
                    textPaint.setTextSize(mEveryWidth / 4 * 3);
                    textPaint.setColor(Color.WHITE);
                    Paint.FontMetrics fontMetrics = textPaint
                            .getFontMetrics();
                    paint.setColor(Color.rgb(244, 46, 46));
                    // The rectangle is inset one pixel from every cell edge.
                    canvas.drawRect(p.x * mEveryWidth + 1, p.y * mEveryWidth + 1, (p.x + 1) * mEveryWidth - 1, (p.y + 1) * mEveryWidth - 1, paint);
                    canvas.drawText(AppVariable.res.getString(R.string.big_simp), p.x * mEveryWidth + mEveryWidth / 2, (p.y + 1)
                                    * mEveryWidth - 1 - fontMetrics.descent,
                            textPaint);
                } else if (p.bitIndex == 8) {
                    // Value 8, assigned to values of 3 or less, is the small tile in green.
                    textPaint.setTextSize(mEveryWidth / 4 * 3);
                    textPaint.setColor(Color.WHITE);
                    Paint.FontMetrics fontMetrics = textPaint
                            .getFontMetrics();
                    paint.setColor(Color.rgb(45, 179, 143));
                    canvas.drawRect(p.x * mEveryWidth + 1, p.y * mEveryWidth + 1, (p.x + 1) * mEveryWidth - 1, (p.y + 1) * mEveryWidth - 1, paint);
                    canvas.drawText(AppVariable.res.getString(R.string.small_simp), p.x * mEveryWidth + mEveryWidth / 2, (p.y + 1)
                                    * mEveryWidth - 1 - fontMetrics.descent,
                            textPaint);
                } else if (p.bitIndex == 9) {
                    // Value 9 marks an odd value and, like small, uses green.
                    textPaint.setTextSize(mEveryWidth / 4 * 3);
                    textPaint.setColor(Color.WHITE);
                    Paint.FontMetrics fontMetrics = textPaint
                            .getFontMetrics();
                    paint.setColor(Color.rgb(45, 179, 143));
                    canvas.drawRect(p.x * mEveryWidth + 1, p.y * mEveryWidth + 1, (p.x + 1) * mEveryWidth - 1, (p.y + 1) * mEveryWidth - 1, paint);
                    canvas.drawText(AppVariable.res.getString(R.string.odd_simp), p.x * mEveryWidth + mEveryWidth / 2, (p.y + 1)
                                    * mEveryWidth - 1 - fontMetrics.descent,
                            textPaint);
                } else if (p.bitIndex == 10) {
                    // Value 10 marks an even value and shares red with big.
                    textPaint.setTextSize(mEveryWidth / 4 * 3);
                    textPaint.setColor(Color.WHITE);
                    Paint.FontMetrics fontMetrics = textPaint
                            .getFontMetrics();
                    paint.setColor(Color.rgb(244, 46, 46));
                    canvas.drawRect(p.x * mEveryWidth + 1, p.y * mEveryWidth + 1, (p.x + 1) * mEveryWidth - 1, (p.y + 1) * mEveryWidth - 1, paint);
                    canvas.drawText(AppVariable.res.getString(R.string.even_simp), p.x * mEveryWidth + mEveryWidth / 2, (p.y + 1)
                                    * mEveryWidth - 1 - fontMetrics.descent,
                            textPaint);
                } else if (p.bitIndex != 0) {
                    // The remaining positive values index the die bitmaps.
                    paint.setColor(Color.BLACK);
                    canvas.drawBitmap(mBitmaps[p.bitIndex], p.x * mEveryWidth
                            + 1, p.y * mEveryWidth + 1, paint);
                }
            } catch (Exception e) {
                // Any exception while drawing a point is printed, and the loop in drawRoad goes on
                // with the remaining points.
                e.printStackTrace();
            }
        }
    }

    /**
     * @param list 当页用的road数组
     */
    @Override
    public void initRoad(ArrayList<Integer> list) {
        // Column and row restart at 0; a null list leaves the road empty.
        mRoadPoints.clear();
        mRows = 0;
        mCols = 0;
        if (list != null) {
            ArrayList<Integer> list1 = new ArrayList<>();
            list1.addAll(list);
            // Iterates backwards, so the list's last element fills column 0.
            for (int i = list1.size() - 1; i >= 0; i--) {
                addSingle(list1.get(i));
            }
        }
    }

    @Override
    public void addSingle(int temp) {
        // For example, 5 gives its die bitmap at row 0, big (7) at row 1 and odd (9) at row 2,
        // while 2 gives small (8) and even (10). Values above 10 go through the same checks, so 35
        // is big and odd.
        RoadPoint pr = new RoadPoint();
        pr.setX(mCols);
        pr.setY(mRows);
        pr.bitIndex = temp;
        mRoadPoints.add(pr);
        mRows++;
        RoadPoint pr2 = new RoadPoint();
        RoadPoint pr3 = new RoadPoint();
        if (temp > 3) {
            pr2.bitIndex = 7;
            // pr2 is added before its coordinates are set. Setting them afterwards still takes
            // effect because the list holds the same object.
            mRoadPoints.add(pr2);
        } else {
            pr2.bitIndex = 8;
            mRoadPoints.add(pr2);
        }
        pr2.setX(mCols);
        pr2.setY(mRows);
        mRows++;
        if (temp % 2 == 0) {
            pr3.bitIndex = 10;
            mRoadPoints.add(pr3);
        } else {
            pr3.bitIndex = 9;
            mRoadPoints.add(pr3);

        }
        pr3.setX(mCols);
        pr3.setY(mRows);
        // Returns to row 0 and steps one column right, so each value takes exactly one column.
        mRows = 0;
        mCols++;
    }

    @Override
    public void initBitmaps() {
        for (int i = 0; i < mBitmaps.length; i++) {
            // Every bitmap, slot 0 included, becomes a square two pixels narrower than a cell, so
            // with the one-pixel drawing offset it fits inside the cell.
            mBitmaps[i] = Bitmap.createScaledBitmap(mBitmaps[i], (int) mEveryWidth - 2
                    , (int) mEveryWidth - 2, false);
        }
        // Redraws so the scaled bitmaps are used.
        invalidate();
    }
}
