/*
 * Draws a countdown ring around a table-name TextView, driven by data binding. start animates
 * angle from the share of the circle that the given seconds represent down to 0 over those
 * seconds, invalidating on each frame. onDraw paints the remaining angle in one color and the rest
 * of the circle in another. canStart stops a second countdown from starting until the first ends,
 * at which point the view is hidden again.
 */
package com.ca.dg.view.custom.other;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.listener.AnimatorEndListener;
import com.ca.dg.util.LogUtil;

/**
 * 点击桌面后显示的倒计时View
 */
public class TableNameTimeView extends TextView {

	public boolean isPlayVoice = false;
	public boolean canStart = true;
	float margin, borderWidth;

	RectF rectF;
	int maxTime;
	int decreasingColor; // 减少的颜色
	int incressedColor;
	private float width;
	private Paint  oldPaint;
	public float angle;

	public TableNameTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.TimeView, 0, 0);
		maxTime = a.getInt(R.styleable.TimeView_maxTime, 25);
		decreasingColor = a.getColor(R.styleable.TimeView_decreasing_color,
				Color.rgb(78, 169, 46));
		incressedColor = a.getColor(R.styleable.TimeView_incressed_color,
				Color.rgb(159, 159, 159));
		oldPaint = new Paint();
		// A full circle before any countdown runs, so the ring first draws entirely in the
		// decreasing color.
		angle = 360;
		setLayerType(TextView.LAYER_TYPE_SOFTWARE, null);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		margin = width / 9;
		borderWidth = width / 30;
		// The rectangle is built once from the first drawn width and then reused. Example: a width
		// of 90 gives margin 10, border 3 and a square from 8.5 to 81.5 on both axes, since width
		// is used for the height too.
		if (rectF == null)
			rectF = new RectF(margin - borderWidth / 2, margin - borderWidth
					/ 2, width - margin + borderWidth / 2, width - margin
					+ borderWidth / 2);
		oldPaint.setColor(decreasingColor);

		oldPaint.setAntiAlias(true); // 设置画笔为抗锯齿

		oldPaint.setStrokeWidth(borderWidth); // 设置画笔线的粗细

		oldPaint.setStyle(Paint.Style.STROKE);
		// The remaining arc ends at 270 degrees, the top of the circle, and the grey arc starts
		// there and goes the other way. With angle 144, green covers 126 to 270 and grey covers
		// 270 round to 126, together one full circle.
		canvas.drawArc(rectF, 270 - angle, angle, false, oldPaint);

		oldPaint.setColor(incressedColor);
		canvas.drawArc(rectF, -90, 360 - angle, false, oldPaint);
		super.onDraw(canvas);
	}

	@BindingAdapter(value = { "setTableName" })
	public static void setTableName(TableNameTimeView view, String tableName) {
		view.setText(tableName);
	}

	@BindingAdapter(value = { "timerStart" })
	public static void start(final TableNameTimeView view, final int seconds) {
		// canStart blocks overlapping countdowns until the current one ends; 0 or fewer seconds
		// starts nothing.
		if (view.canStart && seconds > 0) {
			view.canStart = false;
			// The start angle is the seconds' share of maxTime: 10 seconds with maxTime 25 starts
			// at 144 degrees and reaches 0 after 10000 ms.
			ValueAnimator a = ObjectAnimator.ofFloat(view, "angle",
					360f / view.maxTime * seconds, 0);
			a.setDuration(seconds * 1000);
			a.setInterpolator(new LinearInterpolator());
			view.isPlayVoice = false;
			a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					view.angle = (float) animation.getAnimatedValue();
					view.invalidate();
				}
			});
			a.addListener(new AnimatorEndListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					// Only a positive seconds value passes the check above, so the view is
					// shown here.
					if (seconds > 0) {
						view.setVisibility(View.VISIBLE);
					}
					LogUtil.e("timeView", "countDown start");
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// Releasing canStart here lets the next binding call start a new countdown.
					view.setVisibility(View.INVISIBLE);	
					view.canStart = true;
					LogUtil.e("timeView", "countDown stop");
				}
			});
			a.start();
		}
	}

	public void setMaxTime(int maxTime) {
		this.maxTime = maxTime;
	}

	public void destroy() {
		this.clearAnimation();
	}

}
