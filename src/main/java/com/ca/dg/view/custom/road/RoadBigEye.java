/*
 * Sets up a three-row derived road with red and blue bitmaps and a reference column count of 1.
 * RoadBase supplies the point layout and the drawing; this class adds only the parent scrolling.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;

public class RoadBigEye extends RoadBase {


    public RoadBigEye(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        ROW = 3;
        COL = 50;
        colNum = 100;
        mStartRefer = new Point(1, 1);
        referColNum = 1;
        mBitmaps = new Bitmap[2];
        mBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bigeye_red);
        mBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bigeye_blue);
        // Each of the colNum turn rows starts at the bottom row, rowNum - 1.
        startTrun = new int[colNum];
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
        // The listener removes itself, so initBitmaps runs only once, after the first layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                initBitmaps();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void drawRoad() {
        super.drawRoad();

        if (mRoadPoints.size() > 0) {
            if (visibleLineNum > 0) {
                // The last x is compared with twice visibleLineNum and halved for the scroll. With
                // visibleLineNum 10 and last x 25, hideLineNum is 5, which rounds up to 6, and the
                // parent scrolls 3 + 2 line widths.
                if (parent != null && (mRoadPoints.get(mRoadPoints.size() - 1).x >= visibleLineNum*2)) {
                    int hideLineNum = mRoadPoints.get(mRoadPoints.size() - 1).x - visibleLineNum*2;

                    // Makes hideLineNum / 2 round up instead of down.
                    if (hideLineNum % 2 == 1)
                        hideLineNum += 1;
                    parent.scrollTo((int) ((hideLineNum/2 + 2) * mLineWidth), 0);
                }
                else if (parent != null && (mRoadPoints.get(mRoadPoints.size() - 1).x < visibleLineNum*2)){
                    parent.scrollTo(0,0);
                }


            }
        }
    }
}
