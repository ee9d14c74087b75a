/*
 * Overlays result highlights for a three-player table with eighteen image views, nine for players
 * and nine for bankers. The views are created at construction and positioned from fixed rectangles
 * once the first layout pass has happened. showResult reads a per-player flag from the result
 * string and makes each flagged player's three images blink; clearAll hides them again. showResult
 * and clearAll act on the nine player views only; the banker views are placed but receive no image
 * here.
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

public class BullResultShowView extends RelativeLayout {

    /**
     * Player views fill the first three rows and banker views the last three; each pairs with the
     * BetRect of the same side, number and spot.
     */
    private ImageView p1DoubleIv, p1EqualIv, p1ManyIv;
    private ImageView p2DoubleIv, p2EqualIv, p2ManyIv;
    private ImageView p3DoubleIv, p3EqualIv, p3ManyIv;
    private ImageView b1DoubleIv, b1EqualIv, b1ManyIv;
    private ImageView b2DoubleIv, b2EqualIv, b2ManyIv;
    private ImageView b3DoubleIv, b3EqualIv, b3ManyIv;
    private BetRect player1Double, player1Equal, player1Many, player2Double, player2Equal, player2Many, player3Double, player3Equal, player3Many;
    private BetRect banker1Double, banker1Equal, banker1Many, banker2Double, banker2Equal, banker2Many, banker3Double, banker3Equal, banker3Many;

    public BullResultShowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
        // Positions are applied after the first layout, and the listener removes itself first so
        // initParams runs once instead of on every layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //调用初始化代码
                initParams();
            }
        });
    }

    /**
     * A RelativeLayout draws later children over earlier ones, so this order decides which image
     * shows where two placements overlap.
     */
    private void initView(Context context) {
        p1DoubleIv = initIv(context);
        p1EqualIv = initIv(context);
        p1ManyIv = initIv(context);
        p2DoubleIv = initIv(context);
        p2EqualIv = initIv(context);
        p2ManyIv = initIv(context);
        p3DoubleIv = initIv(context);
        p3EqualIv = initIv(context);
        p3ManyIv = initIv(context);
        b1DoubleIv = initIv(context);
        b1EqualIv = initIv(context);
        b1ManyIv = initIv(context);
        b2DoubleIv = initIv(context);
        b2EqualIv = initIv(context);
        b2ManyIv = initIv(context);
        b3DoubleIv = initIv(context);
        b3EqualIv = initIv(context);
        b3ManyIv = initIv(context);
    }

    /**
     * Each view is attached at once, with no image and default layout params until initParams
     * runs.
     */
    private ImageView initIv(Context context) {
        ImageView imageView = new ImageView(context);
        addView(imageView);
        return imageView;
    }

    /**
     * Public, so it can be called again; each call builds fresh rectangles and reapplies layout
     * params to the existing views without adding new ones.
     */
    public void initParams() {
        player1Double = new BetRect("player1Double", 21f, 56, 152, 118);
        player1Equal = new BetRect("player1Equal", 127, 56, 252, 118);
        player1Many = new BetRect("player1Many", 232, 56, 350, 118);
        player2Double = new BetRect("player2Double", 379, 56, 488, 118);
        player2Equal = new BetRect("player2Equal", 484, 56, 591, 118);
        player2Many = new BetRect("player2Many", 584, 56, 694, 118);
        player3Double = new BetRect("player3Many", 732, 56, 842, 118);
        player3Equal = new BetRect("player3Equal", 823, 56, 947, 118);
        player3Many = new BetRect("player3Many", 924, 56, 1050, 118);
        banker1Double = new BetRect("banker1Double", 54f, 1, 173, 55);
        banker1Equal = new BetRect("banker1Equal", 151, 1, 265, 55);
        banker1Many = new BetRect("banker1Many", 249, 1, 357, 55);
        banker2Double = new BetRect("banker2Double", 388, 1, 490, 55);
        banker2Equal = new BetRect("banker2Equal", 388, 1, 584, 55);
        banker2Many = new BetRect("banker2Many", 584, 1, 683, 55);
        banker3Double = new BetRect("banker3Many", 712, 1, 820, 55);
        banker3Equal = new BetRect("banker3Equal", 805, 1, 919, 55);
        banker3Many = new BetRect("banker3Many", 897, 1, 1017, 55);

        setParam(p1DoubleIv, player1Double);
        setParam(p1EqualIv, player1Equal);
        setParam(p1ManyIv, player1Many);
        setParam(p2DoubleIv, player2Double);
        setParam(p2EqualIv, player2Equal);
        setParam(p2ManyIv, player2Many);
        setParam(p3DoubleIv, player3Double);
        setParam(p3EqualIv, player3Equal);
        setParam(p3ManyIv, player3Many);
        setParam(b1DoubleIv, banker1Double);
        setParam(b1EqualIv, banker1Equal);
        setParam(b1ManyIv, banker1Many);
        setParam(b2DoubleIv, banker2Double);
        setParam(b2EqualIv, banker2Equal);
        setParam(b2ManyIv, banker2Many);
        setParam(b3DoubleIv, banker3Double);
        setParam(b3EqualIv, banker3Equal);
        setParam(b3ManyIv, banker3Many);
    }

    /**
     * The view is sized from the rectangle's width and height and placed by left and top margins
     * from the layout's top-left corner. FIT_XY stretches the drawable to fill that box regardless
     * of its aspect ratio.
     */
    private void setParam(ImageView imageView, BetRect betRect) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) betRect.getWidth(), (int) betRect.getHeight());
        params.setMargins((int) betRect.getLeft(), (int) betRect.getTop(), 0, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(params);
    }

    /**
     * Sets the drawable and blinks it. Alpha goes from 1 to 0 in 400 ms, and five REVERSE repeats
     * make six passes in all (1→0, 0→1, 1→0, 0→1, 1→0, 0→1). That is about 2.4 s, ending fully
     * visible. The end listener pins alpha at 1 so the image stays shown afterwards.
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
     * Null or empty input is ignored. The string is split on the pipe character, which is escaped
     * because split takes a regex. The second field must be a comma list of at least three flags,
     * one per player; fewer fields throw ArrayIndexOutOfBoundsException. Example: "x|1,0,1" blinks
     * all three images of players 1 and 3 and leaves player 2 untouched.
     */
    public void showResult(String res) {
        if (res != null && res.length() > 0) {
            String[] temp = res.split("\\|");
            String[] m = temp[1].split(",");
            if ("1".equals(m[0])) {
                setImg(p1DoubleIv, R.drawable.result_p1_double_bg);
                setImg(p1EqualIv, R.drawable.result_p1_equal_bg);
                setImg(p1ManyIv, R.drawable.result_p1_many_bg);
            }
            if ("1".equals(m[1])) {
                setImg(p2DoubleIv, R.drawable.result_p2_double_bg);
                setImg(p2EqualIv, R.drawable.result_p2_equal_bg);
                setImg(p2ManyIv, R.drawable.result_p2_many_bg);
            }
            if ("1".equals(m[2])) {
                setImg(p3DoubleIv, R.drawable.result_p3_double_bg);
                setImg(p3EqualIv, R.drawable.result_p3_equal_bg);
                setImg(p3ManyIv, R.drawable.result_p3_many_bg);
            }
        }
    }

    /**
     * Hides the player images by alpha only. The drawables stay set, and the next setImg brings a
     * view back because its animation starts at alpha 1.
     */
    public void clearAll() {
        p1DoubleIv.setAlpha(0.0f);
        p1EqualIv.setAlpha(0.0f);
        p1ManyIv.setAlpha(0.0f);
        p2DoubleIv.setAlpha(0.0f);
        p2EqualIv.setAlpha(0.0f);
        p2ManyIv.setAlpha(0.0f);
        p3DoubleIv.setAlpha(0.0f);
        p3EqualIv.setAlpha(0.0f);
        p3ManyIv.setAlpha(0.0f);
    }
}
