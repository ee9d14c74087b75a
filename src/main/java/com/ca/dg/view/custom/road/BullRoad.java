/*
 * Draws a four-row results strip on a white grid. The first two columns hold a scaled title bitmap
 * with one banker label and three player labels. Each later column shows one seven-value group as
 * four coloured circles with text. Results arrive as a flat integer list through the roadData
 * binding adapter, which keeps a copy for language changes and passes the list to the instance
 * initRoad. That method turns each group into four labels and invalidates. Both drawing methods
 * rely on the cell sizes and circle geometry that onMeasure sets.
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
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;

import java.util.ArrayList;

public class BullRoad extends TextView {

    /**
     * True when cells are wider than tall. Set in onMeasure, it decides whether unitOffset centres
     * the circle along x or along y.
     */
    private boolean horizontal = true;
    private Paint paint, textPaint;
    private float width;
    private float height;
    private float unitWidth;
    private float unitHeight;
    /**
     * Half the difference between cell width and height, used to centre the circle along the
     * cell's longer side.
     */
    private float unitOffset;
    private float circleRadius;
    /**
     * Labels in draw order; label i goes to column 2 + i / 4 and row i % 4.
     */
    private ArrayList<RoadLabel> points;
    private int ROW;
    private int COL;
    //保存当前历史
    private ArrayList<Integer> roads = new ArrayList<>();
    //是否刷新
    private boolean refrushRoad = false;


    public BullRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        points = new ArrayList<>();

        // Four rows, matching the banker and three player labels drawn in drawBg, and 39 columns,
        // of which the first two form the title area.
        ROW = 4;
        COL = 39;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景
        drawBg(canvas);
        //绘制路子
        drawRoad(canvas);
    }

    private void drawBg(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        //画列
        paint.setColor(Color.rgb(228, 228, 228));
        // Vertical lines start at column 2, so the two-column title area stays unbroken.
        for (int i = 2; i <= COL; i++) {
            canvas.drawLine(i * unitWidth, 0, i * unitWidth, height, paint);
        }
        //画行
        for (int i = 0; i < ROW; i++) {
            canvas.drawLine(0, i * unitHeight, width, i * unitHeight, paint);
        }
        Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.bull_roadtitle);
        // Scaled to two columns wide and all four rows tall, covering the whole title area.
        bit = Bitmap.createScaledBitmap(bit, (int) unitWidth * 2, (int) unitHeight * 4, false);
        canvas.drawBitmap(bit, 0, 0, paint);

        textPaint.setColor(Color.WHITE);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textPaint.setTextSize(unitHeight / 3 * 2);
        // Each label is centred at x = unitWidth, the middle of the two-column title area, on its
        // row's bottom edge raised by half the descent. The player rows append 1, 2 and 3 to the
        // same string.
        canvas.drawText(AppVariable.res.getString(R.string.banker_simp), unitWidth, unitHeight - (fm.descent) / 2, textPaint);
        canvas.drawText(AppVariable.res.getString(R.string.player_simp) + 1, unitWidth, 2 * unitHeight - (fm.descent) / 2, textPaint);
        canvas.drawText(AppVariable.res.getString(R.string.player_simp) + 2, unitWidth, 3 * unitHeight - (fm.descent) / 2, textPaint);
        canvas.drawText(AppVariable.res.getString(R.string.player_simp) + 3, unitWidth, 4 * unitHeight - (fm.descent) / 2, textPaint);
    }

    /**
     * 绘制路子
     *
     * @param canvas
     */
    private void drawRoad(Canvas canvas) {

        if (points != null && points.size() > 0) {
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(getTextSize());
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            // Vertical gap that centres the text in a cell. For example, unitHeight 40 and text
            // height 20 give 10, so the baseline sits at the row bottom minus 10 minus the
            // descent.
            float interval = (unitHeight - textHeight) / 2;
            for (int i = 0; i < points.size(); i++) {
                RoadLabel label = points.get(i);
                // The label's index holds a colour value, set in initRoad.
                paint.setColor(label.getIndex());
                if (horizontal) {
                    // For cells wider than tall, the circle spans the full height and unitOffset
                    // shifts it right. For example, a 30 by 20 cell gives radius 10 and offset 5,
                    // so the centre sits 15 px into the column.
                    canvas.drawCircle(2 * unitWidth + i / 4 * unitWidth + unitOffset + circleRadius,
                            i % 4 * unitHeight + circleRadius, circleRadius, paint);
                    canvas.drawText(label.getText(), 2 * unitWidth + i / 4 * unitWidth + circleRadius + unitOffset,
                            (i % 4 + 1) * unitHeight - interval - fm.descent, textPaint);
                } else {
                    // For cells taller than wide, the circle spans the width and the offset moves
                    // it down instead.
                    canvas.drawCircle(2 * unitWidth + i / 4 * unitWidth + circleRadius,
                            i % 4 * unitHeight + unitOffset + circleRadius, circleRadius, paint);
                    canvas.drawText(label.getText(), 2 * unitWidth + i / 4 * unitWidth + circleRadius,
                            (i % 4 + 1) * unitHeight - interval - fm.descent, textPaint);
                }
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
        // The radius is half the shorter cell side, so the circle fits inside the cell.
        circleRadius = (unitWidth > unitHeight ? unitHeight : unitWidth) / 2;

        horizontal = unitWidth > unitHeight;
        unitOffset = Math.abs((unitWidth - unitHeight) / 2);
    }

    @BindingAdapter("roadData")
    public static void initRoad(BullRoad bullRoad, ArrayList<Integer> list) {
        if (list != null && !list.isEmpty()) {
            // During onLanguageChange the list passed in is roads itself, and clearing it before
            // addAll would empty it; the flag skips the copy in that case.
            if (!bullRoad.refrushRoad) {
                bullRoad.roads.clear();
                bullRoad.roads.addAll(list);
            }
            bullRoad.initRoad(list);
        }
    }

    /**
     * Rebuilds the labels from the saved history so that getString resolves its text again through
     * the current resources.
     */
    public void onLanguageChange() {
        initRoad(this, new ArrayList<Integer>(0));
        refrushRoad = true;
        initRoad(this, roads);
        refrushRoad = false;
    }

    /**
     * Reads values in groups of seven. The first is the banker's value and the next three are the
     * players'. The last three are flags: 1 colours the matching player's circle blue and anything
     * else grey. The banker circle is always red.
     */
    public void initRoad(ArrayList<Integer> list) {
        points.clear();
        ArrayList<Integer> list1 = new ArrayList<>();
        list1.addAll(list);
        int i = 0;
        while (i < list1.size()) {
            RoadLabel label = new RoadLabel();
            RoadLabel label2 = new RoadLabel();
            RoadLabel label3 = new RoadLabel();
            RoadLabel label4 = new RoadLabel();
            label.setText(getString(list1.get(i++)));
            // Runs until i reaches the next multiple of seven, so the list is consumed in whole
            // groups of seven.
            while (i % 7 != 0) {
                switch (i % 7) {
                    case 1:
                        label2.setText(getString(list1.get(i++)));
                        break;
                    case 2:
                        label3.setText(getString(list1.get(i++)));
                        break;
                    case 3:
                        label4.setText(getString(list1.get(i++)));
                        break;
                    case 4:
                        if (list1.get(i++) == 1) {
                            label2.setIndex(Color.BLUE);
                        } else {
                            label2.setIndex(Color.GRAY);
                        }
                        break;
                    case 5:
                        if (list1.get(i++) == 1) {
                            label3.setIndex(Color.BLUE);
                        } else {
                            label3.setIndex(Color.GRAY);
                        }
                        break;
                    case 6:
                        if (list1.get(i++) == 1) {
                            label4.setIndex(Color.BLUE);
                        } else {
                            label4.setIndex(Color.GRAY);
                        }
                        break;
                }
            }
            label.setIndex(Color.RED);
            // Each group's labels are inserted at the front, so the last group in the list lands
            // in the first result column, with the banker still on the top row.
            points.add(0, label4);
            points.add(0, label3);
            points.add(0, label2);
            points.add(0, label);

        }
        invalidate();
    }

    /**
     * 10 and 11 both map to the bull_ string and 0 maps to N. Any other value gives its decimal
     * text; for example, 7 gives "7".
     */
    private String getString(int text) {
        switch (text) {
            case 10:
            case 11:
                return AppVariable.res.getString(R.string.bull_);
            case 0:
                return "N";
            default:
                return text + "";
        }
    }
}
