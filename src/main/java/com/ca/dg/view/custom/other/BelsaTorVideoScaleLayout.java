/*
 * Sizes a RelativeLayout to a 16:9 box whose height is the parent's height divided by (1 -
 * cutBottom), so that fraction overflows below. It also moves the box left by cutLeft of that
 * width. Both fractions are read once from XML attributes. onMeasure recomputes the size and
 * reapplies the offset on every pass, then logs the inputs and the results.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.util.LogUtil;

/**
 * Same 16:9 crop scaling as BelsaTorSurfaceView, but the left shift is applied on every measure.
 */
public class BelsaTorVideoScaleLayout extends RelativeLayout {
	private float cutLeft, cutBottom;
	private float disPlayWidth, disPlayHeight;
	private float leftMoveWidth, finalHeight, finalWidth;

	public BelsaTorVideoScaleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.BelsaTorVideoScaleLayout, 0, 0);
		cutLeft = a.getFloat(R.styleable.BelsaTorVideoScaleLayout_cut_left, 0);
		cutBottom = a.getFloat(R.styleable.BelsaTorVideoScaleLayout_cut_bottom,
				0);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// These screen sizes are overwritten by the measure spec sizes in onMeasure before they
		// are used.
		disPlayWidth = wm.getDefaultDisplay().getWidth();
		disPlayHeight = wm.getDefaultDisplay().getHeight();
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		disPlayHeight =  MeasureSpec.getSize(heightMeasureSpec); 
		disPlayWidth =  MeasureSpec.getSize(widthMeasureSpec); 
		// Example: a 720 height with cutBottom 0.2 gives 900 tall and 1600 wide, and cutLeft 0.1
		// then moves the box 160 left. The int casts below drop any fractional part.
		finalHeight = disPlayHeight / (1 - cutBottom);
		finalWidth = finalHeight * 16f / 9f;
		leftMoveWidth = finalWidth * cutLeft;
		// setX sets an absolute position, so repeating it on each pass keeps the same offset
		// instead of adding to it.
		setX(-leftMoveWidth); 
		setMeasuredDimension((int) finalWidth, (int) finalHeight);
		LogUtil.i("BelsatorVideo", "disPlayHeight = " + disPlayHeight + " disPlayWidth = " + disPlayWidth);
		LogUtil.i("BelsatorVideo", "cutLeft = " + cutLeft + " cutBottom = " + cutBottom);
		LogUtil.i("BelsatorVideo", "finalHeight = " + finalHeight + " finalWidth = " + finalWidth + "  leftMoveWidth = " + leftMoveWidth);
	}

}
