/*
 * RelativeLayout that forces a 16:9 frame from the height it is given and moves itself left so the
 * frame is centred on a reference width. The constructor reads the screen width and the width_big
 * attribute. When that flag is set, onMeasure takes the reference width from the measure spec
 * instead of the screen.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ca.dg.R;

public class CustomLayout extends RelativeLayout {
	int width;
	int height;
	int diplayWidth;
	int displayHeight;
	boolean widthBig;
	public CustomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomLayout, 0, 0);
		WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		diplayWidth = manager.getDefaultDisplay().getWidth();
		// Stores the screen height, which onMeasure overwrites from the spec.
		height = manager.getDefaultDisplay().getHeight();
		widthBig = ta.getBoolean(R.styleable.CustomLayout_width_big, false);
		Log.e("CustomLayout", "widthBig = "+widthBig);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	boolean isFirst = true;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(widthBig)
			diplayWidth = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		// Width follows height at 16:9 with integer math: height 1080 gives 1920. Against a 1600
		// px reference, the view moves by -(320/2) = -160, so an equal part overflows on each
		// side.
		width = height*16/9;
		setX(-((width - diplayWidth)/2));
		// Replaces the size that super measured with the 16:9 size.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
}
