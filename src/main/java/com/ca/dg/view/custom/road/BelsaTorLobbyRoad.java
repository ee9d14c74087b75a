/*
 * Draws the lobby road for a three-dice game on a 6-row by 40-column grid, one column per round.
 * Rounds arrive as three-digit codes through initRoad or the luziData binding. addSingle splits
 * each code into six RoadPoints in mRoadPoints: big/small, even/odd, three die faces and the
 * total. drawRoad paints the grid, draws each point with drawSingle and then scrolls the parent.
 * Die bitmaps are decoded in initView and scaled in initBitmaps once layout has fixed the cell
 * width.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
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
 * 骰宝大厅路单
 */

public class BelsaTorLobbyRoad extends RetRoadNum {


    public BelsaTorLobbyRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        // Six rows fit the six cells addSingle stacks per round, and colNum caps how many rounds
        // initRoad takes.
        ROW = 6;
        COL = 40;
        colNum = 40;
        rowNum = 6;
        startTrun = new int[colNum];
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
        // Slot n holds the face for a die showing n + 1, which matches the bitIndex = die - 1 that
        // addSingle sets.
        mBitmaps = new Bitmap[6];
        mBitmaps[0] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_1);
        mBitmaps[1] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_2);
        mBitmaps[2] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_3);
        mBitmaps[3] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_4);
        mBitmaps[4] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_5);
        mBitmaps[5] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_6);
        //监听测量完成之后再获取宽度
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the bitmaps are scaled only once, on the
                // first layout pass.
                BelsaTorLobbyRoad.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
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
        // Keeps the newest column in view. With visibleLineNum 20 and a last x of 25, offx is 5
        // and the parent scrolls to 8 * mEveryWidth; a road whose last x is under visibleLineNum
        // scrolls back to 0. Nothing scrolls when there are no points, no parent, or
        // visibleLineNum is 0.
        if (!mRoadPoints.isEmpty() && visibleLineNum > 0) {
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
        // spareValue picks the cell kind: 1 is a die bitmap inset by 1 pixel to fit its
        // mEveryWidth - 2 size, 2 is big/small text, 3 is even/odd text and 4 is the numeric
        // total. Any other value draws nothing.
        if (point.spareValue == 1) {
            canvas.drawBitmap(
                    mBitmaps[point.bitIndex],
                    point.x * mEveryWidth + 1,
                    point.y * mEveryWidth + 1, paint);
        } else {
            // 画字
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Text is 70% of the cell width, and its baseline sits 1 pixel plus the font descent
            // above the cell's bottom edge so that descenders stay inside the cell.
            textPaint.setTextSize(mEveryWidth / 10f * 7f);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            if (point.spareValue == 2) {
                // Type 1 is red big and type 2 is blue small; addSingle only sets 1 or 2 for this
                // cell.
                switch (point.type) {// 大小
                    case 1:
                        textPaint.setColor(Color.RED);
                        canvas.drawText(AppVariable.getContext()
                                        .getResources().getString(R.string.big),
                                point.x * mEveryWidth + mEveryWidth / 2, (point.y + 1)
                                        * mEveryWidth - 1 - fontMetrics.descent,
                                textPaint);
                        break;
                    case 2:
                        textPaint.setColor(Color.BLUE);
                        canvas.drawText(AppVariable.getContext()
                                        .getResources().getString(R.string.small),
                                point.x * mEveryWidth + mEveryWidth / 2, (point.y + 1)
                                        * mEveryWidth - 1 - fontMetrics.descent,
                                textPaint);
                        break;
                    case 3:
                        textPaint.setColor(Color.GREEN);
                        canvas.drawText(AppVariable.getContext()
                                        .getResources().getString(R.string.bao),
                                point.x * mEveryWidth + mEveryWidth / 2, (point.y + 1)
                                        * mEveryWidth - 1 - fontMetrics.descent,
                                textPaint);
                        break;
                    default:
                        break;
                }
            } else if (point.spareValue == 3) {
                // Type 1 (even total) is drawn in red and type 2 (odd total) in blue.
                switch (point.type) {// 单双
                    case 1:
                        textPaint.setColor(Color.RED);
                        canvas.drawText(AppVariable.getContext()
                                        .getResources().getString(R.string.even),
                                point.x * mEveryWidth + mEveryWidth / 2, (point.y + 1)
                                        * mEveryWidth - 1 - fontMetrics.descent,
                                textPaint);
                        break;
                    case 2:
                        textPaint.setColor(Color.BLUE);
                        canvas.drawText(AppVariable.getContext()
                                        .getResources().getString(R.string.odd),
                                point.x * mEveryWidth + mEveryWidth / 2, (point.y + 1)
                                        * mEveryWidth - 1 - fontMetrics.descent,
                                textPaint);
                        break;
                    default:
                        break;
                }
            } else if (point.spareValue == 4) {
                // Here bitIndex holds the dice sum, not a bitmap index. Its colour follows type,
                // which addSingle sets to 1 for sums up to 10, 2 above 10 and 3 for triples.
                switch (point.type) {
                    case 1:
                        textPaint.setColor(Color.RED);
                        break;
                    case 2:
                        textPaint.setColor(Color.BLUE);
                        break;
                    case 3:
                        textPaint.setColor(Color.GREEN);
                        break;
                    default:
                        break;
                }
                canvas.drawText(point.bitIndex + "", point.x * mEveryWidth
                                + mEveryWidth / 2, (point.y + 1) * mEveryWidth - 1
                                - fontMetrics.descent,
                        textPaint);
            }
        }
    }

    /**
     * 初始化路单
     */
    @Override
    public void initRoad(ArrayList<Integer> roadPoints) {
        // Clearing the points and resetting mRows and mCols puts the first added round back in
        // column 0.
        mRoadPoints.clear();
        mRows = 0;
        mCols = 0;
        if (roadPoints != null) {
            ArrayList<Integer> srcPonits = new ArrayList<>(
                    roadPoints.size());
            srcPonits.addAll(roadPoints);
            ArrayList<Integer> arrayList = new ArrayList<>();

            // Only the first colNum codes are used, added from the highest index down. With 50
            // codes, len is 40: index 39 lands in column 0 and index 0 in column 39.
            int len = srcPonits.size() - colNum > 0 ? colNum : srcPonits.size();
            for (int i = len - 1; i >= 0; i--) {
                addSingle(srcPonits.get(i));
                arrayList.add(srcPonits.get(i));
            }
        }

    }

    /**
     * 拆分出三个骰子的点数
     */
    private int[] getNum(int point) {
        // Splits a code into hundreds, tens and units, one digit per die; for example 356 gives
        // {3, 5, 6}.
        int y1 = point / 100;
        int y2 = point % 100 / 10;
        int y3 = point % 100 % 10;
        return new int[]{y1, y2, y3};
    }

    /**
     * 骰宝 获取总点数
     */
    private int getTotal(int[] nums) {
        // Sum of the dice, e.g. 3 + 5 + 6 = 14; dice of 1 to 6 give 3 to 18.
        int total = 0;
        for (int num : nums) {
            total += num;
        }
        return total;
    }

    @Override
    public void addSingle(int point) {
        // Stacks one round in column mCols, rows 0 to 5, then moves to the next column. For 356:
        // sum 14 gives big (type 1), even (type 1), bitmaps 2, 4 and 5, and a total cell of 14
        // with type 2.
        int[] nums = getNum(point);

        int total = getTotal(nums);
        RoadPoint points = new RoadPoint();
        points.setX(mCols);
        points.setY(mRows);
        points.spareValue = 2;// 大小
        // A sum over 10 is big, and triples get no special case here, so 666 still counts as big.
        if (total > 10) {
            points.type = 1;
        } else {
            points.type = 2;
        }
        mRoadPoints.add(points);
        mRows++;

        points = new RoadPoint();
        points.setX(mCols);
        points.setY(mRows);
        points.spareValue = 3;// 单双
        if (total % 2 == 0) {
            points.type = 1;
        } else {
            points.type = 2;
        }
        mRoadPoints.add(points);
        mRows++;

        points = new RoadPoint();
        points.setX(mCols);
        points.setY(mRows);
        points.bitIndex = nums[0] - 1;
        points.spareValue = 1;
        mRoadPoints.add(points);
        mRows++;

        points = new RoadPoint();
        points.setX(mCols);
        points.setY(mRows);
        points.bitIndex = nums[1] - 1;
        points.spareValue = 1;
        mRoadPoints.add(points);
        mRows++;

        points = new RoadPoint();
        points.setX(mCols);
        points.setY(mRows);
        points.spareValue = 1;
        points.bitIndex = nums[2] - 1;
        mRoadPoints.add(points);
        mRows++;

        points = new RoadPoint();
        points.setX(mCols);
        points.setY(mRows);
        points.spareValue = 4;
        points.bitIndex = total;

        // A multiple of 111 has three equal digits (444 % 111 == 0), and this check takes priority
        // over the big/small colour.
        if (point % 111 == 0) {// 豹子
            points.type = 3;
        } else if (total > 10) {// 大
            points.type = 2;
        } else {
            points.type = 1;
        }
        mRoadPoints.add(points);
        mRows = 0;
        mCols++;
    }

    @Override
    public void initBitmaps() {
        // Replaces each decoded bitmap with a copy scaled to a square of mEveryWidth - 2, leaving
        // the 1-pixel border that drawSingle offsets by, then requests a redraw.
        for (int i = 0; i < mBitmaps.length; i++) {
            mBitmaps[i] = Bitmap.createScaledBitmap(mBitmaps[i],
                    (int) mEveryWidth - 2, (int) mEveryWidth - 2, false);
        }
        invalidate();
    }

    @BindingAdapter("luziData")
    public static void initRoad(RetRoadNum object, ArrayList<Integer> roads) {
        // Bound to the luziData layout attribute through data binding; a null list leaves the
        // current road unchanged.
        if (null != roads) {
            object.initRoad(roads);
            object.invalidate();
        }
    }

}
