/*
 * Surface view that sizes itself to a 16:9 frame from its measured height and shifts sideways so
 * the frame is centered on a reference width. The constructor takes the real display size,
 * including system bars, as that width. With is_width_big set, onMeasure uses the parent's offered
 * width instead. getRealSize needs API 17, hence the constructor's annotation.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.ca.dg.R;

public class VideoSurfaceView extends SurfaceView {
    int width;
    int height;
    int diplayWidth;
    int displayHeight;
    boolean widthBig;
    boolean isFirst = true;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VideoSurfaceView, 0, 0);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        diplayWidth = point.x;
        // The height set here is replaced on every measure.
        displayHeight = height = point.y;
        widthBig = typedArray.getBoolean(R.styleable.VideoSurfaceView_is_width_big, false);
        Log.e("CustomLayout", "widthBig = " + widthBig + "  displayWidth = " + diplayWidth + "  displayHeight = " + displayHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthBig) {
            // Takes the spec's size whatever its mode, so an unspecified spec can yield 0.
            diplayWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        height = MeasureSpec.getSize(heightMeasureSpec);
        // keep a 16:9 frame and center it horizontally
        width = height * 16 / 9;
        // Integer math: height 1080 gives width 1920, and with reference 1600 setX(-160) shifts
        // left by half the overflow; a narrower frame gives a positive shift.
        setX(-((width - diplayWidth) / 2));
        setMeasuredDimension(width, height);
    }
}
