/*
 * Turns a flat list of integers into labelled circles on a 4-row by 8-column grid. Each block of
 * seven numbers becomes one column of four labels: the first is always red, the other three are
 * blue or gray by flag. The binding adapter keeps a copy of the last non-empty list, so
 * onLanguageChange can rebuild the labels with strings from the current resources. onMeasure sets
 * the cell size and circle radius that drawBg and drawRoad use.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.ca.dg.R;

import java.util.ArrayList;

public class BullLobbyRoad extends TextView {
    private boolean horizontal = true;//用来记录宽大还是高大
    /**
     * Copy of the last non-empty bound list, which onLanguageChange decodes again.
     */
    private ArrayList<Integer> roads = new ArrayList<>();
    /**
     * True only while onLanguageChange replays roads, so the adapter does not clear roads and
     * refill it from itself, which would leave it empty.
     */
    private boolean refrushRoad = false;
    private Paint paint = new Paint();
    private Paint textPaint;
    private float width;
    private float height;
    //记录宽第一个点出现的位置与边的距离
    private float unitOffset;
    private float unitWidth;
    private float unitHeight;
    private int ROW;
    private int COL;
    private float circleRadius;

    /**
     * Labels in draw order, four per column; each label's index holds a color int, not a position.
     */
    private ArrayList<RoadLabel> points;

    public BullLobbyRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        points = new ArrayList<>();
        ROW = 4;
        COL = 8;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        drawRoad(canvas);
    }

    private void drawBg(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        //绘制竖线
        paint.setColor(Color.rgb(228, 228, 228));
        // COL+1 vertical lines span x from 0 to the full width; the horizontal lines cover the top
        // edge and the inner row borders.
        for (int i = 0; i <= COL; i++) {
            canvas.drawLine(unitWidth * i, 0, unitWidth * i, height, paint);
        }
        //绘制横线
        for (int i = 0; i < ROW; i++) {
            canvas.drawLine(0, unitHeight * i, width, unitHeight * i, paint);
        }
    }

    private void drawRoad(Canvas canvas) {
        if (points == null || points.size() <= 0)
            return;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getTextSize());
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        // The baseline is the cell bottom minus half the spare height minus the descent, which
        // centers the glyph box vertically in the cell.
        float textHeightOffset = (unitHeight - fontHeight) / 2;
        int col = 0;
        int row = 0;
        for (int i = 0; i < points.size(); i++) {
            RoadLabel labe = points.get(i);
            paint.setColor(labe.getIndex());
            // Both branches center the circle in its cell, with unitOffset shifting it along the
            // longer side. Example: 320 by 120 gives cells 40 by 30, radius 15 and offset 5, so
            // label 5 (column 1, row 1) is drawn at (60, 45) with radius 13.
            if (horizontal) {
                col = i / 4;
                row = i % 4;
                canvas.drawCircle(col * unitWidth + unitOffset + circleRadius, row * unitHeight + circleRadius, circleRadius - 2, paint);
                canvas.drawText(labe.getText(), col * unitWidth + circleRadius + unitOffset, (row + 1) * unitHeight - textHeightOffset - fontMetrics.descent, textPaint);
            } else {
                col = i / 4;
                row = i % 4;
                canvas.drawCircle(col * unitWidth + circleRadius, row * unitHeight + unitOffset + circleRadius, circleRadius - 2, paint);
                canvas.drawText(labe.getText(), col * unitWidth + circleRadius, (row + 1) * unitHeight - textHeightOffset - fontMetrics.descent, textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        unitWidth = width / COL;
        unitHeight = height / ROW;
        circleRadius = (unitWidth > unitHeight ? unitHeight : unitWidth) / 2;
        horizontal = (unitWidth > unitHeight);
        unitOffset = Math.abs((unitWidth - unitHeight) / 2);
    }

    @BindingAdapter(value = {"roadData"})
    public static void initRoad(BullLobbyRoad binLobbyRoad, ArrayList<Integer> integers) {
        if (integers != null) {
            //非空且不在语言切换重绘时，保存一份数据供重绘使用
            if (!integers.isEmpty() && !binLobbyRoad.refrushRoad) {
                binLobbyRoad.roads.clear();
                binLobbyRoad.roads.addAll(integers);
            }
            binLobbyRoad.initRoad(integers);
        }
    }

    public void initRoad(ArrayList<Integer> datas) {
        points.clear();
        ArrayList<Integer> vvs = new ArrayList<>();
        // At most 49 values, seven blocks of seven, are read, so at most seven of the eight
        // columns fill.
        if (datas.size() > 49) {
            vvs.addAll(datas.subList(0, 49));
        } else {
            vvs.addAll(datas);
        }
        Log.i("我的信息", "datas.size():" + vvs.size());
        // In each block, value 0 gives p1's text, values 1–3 give p2–p4's texts, and values 4–6
        // set p2–p4 to blue for 1 or gray otherwise. The inner loop runs until i reaches the next
        // multiple of 7, so every block must hold all seven values.
        for (int i = 0; i < vvs.size(); ) {
            RoadLabel p1 = new RoadLabel();
            RoadLabel p2 = new RoadLabel();
            RoadLabel p3 = new RoadLabel();
            RoadLabel p4 = new RoadLabel();
            p1.setText(getString(vvs.get(i)));
            i++;
            valuedxiaxiao:
            while (true) {
                int mv = i % 7;
                if (mv == 0)
                    break;
                switch (mv) {
                    case 1:
                        p2.setText(getString(vvs.get(i)));
                        i++;
                        continue valuedxiaxiao;
                    case 2:
                        p3.setText(getString(vvs.get(i)));
                        i++;
                        continue valuedxiaxiao;
                    case 3:
                        p4.setText(getString(vvs.get(i)));
                        i++;
                        continue valuedxiaxiao;
                    case 4:
                        if (vvs.get(i) == 1) {
                            p2.setIndex(Color.BLUE);
                        } else {
                            p2.setIndex(Color.GRAY);
                        }
                        i++;
                        continue valuedxiaxiao;
                    case 5:
                        if (vvs.get(i) == 1) {
                            p3.setIndex(Color.BLUE);
                        } else {
                            p3.setIndex(Color.GRAY);
                        }
                        i++;
                        continue valuedxiaxiao;
                    case 6:
                        if (vvs.get(i) == 1) {
                            p4.setIndex(Color.BLUE);
                        } else {
                            p4.setIndex(Color.GRAY);
                        }
                        i++;
                        continue valuedxiaxiao;
                }
            }
            p1.setIndex(Color.RED);

            // Inserting p4 to p1 at the front keeps each block's order but reverses the blocks, so
            // the last block in the data is drawn in column 0.
            points.add(0, p4);
            points.add(0, p3);
            points.add(0, p2);
            points.add(0, p1);
        }
        invalidate();
    }

    /**
     * 0 shows "N", 10 and 11 share one localized string, and any other value prints as digits.
     */
    private String getString(int integer) {
        switch (integer) {
            case 0:
                return "N";
            case 10:
            case 11:
                return getResources().getString(R.string.bull_simp);
            default:
                return integer + "";
        }
    }

    public void onLanguageChange() {
        // The empty list clears the labels without touching roads, because the adapter skips
        // saving empty input. The flag then keeps roads intact while it is decoded again, so the
        // text for 10 and 11 comes from the current resources.
        initRoad(this, new ArrayList<Integer>(0));
        refrushRoad = true;
        initRoad(this, roads);
        refrushRoad = false;
    }
}
