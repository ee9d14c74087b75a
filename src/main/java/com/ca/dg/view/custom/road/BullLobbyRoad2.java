/*
 * Decodes the same seven-number blocks into four-label columns, drawn on a 4-row by 26-column
 * grid. The first two columns hold row headings for the banker and three players, and labels start
 * at column 2. The binding adapter passes the list straight to initRoad with no length cap and no
 * saved copy. Headings are read from resources on every draw, while label texts keep the string
 * fetched when the labels were built.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ca.dg.R;

import java.util.ArrayList;

public class BullLobbyRoad2 extends TextView {
    private boolean horizontal = true;//用来记录宽大还是高大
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

    private ArrayList<RoadLabel> points;

    public BullLobbyRoad2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        points = new ArrayList<>();
        ROW = 4;
        COL = 26;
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
        // Vertical lines start at column 2, so the two heading columns form one open cell per row.
        for (int i = 2; i <= COL; i++) {
            canvas.drawLine(unitWidth * i, 0, unitWidth * i, height, paint);
        }
        //绘制横线
        for (int i = 0; i < ROW; i++) {
            canvas.drawLine(0, unitHeight * i, width, unitHeight * i, paint);
        }
        textPaint.setColor(Color.RED);
        // Headings are 0.8 of a row high, with the baseline at 0.9 of each row minus half the
        // descent. With centered alignment, x = unitWidth puts each heading in the middle of the
        // two-column area.
        textPaint.setTextSize(unitHeight * 0.8f);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        canvas.drawText(getResources().getString(R.string.banker), unitWidth, unitHeight * 0.9f - fontMetrics.descent / 2, textPaint);
        textPaint.setColor(Color.BLUE);
        // Player headings get suffixes 1 to 3, one per row below the banker heading.
        canvas.drawText(getResources().getString(R.string.player) + "1", unitWidth, unitHeight * 1.9f - fontMetrics.descent / 2, textPaint);
        canvas.drawText(getResources().getString(R.string.player) + "2", unitWidth, unitHeight * 2.9f - fontMetrics.descent / 2, textPaint);
        canvas.drawText(getResources().getString(R.string.player) + "3", unitWidth, unitHeight * 3.9f - fontMetrics.descent / 2, textPaint);
    }

    private void drawRoad(Canvas canvas) {
        if (points == null || points.size() <= 0)
            return;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getTextSize());
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        float textHeightOffset = (unitHeight - fontHeight) / 2;
        int col = 0;
        int row = 0;
        for (int i = 0; i < points.size(); i++) {
            RoadLabel labe = points.get(i);
            paint.setColor(labe.getIndex());
            if (horizontal) {
                // Adding 2 skips the heading columns, so the 24 data columns hold 24 blocks; the
                // first block in points sits in column 2.
                col = i / 4 + 2;
                row = i % 4;
                // The full radius is used here, so each circle touches the shorter sides of its
                // cell. Example: 520 by 120 gives cells 20 by 30, radius 10 and offset 5, so label
                // 0 is centered at (50, 15), the middle of the cell spanning x 40–60.
                canvas.drawCircle(col * unitWidth + unitOffset + circleRadius, row * unitHeight + circleRadius, circleRadius, paint);
                canvas.drawText(labe.getText(), col * unitWidth + circleRadius + unitOffset, (row + 1) * unitHeight - textHeightOffset - fontMetrics.descent, textPaint);
            } else {
                col = i / 4 + 2;
                row = i % 4;
                canvas.drawCircle(col * unitWidth + circleRadius, row * unitHeight + unitOffset + circleRadius, circleRadius, paint);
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

    /**
     * Null input is ignored; any other list, including an empty one, replaces the labels.
     */
    @BindingAdapter(value = {"roadData"})
    public static void initRoad(BullLobbyRoad2 binLobbyRoad2, ArrayList<Integer> integers) {
        if (integers != null) {
            binLobbyRoad2.initRoad(integers);
        }
    }

    /**
     * The whole list is decoded, with no 49-value cap as in the lobby road.
     */
    public void initRoad(ArrayList<Integer> datas) {
        points.clear();
        ArrayList<Integer> vvs = new ArrayList<>();
        vvs.addAll(datas);
        // Example block [5, 3, 0, 10, 1, 0, 1]: p1 shows "5" in red, p2 "3" in blue, p3 "N" in
        // gray, and p4 the localized string in blue. The loop stops at the next multiple of 7, so
        // every block must be complete.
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

            // Front insertion keeps each block's label order but reverses the block order, so the
            // data's last block lands in column 2.
            points.add(0, p4);
            points.add(0, p3);
            points.add(0, p2);
            points.add(0, p1);
        }
        invalidate();
    }

    /**
     * 0 shows "N", 10 and 11 show the same localized string, and other values print as digits.
     */
    private String getString(int integer) {
        switch (integer) {
            case 0:
                return "N";
            case 10:
            case 11:
                return getResources().getString(R.string.bull_);
            default:
                return integer + "";
        }
    }
}
