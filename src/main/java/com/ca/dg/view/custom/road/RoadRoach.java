/*
 * Sets up a three-row derived road that draws slash bitmaps, index 0 for banker and 1 for player,
 * with a reference column count of 3. RoadBase lays out and draws the points; this class adds the
 * parent scrolling.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;

public class RoadRoach extends RoadBase {


    public RoadRoach(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void initView() {
        ROW = 3;
        COL = 50;
        colNum = 100;
        mStartRefer = new Point(3, 1);
        referColNum = 3;
        mBitmaps = new Bitmap[2];
        mBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian_banker);
        mBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian_player);
        // Each of the colNum turn rows starts at the bottom row, rowNum - 1.
        startTrun = new int[colNum];
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }

        // initBitmaps runs only once, after the first layout, because the listener removes itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                initBitmaps();
            }
        });
    }

    @Override
    protected void drawRoad() {
        super.drawRoad();

        if (mRoadPoints.size() > 0) {
            if (visibleLineNum > 0) {
                // The last x is measured in half lines. With visibleLineNum 10 and last x 24,
                // hideLineNum is 4 and the parent scrolls 2 + 2 line widths; an odd count is first
                // raised by one so the halving rounds up.
                if (parent != null && (mRoadPoints.get(mRoadPoints.size() - 1).x >= visibleLineNum*2)) {
                    int hideLineNum = mRoadPoints.get(mRoadPoints.size() - 1).x - visibleLineNum*2;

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
