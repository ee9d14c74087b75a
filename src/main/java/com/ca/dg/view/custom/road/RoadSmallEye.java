/*
 * Sets up a three-row derived road that draws dot bitmaps, index 0 for banker and 1 for player,
 * with a reference column count of 2. Layout and drawing come from RoadBase; this class adds the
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

public class RoadSmallEye extends RoadBase {
    public RoadSmallEye(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        ROW = 3;
        COL = 50;
        colNum = 100;
        mStartRefer = new Point(2, 1);
        referColNum = 2;
        mBitmaps = new Bitmap[2];
        mBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_banker_point);
        mBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_player_point);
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
                // The last x is measured in half lines. With visibleLineNum 8 and last x 19,
                // hideLineNum 3 rounds up to 4 and the parent scrolls 2 + 2 line widths.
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
