/*
 * Circular countdown dial drawn over a text view: a dark disc, a ring split at angle degrees into
 * a decreasing and an increased color, and a white knob with a blurred glow at the split. The
 * timerStart binding animates angle linearly from the given seconds' share of maxTime down to 0,
 * and each frame updates angle, the number and the drawing. At 10 seconds left it requests a sound
 * once, and at 4 it can hand off to the activity's countdown and hide the dial. canStart,
 * isPlayVoice and isAnimPlay hold the per-run state that keeps runs from overlapping and each
 * threshold from firing twice.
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
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.listener.AnimatorEndListener;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.GameBaseActivity;
import com.belsator.sound.MusicController;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;

public class TimeView extends TextView {

    /**
     * Degrees of time left, where 360 means maxTime seconds; the update listener writes it
     * directly each frame.
     */
    public float angle;
    private float oldX, oldY;

    private float margin;
    private float borderWidth;
    private float width;
    private RectF rectF;

    private int incressedColor;
    private int decreasingColor;

    private float x52;
    private float y1106;

    private Paint paint, oldPaint;
    private int maxTime;

    private boolean showAnim = true;
    public boolean isPlayVoice = false;
    public boolean isAnimPlay = false;
    public boolean canStart = true;
    private Context mContext;

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TimeView, 0, 0);

        // Defaults: a 25-second full circle, green for time left, grey for time used.
        maxTime = typedArray.getInt(R.styleable.TimeView_maxTime, 25);
        decreasingColor = typedArray.getColor(R.styleable.TimeView_decreasing_color, Color.rgb(78, 169, 46));
        incressedColor = typedArray.getColor(R.styleable.TimeView_incressed_color, Color.rgb(159, 159, 159));
        showAnim = typedArray.getBoolean(R.styleable.TimeView_show_anim, true);

        paint = new Paint();
        oldPaint = new Paint();
        // Shows a full circle until a countdown starts.
        angle = 360;
        x52 = context.getResources().getDimension(R.dimen.x52);
        y1106 = context.getResources().getDimension(R.dimen.y1106);

        //设置软件可以绘制阴影
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // All geometry comes from the width, so the dial assumes a square view; width 288 gives
        // margin 32 and border 9.
        width = getWidth();
        margin = (width / 9);
        borderWidth = width / 32;

        //圆弧矩形
        if (rectF == null) {
            // Built once, so a later size change keeps the first rectangle; its inset is margin -
            // b/2 + 3b, 54.5 for width 288, giving an arc radius of 89.5.
            rectF = new RectF(margin - borderWidth / 2 + borderWidth * 3, margin - borderWidth / 2 + +borderWidth * 3, width - margin + borderWidth / 2 - borderWidth * 3, width - margin + borderWidth / 2 - borderWidth * 3);
        }

        //内圈背景
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(128, 0, 0, 0));
        paint.setStyle(Paint.Style.FILL);
        // Disc radius is (width - 2*margin)/2, 112 for width 288.
        canvas.drawCircle(width / 2, width / 2, (width - margin * 2) / 2, paint);

        //减少
        paint.setColor(decreasingColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Sweeps angle degrees clockwise ending at the top (270), e.g. angle 90 runs from the left
        // side up to the top.
        canvas.drawArc(rectF, 270 - angle, angle, false, paint);

        //增加
        paint.setColor(incressedColor);
        // Covers the rest of the circle from the top, so the two arcs always total 360 degrees.
        canvas.drawArc(rectF, -90, 360 - angle, false, paint);

        //外圈阴影
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(borderWidth, BlurMaskFilter.Blur.NORMAL);
        oldPaint.setMaskFilter(blurMaskFilter);
        oldPaint.setColor(decreasingColor);
        // Point on the ring at 270-angle degrees, turned into radians by /360*2π; the radius term
        // equals the arc radius, 89.5 for width 288.
        oldX = width / 2 + (float) Math.cos((double) ((270 - angle) / 360) * Math.PI * 2) * (width / 2 - margin + borderWidth / 2 - borderWidth * 3);
        oldY = width / 2 + (float) Math.sin((double) ((270 - angle) / 360) * Math.PI * 2) * (width / 2 - margin + borderWidth / 2 - borderWidth * 3);
        // Glow is twice the knob's radius so it shows around the white dot.
        canvas.drawCircle(oldX, oldY, borderWidth * 2, oldPaint);

        //外圈
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Same point as oldX/oldY, recomputed for the white knob.
        float outX = width / 2 + (float) Math.cos((double) ((270 - angle) / 360) * Math.PI * 2) * (width / 2 - margin + borderWidth / 2 - borderWidth * 3);
        float outY = width / 2 + (float) Math.sin((double) ((270 - angle) / 360) * Math.PI * 2) * (width / 2 - margin + borderWidth / 2 - borderWidth * 3);
        canvas.drawCircle(outX, outY, borderWidth, paint);
    }

    @BindingAdapter(value = "timerStart")
    public static void start(TimeView view, int seconds) {
        // A run in progress blocks new starts until onAnimationEnd sets canStart back to true;
        // zero or fewer seconds is ignored.
        if (!view.canStart || seconds <= 0) {
            return;
        }
        view.canStart = false;
        view.isAnimPlay = false;
        // Float division: with maxTime 25, 20 seconds starts at 288 degrees.
        // A maxTime of zero gives an infinite start angle.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(view, "angle", 360f / view.maxTime * seconds, 0);
        // Duration is one second per second counted, so the sweep speed is 360/maxTime degrees per
        // second.
        valueAnimator.setDuration(seconds * 1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Reset with isAnimPlay so both thresholds fire again on each new run.
        view.isPlayVoice = false;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.angle = (float) animation.getAnimatedValue();
                // Truncation makes this true while 10 to 11 seconds remain; the flag keeps it to
                // one frame. The context must be a BaseActivity or the cast throws.
                if (!view.isPlayVoice && (int) ((view.angle / 360 * view.maxTime)) == 10) {
                    MusicController.sendFrontMusicStateIf(FrontMuzicService.last10Res, view.getContext(), ((BaseActivity) view.getContext()).isOnFront);
                    view.isPlayVoice = true;
                } else if (!view.isAnimPlay &&(int) ((view.angle / 360 * view.maxTime)) == 4) {
                    view.isAnimPlay = true;
                    if (view.showAnim) {
                        ((GameBaseActivity) view.mContext).startTimeCountDown();
                        view.setVisibility(INVISIBLE);
                    }
                }
                // Adding 0.9 before truncating mostly rounds up: 19.5 seconds left shows 20, 19.05
                // shows 19, and the end shows 0.
                view.setText((int) (view.angle / 360 * view.maxTime + 0.9) + "");
                view.invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (seconds > 0) {
                    // Makes the dial visible again after an earlier run's end or the 4-second
                    // hand-off hid it.
                    view.setVisibility(VISIBLE);
                }
                LogUtil.e("timeView","countDown start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(INVISIBLE);
                // Only place canStart returns to true, reopening start for the next binding.
                view.canStart = true;
                LogUtil.e("timeView","countDown stop");
            }
        });

        valueAnimator.start();

    }

    public void stopAnim() {

    }

    public void setCanBroke(boolean canBroke) {

    }

    /**
     * The update listener reads maxTime every frame, so a change mid-run alters the shown number
     * as well as the next start angle.
     */
    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void destroy() {
        clearAnimation();
    }

    public boolean isShowAnim() {
        return showAnim;
    }

    public void setShowAnim(boolean showAnim) {
        // Read at the 4-second point, so a change during a run still applies to that run.
        this.showAnim = showAnim;
    }
}
