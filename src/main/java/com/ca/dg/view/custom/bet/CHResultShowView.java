/*
 * Shows three result highlights, for the bonus, ante and bid areas, as image views placed once
 * after the first layout. showResult reads integers from the first #-separated field of the result
 * string and blinks each area whose condition holds. clearAll hides all three again.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.listener.AnimatorEndListener;
import com.ca.dg.util.LogUtil;

/**
 * 结果显示（bonus / ante / bid 区域）
 */
public class CHResultShowView extends RelativeLayout {

    private ImageView bonusIv, anteIv, bidIv;
    private BetRect bonus, ante, bid;

    public CHResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Layout params are applied once after the first layout pass; the listener removes itself
        // before calling initParams.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //调用初始化代码
                initParams();
            }
        });
    }

    public void initParams() {
        bonus = new BetRect("bonus", (float) 0, 0, 346, 93);
        ante = new BetRect("ante", 347, 0, 677, 93);
        bid = new BetRect("bid", 678, 0, 1024, 93);
        setParam(bonusIv, bonus);
        setParam(anteIv, ante);
        setParam(bidIv, bid);
    }

    private void initView(Context context) {
        bonusIv = new ImageView(context);
        anteIv = new ImageView(context);
        bidIv = new ImageView(context);
        addView(bonusIv);
        addView(anteIv);
        addView(bidIv);
    }

    /**
     * Sized from the rectangle and placed by left and top margins; FIT_XY stretches the image to
     * the box.
     */
    private void setParam(ImageView imageView, BetRect betRect) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) betRect.getWidth(), (int) betRect.getHeight());
        params.setMargins((int) betRect.getLeft(), (int) betRect.getTop(), 0, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(params);
    }

    /**
     * Six 400 ms alpha passes through REVERSE repeats end at full alpha, and the end listener pins
     * alpha to 1 so the image stays visible.
     */
    private void setImg(final ImageView iv, int resource) {
        iv.setImageResource(resource);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, "alpha", 1f, 0.0f);
        objectAnimator.setDuration(400);
        objectAnimator.setRepeatCount(5);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.addListener(new AnimatorEndListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                iv.setAlpha(1.0f);
            }
        });
        objectAnimator.start();
    }

    /**
     * There is no null check here, and each of the first three comma values must parse as an
     * integer or parseInt throws. Bonus blinks when the first value exceeds 1 and ante when the
     * second equals 2. Bid blinks only when ante qualifies and the third value also exceeds 1.
     * Example: "2,2,3#..." blinks all three, "1,2,1" blinks ante only, and "3,1,5" blinks bonus
     * only.
     */
    public void showResult(String res) {
        LogUtil.e("DragonTigerActivity", " poker = " + res);
        String[] temp = res.split("#");
        String[] m = temp[0].split(",");
        if (Integer.parseInt(m[0]) > 1) {
            setImg(bonusIv, R.drawable.ch_result_bg_bonus);
        }

        if (Integer.parseInt(m[1]) == 2) {
            setImg(anteIv, R.drawable.ch_result_bg_ante);
        }

        if (Integer.parseInt(m[1]) == 2 && Integer.parseInt(m[2]) > 1) {
            setImg(bidIv, R.drawable.ch_result_bg_bid);
        }
    }

    /**
     * Hides by alpha only; the images stay set, and the next setImg restarts them at full alpha.
     */
    public void clearAll() {
        bonusIv.setAlpha(0.0f);
        anteIv.setAlpha(0.0f);
        bidIv.setAlpha(0.0f);
    }
}
