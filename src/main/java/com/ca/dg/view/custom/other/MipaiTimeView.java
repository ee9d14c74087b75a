/*
 * Draws a circular countdown. onDraw paints a dark disc, a ring split by the public angle field
 * (degrees, where 360 means maxTime seconds left) and a glowing knob at the split point, while the
 * text shows the whole seconds left. The static timerStart binding adapter runs a linear animator
 * that moves angle from the bound seconds' share of maxTime down to 0 and redraws on each frame.
 * canStart, isPlayVoice and isAnimPlay are per-countdown flags shared by start and its listeners.
 * The host context must be a BaseActivity, and also a GameBaseActivity when showAnim is set.
 */
package com.ca.dg.view.custom.other;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.BlurMaskFilter;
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
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.GameBaseActivity;
import com.belsator.sound.MusicController;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;

public class MipaiTimeView extends TextView {
    private Context mContext;
    private RectF rectF;
    private float width;
    private float margin;
    private float borderWidth;
    private Paint oldPaint;
    private int decreasingColor;
    private int incressedColor;
    private Paint paint;
    private float x52, y1106;
    private boolean showAnim = true;

    private float oldX;
    private float oldY;
    public boolean isPlayVoice = false;


    public void destroy() {
        clearAnimation();
    }

    public MipaiTimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;

        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attributeSet,
                        R.styleable.TimeView, 0, 0);
        // maxTime defaults to 25 and converts between angle and seconds in the update listener.
        maxTime = typedArray.getInt(R.styleable.TimeView_maxTime, 25);

        decreasingColor = typedArray.getColor(R.styleable.TimeView_decreasing_color, Color.rgb(78, 169, 46));
        incressedColor = typedArray.getColor(R.styleable.TimeView_incressed_color, Color.rgb(159, 159, 159));

        showAnim = typedArray.getBoolean(R.styleable.TimeView_show_anim, true);

        paint = new Paint();

        oldPaint = new Paint();

        angle = 360;

        x52 = context.getResources().getDimension(R.dimen.x52);
        y1106 = context.getResources().getDimension(R.dimen.y1106);

        // Software rendering is set for the BlurMaskFilter glow, since hardware-accelerated
        // canvases may not apply mask filters.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        typedArray.recycle();
    }

    private int maxTime;
    public boolean isAnimPlay = false;

    public boolean canStart = true;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        width = getWidth();
        // Every size comes from the width alone, so the ring is laid out as a square of that
        // width; width 288 gives margin 32 and borderWidth 9.
        margin = width / 9f;
        borderWidth = width / 32f;

        // rectF is built on the first draw only, inset by margin plus 2.5 borderWidth on each
        // side.
        if (rectF == null) {
            rectF = new RectF(margin - borderWidth / 2 + 3 * borderWidth, margin - borderWidth / 2 + 3 * borderWidth, width - margin + borderWidth / 2 - 3 * borderWidth, width - margin + borderWidth / 2 - 3 * borderWidth);
        }
        // 黑底
        paint.setAntiAlias(true); // 设置画笔的锯齿效果
        paint.setColor(Color.argb(128, 0, 0, 0));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, width / 2, (width - margin * 2) / 2, paint);

        paint.setColor(decreasingColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);

        // This arc runs clockwise from 270 minus angle to the top (270). The second starts at the
        // top (-90) and sweeps the remaining 360 minus angle, so together they close the ring.
        canvas.drawArc(rectF, 270 - angle, angle, false, paint);

        paint.setColor(incressedColor);
        canvas.drawArc(rectF, -90, 360 - angle, false, paint);

        oldPaint.setMaskFilter(new BlurMaskFilter(borderWidth, BlurMaskFilter.Blur.NORMAL));//这一步是设置阴影
        oldPaint.setColor(decreasingColor);//这里设置成绿色的
        // The knob sits where the arcs meet, on a radius equal to half of rectF's side: width 288
        // gives 144 - 32 + 4.5 - 27 = 89.5. The blurred disc of radius 2·borderWidth is drawn
        // first and the white dot of borderWidth goes on top.
        canvas.drawCircle(width / 2 + (float) Math.cos(Math.PI * 2 * ((270 - angle) / 360)) * (width / 2 - margin + borderWidth / 2 - 3 * borderWidth), width / 2 + (float) Math.sin(Math.PI * 2 * ((270 - angle) / 360)) * (width / 2 - margin + borderWidth / 2 - 3 * borderWidth), 2 * borderWidth, oldPaint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2 + (float) Math.cos(Math.PI * 2 * ((270 - angle) / 360)) * (width / 2 - margin + borderWidth / 2 - 3 * borderWidth), width / 2 + (float) Math.sin(Math.PI * 2 * ((270 - angle) / 360)) * (width / 2 - margin + borderWidth / 2 - 3 * borderWidth), borderWidth, paint);
    }

    public float angle;

    @BindingAdapter("timerStart")
    public static void start(final MipaiTimeView timeView, final int seconds) {
        // canStart blocks a second start while one countdown runs; zero or fewer seconds never
        // starts.
        if (timeView.canStart && seconds > 0) {

            // canStart is reset only in onAnimationEnd, so a new bound value starts a countdown
            // only after the current one ends.
            timeView.canStart = false;

            // Both cue flags are cleared for each run so each cue fires at most once per
            // countdown.
            timeView.isAnimPlay = false;

            // Start angle is the share of maxTime left: maxTime 25, seconds 20 gives 288.
            ValueAnimator timeAnimationg = ObjectAnimator.ofFloat(timeView, "angle", new float[]{360f / timeView.maxTime * seconds, 0});
            timeView.isPlayVoice = false;
            timeAnimationg.setDuration(seconds * 1000);
            timeAnimationg.setInterpolator(new LinearInterpolator());
            timeAnimationg.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // angle is set here from the animated value; onDraw reads it after the
                    // invalidate below.
                    timeView.angle = (float) animation.getAnimatedValue();

                    // Seconds left are angle / 360 * maxTime, truncated. The sound cue fires once
                    // when that reaches 10, and the host's isOnFront flag is passed along. Because
                    // of the else if, the 4-second branch is tested only on frames where the sound
                    // cue does not fire.
                    if (!timeView.isPlayVoice && (int) (timeView.angle / 360f * timeView.maxTime) == 10) {
                        MusicController.sendFrontMusicStateIf(FrontMuzicService.last10Res, timeView.getContext(), ((BaseActivity) timeView.getContext()).isOnFront);
                        timeView.isPlayVoice = true;
                    } else if (!timeView.isAnimPlay && (int) (timeView.angle / 360f * timeView.maxTime) == 4) {
                        timeView.isAnimPlay = true;
                        if (timeView.showAnim) {
                            ((GameBaseActivity) (timeView.mContext)).startTimeCountDown();
                            timeView.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Adding 0.9 before truncating rounds most fractions up: 19.2 shows 20, 19.05
                    // shows 19, and 0 shows 0.
                    timeView.setText("" + (int) (((timeView.angle / 360f * timeView.maxTime) + 0.9)));


                    timeView.invalidate();
                }
            });
            timeAnimationg.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (seconds > 0) {//只有定时秒数符合要求，才会展示动画，
                        timeView.setVisibility(VISIBLE);
                    }
                    LogUtil.e("timeView", "countDown start");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    timeView.setVisibility(View.INVISIBLE);
                    timeView.canStart = true;
                    LogUtil.e("timeView", "countDown stop");
                }
            });
            timeAnimationg.start();

        }
    }

    public void setCanBroke(boolean start) {

    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void stopAnim() {

    }


    public boolean isShowAnim() {
        return showAnim;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }
}
