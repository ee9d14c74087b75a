/*
 * Shows a bead plate where each result fills the next cell down a column, six rows per column,
 * with a bitmap and a short text label per cell. Data arrives through the luziData binding adapter
 * or initRoad, which rebuilds every point from the integer list; the last non-empty list is cached
 * so onLanguageChange can redraw it with labels read again from resources. Bitmaps are loaded in
 * initView and scaled once the first layout has set the cell size, and drawRoad scrolls the parent
 * so the newest columns stay in view.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;

import java.util.ArrayList;

/**
 * 珠盘路 view
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class RoadBead extends RoadBase {

    // Last non-empty list passed through the binding adapter, kept so onLanguageChange can redraw
    // it.
    private ArrayList<Integer> roads = new ArrayList<>();
    // Set only during onLanguageChange so the adapter does not clear roads and then copy the
    // now-empty list back into it.
    private boolean refrushRoad = false;

    private Paint textPaint = new Paint();

    public RoadBead(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // Scaling waits for the first global layout, after onMeasure has set mEveryWidth; the
        // listener removes itself so the bitmaps are replaced only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initBitmaps();
            }
        });

    }

    @Override
    protected void initView() {

        // ROW 6 gives six rows per column; COL and colNum 18 set the vertical grid lines and the
        // measured width in cells.
        ROW = 6;
        COL = 18;
        colNum = 18;

        // In isLH mode only indices 0 to 2 exist and the previews use 0 and 1; the other mode
        // loads 16 images and previews use 0 and 4.
        if (isLH) {
            mBitmaps = new Bitmap[3];
            mBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_1);//红
            mBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_5);//蓝
            mBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_9);//绿

            playerP.bitIndex = 1;
            bankerP.bitIndex = 0;

        } else {
            mBitmaps = new Bitmap[16];
            mBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_1);//庄
            mBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_2);//庄对
            mBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_3);//庄保险超保
            mBitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_4);//庄保险亏保
            mBitmaps[4] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_5);//闲
            mBitmaps[5] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_6);//闲对
            mBitmaps[6] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_7);//闲保险超保
            mBitmaps[7] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_8);//闲保险亏保
            mBitmaps[8] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_9);//和
            mBitmaps[9] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_10);//和对
            mBitmaps[10] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_11);//和保险超保
            mBitmaps[11] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_12);//和保险亏保
            mBitmaps[12] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_13);//超级龙7
            mBitmaps[13] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_14);//庄老虎
            mBitmaps[14] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_15);//超级龙7庄老虎
            mBitmaps[15] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_16);//超级龙7保险超保

            playerP.bitIndex = 4;
            bankerP.bitIndex = 0;
        }
    }


    // The list index decides each cell. A null list, or a view already destroyed so mDatas is
    // null, is ignored. An exception while building is printed, and the points built up to then
    // are still drawn.
    @SuppressWarnings({"EmptyCatchBlock", "TryWithIdenticalCatches"})
    public void initRoad(ArrayList<Integer> datas) {

        if (datas == null || mDatas == null) {
            return;
        }
        mDatas.clear();//清除上一次的路单
        mDatas.addAll(datas);
        mRoadPoints.clear();
        try {
            for (int i = 0; i < mDatas.size(); i++) {
                mRoadPoints.add(getPoint(mDatas.get(i), i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        invalidate();
    }

    @SuppressWarnings("deprecation")
    public void onLanguageChange() {

        // An empty list clears the plate first; the flag then keeps the adapter from touching
        // roads, the very list passed back in, while the plate is rebuilt from it.
        initRoad(this, new ArrayList<Integer>(0));

        refrushRoad = true;
        initRoad(this, roads);
        refrushRoad = false;
    }

    @BindingAdapter("luziData")
    public static void initRoad(RoadBead rb, ArrayList<Integer> result) {
        if (result != null && !result.isEmpty() && !rb.refrushRoad) {
            rb.roads.clear();
            rb.roads.addAll(result);
        }
        rb.initRoad(result);
    }

    /**
     * 添加单个点
     */
    public void addSingle(int r) {
        // Appends at the next index without calling invalidate, so the caller must trigger a
        // redraw to show it.
        mRoadPoints.add(getPoint(r, mRoadPoints.size()));
    }

    // Maps the index column by column and moves both previews to the next cell: index 7 with ROW 6
    // gives column 1, row 1 and previews at (1,2), while index 5 gives (0,5) and previews wrap to
    // (1,0). beadRoad - 1 is passed as the point's third value.
    public RoadPoint getPoint(int beadRoad, int index) {
        RoadPoint point = new RoadPoint(index / ROW, index % ROW, beadRoad - 1);
        playerP.x = bankerP.x = (index + 1) / ROW;
        playerP.y = bankerP.y = (index + 1) % ROW;
        return point;
    }

    @Override
    protected void drawRoad() {

        super.drawRoad();

        // Scrolls only when a parent and a positive visible count are set. Once the last column
        // reaches visibleLineNum the parent scrolls right by the overflow plus three cells:
        // visibleLineNum 10, last column 12 and 30-pixel cells give w 2 and a scroll of 150
        // pixels; otherwise it returns to 0.
        if (mRoadPoints.size() > 0 && visibleLineNum > 0) {
            if (parent != null && mRoadPoints.get(mRoadPoints.size() - 1).x >= visibleLineNum) {
                int w = mRoadPoints.get(mRoadPoints.size() - 1).x - visibleLineNum;
                parent.scrollTo((int) ((w + 3) * mEveryWidth), 0);
            } else if (parent != null && mRoadPoints.get(mRoadPoints.size() - 1).x < visibleLineNum) {
                parent.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void drawSingle(RoadPoint p) {
        //bitIndex:0-3:banker 4-7:player 8-11:tie 12-15:super_six
        if (p.bitIndex != -1) {
            // Label size is 11/16 of the cell, so it scales with the bead.
            textPaint.setTextSize(mEveryWidth * 11f / 16f);
            float baseLineY;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();//字体信息
            //基线Y坐标 = ((上间距+下间距)/2 - 上间距) - 下间距/2
            if (isLH) {
                // Bitmaps are drawn at their own size from the cell's top-left, relying on
                // initBitmaps having scaled them to the cell; a bitIndex above 2 draws nothing.
                switch (p.bitIndex) {
                    case 0: //龙
                        canvas.drawBitmap(mBitmaps[p.bitIndex], p.x * mEveryWidth, p.y * mEveryWidth, paint);
                        // Because ascent is negative this equals the cell top plus half the cell
                        // minus half of ascent plus descent, centring the text; e.g. a 32-pixel
                        // cell on row 0 with ascent -20 and descent 5 gives a baseline at 23.5.
                        baseLineY = p.y * mEveryWidth + (mEveryWidth + fontMetrics.ascent) / 2 - fontMetrics.ascent - fontMetrics.descent / 2;
                        canvas.drawText(AppVariable.res.getString(R.string.dragon_simp), p.x * mEveryWidth + mEveryWidth / 2, baseLineY, textPaint);
                        break;

                    case 1://虎
                        canvas.drawBitmap(mBitmaps[p.bitIndex], p.x * mEveryWidth, p.y * mEveryWidth, paint);
                        baseLineY = p.y * mEveryWidth + (mEveryWidth + fontMetrics.ascent) / 2 - fontMetrics.ascent - fontMetrics.descent / 2;
                        canvas.drawText(AppVariable.res.getString(R.string.tiger_simp), p.x * mEveryWidth + mEveryWidth / 2, baseLineY, textPaint);
                        break;

                    case 2://和
                        canvas.drawBitmap(mBitmaps[p.bitIndex], p.x * mEveryWidth, p.y * mEveryWidth, paint);
                        baseLineY = p.y * mEveryWidth + (mEveryWidth + fontMetrics.ascent) / 2 - fontMetrics.ascent - fontMetrics.descent / 2;
                        canvas.drawText(AppVariable.res.getString(R.string.tie_simp), p.x * mEveryWidth + mEveryWidth / 2, baseLineY, textPaint);
                        break;
                }
            } else {
                // This mode stretches each bitmap into the cell rectangle, so its size does not
                // depend on initBitmaps.
                RectF rectF = new RectF(
                        p.x * mEveryWidth,
                        p.y * mEveryWidth,
                        (p.x + 1) * mEveryWidth,
                        (p.y + 1) * mEveryWidth);

                switch (p.bitIndex) {
                    case 0: //庄
                    case 1: //庄对
                    case 2: //庄保险超保
                    case 3:
                        canvas.drawBitmap(mBitmaps[p.bitIndex], null, rectF, paint);
                        baseLineY = p.y * mEveryWidth + (mEveryWidth + fontMetrics.ascent) / 2 - fontMetrics.ascent - fontMetrics.descent / 2;
                        canvas.drawText(AppVariable.res.getString(R.string.banker_simp), rectF.left + rectF.width() / 2, baseLineY, textPaint);
                        break;

                    case 4://闲
                    case 5://闲对
                    case 6://闲保险超保
                    case 7:
                        canvas.drawBitmap(mBitmaps[p.bitIndex], null, rectF, paint);
                        baseLineY = p.y * mEveryWidth + (mEveryWidth + fontMetrics.ascent) / 2 - fontMetrics.ascent - fontMetrics.descent / 2;
                        canvas.drawText(AppVariable.res.getString(R.string.player_simp), p.x * mEveryWidth + mEveryWidth / 2, baseLineY, textPaint);
                        break;

                    case 8://和
                    case 9://和对
                    case 10://和保险超保
                    case 11:
                        canvas.drawBitmap(mBitmaps[p.bitIndex], null, rectF, paint);
                        baseLineY = p.y * mEveryWidth + (mEveryWidth + fontMetrics.ascent) / 2 - fontMetrics.ascent - fontMetrics.descent / 2;
                        canvas.drawText(AppVariable.res.getString(R.string.tie_simp), p.x * mEveryWidth + mEveryWidth / 2, baseLineY, textPaint);
                        break;

                    // Indices 12 to 15 draw only the image, with no text label.
                    case 12://超级龙7
                    case 13://庄老虎
                    case 14://超级龙7庄老虎
                    case 15://超级龙7保险超保
                        canvas.drawBitmap(mBitmaps[p.bitIndex], null, rectF, paint);
                        break;

                    default:
                        break;
                }
            }

        }
    }
}
