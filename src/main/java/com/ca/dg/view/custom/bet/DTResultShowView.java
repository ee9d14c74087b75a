/*
 * Overlays eleven ImageViews, one per dragon-tiger bet area, on a RelativeLayout and places each
 * one at a fixed rectangle. The constructor creates and adds the views at once. Their sizes and
 * margins are set only after the first layout pass, through a one-shot global layout listener that
 * calls initParams. showResult turns the first field of a result string into a result sound.
 * clearAll hides every overlay by zeroing its alpha, and setImg shows an image and blinks it.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.activity.BaseActivity;
import com.belsator.sound.MusicController;
import com.ca.dg.listener.AnimatorEndListener;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;

public class DTResultShowView extends RelativeLayout {

    private BetRect dragon;
    private ImageView dragonIv;
    private BetRect tie;
    private ImageView tieIv;
    private BetRect tiger;
    private ImageView tigerIv;
    private BetRect dragonOdd;
    private ImageView dragonOddIv;
    private BetRect dragonEven;
    private ImageView dragonEvenIv;
    private BetRect dragonRed;
    private ImageView dragonRedIv;
    private BetRect dragonBlack;
    private ImageView dragonBlackIv;
    private BetRect tigerBlack;
    private ImageView tigerBlackIv;
    private BetRect tigerRed;
    private ImageView tigerRedIv;
    private BetRect tigerEven;
    private ImageView tigerEvenIv;
    private BetRect tigerOdd;
    private ImageView tigerOddIv;

    public DTResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // The listener removes itself before calling initParams. initParams sets new layout
        // params, which requests another layout, so a listener left registered would run again on
        // every pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initParams();
            }
        });
    }

    /**
     * Builds a BetRect for each area from fixed numbers and applies it to the matching ImageView.
     * initView must have run first, because setParam reads the ImageView fields.
     */
    public void initParams() {
        dragon = new BetRect("dragon", 3, 60, 397, 154);
        tie = new BetRect("tie", 387, 60, 654, 154);
        tiger = new BetRect("tiger", 646, 60, 1039, 154);
        dragonOdd = new BetRect("dragonOdd", 34, 1, 171, 60);
        dragonEven = new BetRect("dragonEven", 155, 1, 287, 60);
        dragonRed = new BetRect("dragonRed", 277, 1, 401, 60);
        dragonBlack = new BetRect("dragonBlack", 396, 1, 521, 60);
        tigerBlack = new BetRect("tigerBlack", 520, 1, 646, 60);
        tigerRed = new BetRect("tigerRed", 641, 1, 763, 60);
        tigerEven = new BetRect("tigerEven", 754, 1, 886, 60);
        tigerOdd = new BetRect("tigerOdd", 870, 1, 1008, 60);

        setParam(dragonIv, dragon);
        setParam(tieIv, tie);
        setParam(tigerIv, tiger);
        setParam(dragonOddIv, dragonOdd);
        setParam(dragonEvenIv, dragonEven);
        setParam(dragonRedIv, dragonRed);
        setParam(dragonBlackIv, dragonBlack);
        setParam(tigerOddIv, tigerOdd);
        setParam(tigerEvenIv, tigerEven);
        setParam(tigerRedIv, tigerRed);
        setParam(tigerBlackIv, tigerBlack);
    }

    private void initView(Context context) {
        dragonIv = new ImageView(context);
        tieIv = new ImageView(context);
        tigerIv = new ImageView(context);
        dragonOddIv = new ImageView(context);
        dragonEvenIv = new ImageView(context);
        dragonRedIv = new ImageView(context);
        dragonBlackIv = new ImageView(context);
        tigerOddIv = new ImageView(context);
        tigerEvenIv = new ImageView(context);
        tigerRedIv = new ImageView(context);
        tigerBlackIv = new ImageView(context);

        // Children are drawn in the order they are added, so where rectangles overlap, the views
        // added later draw on top.
        addView(dragonIv);
        addView(tieIv);
        addView(tigerIv);
        addView(dragonOddIv);
        addView(dragonEvenIv);
        addView(dragonRedIv);
        addView(dragonBlackIv);
        addView(tigerOddIv);
        addView(tigerEvenIv);
        addView(tigerRedIv);
        addView(tigerBlackIv);
    }

    /**
     * Sizes the view to the rectangle's width and height and offsets it from the layout's top-left
     * corner, using the rectangle's left and top as margins. The int casts truncate any fractional
     * values.
     */
    private void setParam(ImageView img, BetRect rect) {
        LayoutParams params = new LayoutParams((int) rect.getWidth(), (int) rect.getHeight());
        params.setMargins((int) rect.getLeft(), (int) rect.getTop(), 0, 0);
        // FIT_XY stretches the image to fill the rectangle exactly, ignoring its aspect ratio.
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setLayoutParams(params);
    }

    private void setImg(final ImageView img, final int imgId) {
        img.setImageResource(imgId);
        // Blinks the image. Each pass lasts 400 ms and REVERSE flips the direction each time. With
        // 5 repeats there are 6 passes (1 to 0, 0 to 1, and so on), taking 2400 ms in total and
        // ending at alpha 1.
        ObjectAnimator q = ObjectAnimator.ofFloat(img, "alpha", 1.0f, 0);
        q.setDuration(400);
        q.setRepeatCount(5);
        q.setRepeatMode(ObjectAnimator.REVERSE);
        q.addListener(new AnimatorEndListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Forces full opacity when the animation ends, including when it is cancelled part
                // way, so the image is left visible.
                img.setAlpha(1f);
            }
        });
        q.start();
    }

    /**
     * Only the first comma-separated field of result is read: "1" plays the dragon sound, "2" the
     * tiger sound (dt_t), anything else the tie sound. The poker argument is only logged.
     */
    public void showResult(String poker, String result) {
        LogUtil.e("DragonTigerActivity", " poker = " + poker);

        // A null or empty result plays no sound.
        if (result == null || result.length() <= 0) return;
        String[] res = result.split(",");
        if ("1".equals(res[0])) { //dragon
            // The context must be a BaseActivity, or this cast throws ClassCastException.
            MusicController.sendFrontMusicStateIf(FrontMuzicService.dtDragonRes, getContext(), ((BaseActivity) getContext()).isOnFront);
        } else if ("2".equals(res[0])) {  //tiger
            MusicController.sendFrontMusicStateIf(FrontMuzicService.dtTigerRes, getContext(), ((BaseActivity) getContext()).isOnFront);
        } else {   //tie
            MusicController.sendFrontMusicStateIf(FrontMuzicService.bjlTieRes, getContext(), ((BaseActivity) getContext()).isOnFront);
        }
    }

    /**
     * Alpha 0 hides each overlay but keeps it in the layout, so a later alpha change can show it
     * again in the same place.
     */
    public void clearAll() {
        dragonIv.setAlpha(0f);
        tieIv.setAlpha(0f);
        tigerIv.setAlpha(0f);
        dragonOddIv.setAlpha(0f);
        dragonEvenIv.setAlpha(0f);
        dragonRedIv.setAlpha(0f);
        dragonBlackIv.setAlpha(0f);
        tigerOddIv.setAlpha(0f);
        tigerEvenIv.setAlpha(0f);
        tigerRedIv.setAlpha(0f);
        tigerBlackIv.setAlpha(0f);
    }
}
