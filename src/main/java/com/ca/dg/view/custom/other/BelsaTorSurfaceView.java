/*
 * Scales a NodePlayerView to a 16:9 box tall enough that a cutBottom fraction of it falls below
 * the parent's height. It then shifts the box left by a cutLeft fraction of that width, cropping
 * the left edge. Both fractions come from XML attributes read in the constructor. onMeasure
 * recomputes the size on every pass, and needMove limits how often the left shift changes by
 * comparing against the last applied offset in oldMovex.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;

import cn.nodemedia.NodePlayerView;

import com.ca.dg.R;
import com.ca.dg.util.LogUtil;

/**
 * 改变NodePlayerView 视图以适配不同屏幕的View
 */
public class BelsaTorSurfaceView extends NodePlayerView {
	private float cutLeft, cutBottom;
	private float disPlayWidth, disPlayHeight;
	private float oldDisPlayHeight = 0;
	private float leftMoveWidth, finalHeight, finalWidth;
	float oldMovex = 0, x527;

	public BelsaTorSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.BelsaTorSurfaceView, 0, 0);
		x527 = context.getResources().getDimension(R.dimen.x527);

		cutLeft = a.getFloat(R.styleable.BelsaTorSurfaceView_cut_left1, 0);
		cutBottom = a.getFloat(R.styleable.BelsaTorSurfaceView_cut_bottom1, 0);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// These screen sizes are replaced by the measure spec sizes in onMeasure before any of the
		// shown code reads them.
		disPlayWidth = wm.getDefaultDisplay().getWidth();
		disPlayHeight = wm.getDefaultDisplay().getHeight();
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		disPlayHeight = MeasureSpec.getSize(heightMeasureSpec);
		disPlayWidth = MeasureSpec.getSize(widthMeasureSpec);
		if (oldDisPlayHeight != disPlayHeight) {
			oldDisPlayHeight = disPlayHeight;
			LogUtil.i("oldDisPlayHeight", "" + oldDisPlayHeight);
		}
		// Example: a height of 540 with cutBottom 0.1 gives 600 tall and 1066.67 wide; with
		// cutLeft 0.05 the shift is 53.33.
		finalHeight = disPlayHeight / (1 - cutBottom);
		finalWidth = finalHeight * 16f / 9f;
		leftMoveWidth = finalWidth * cutLeft;
		if (needMove(leftMoveWidth, disPlayHeight)) {
			setX(-leftMoveWidth); 
		}
		setMeasuredDimension((int) finalWidth, (int) finalHeight);
	}

	private boolean needMove(float movex, float disPlayHeight) {
		// 高度不超过x527且x的移动距离变化超过100时才改变x的坐标
		if (disPlayHeight <= x527 && Math.abs(movex - oldMovex) > 100) {
			// oldMovex starts at 0, so the first shift applied must already be more than 100.
			oldMovex = movex;
			return true;
		}
		return false;
	}

}
