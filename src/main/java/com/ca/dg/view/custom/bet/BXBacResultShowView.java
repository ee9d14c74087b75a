/*
 * Shows a baccarat round's result by flashing image overlays over seven fixed result areas and
 * queuing the matching sound. The constructor adds seven empty ImageViews, and after the first
 * global layout initParams sizes and places each one from a BetRect. showResult reads the leading
 * result code, picks the main winner overlay and any pair overlays, and flashes each through
 * setImg. clearAll hides them again by dropping alpha to zero. setIsBet should be called before
 * showResult so the not-bet sound is chosen correctly.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.listener.AnimatorEndListener;
import com.ca.dg.activity.BaseActivity;
import com.belsator.sound.MusicController;
import com.ca.dg.service.FrontMuzicService;

import java.util.ArrayList;

/**
 * 百家乐结果视图
 * 当结果为某一项时对应的结果框将闪烁
 */
public class BXBacResultShowView extends RelativeLayout {
     private BetRect pBx;
     private BetRect player;
     private BetRect tie;
     private BetRect banker;
     private BetRect bBx;
     private BetRect playerPair;
     private BetRect bankerPair;
     private BetRect[] mAll;
    private ImageView playerIv;
    private ImageView bankerIv;
    private ImageView tieIv;
    private ImageView pBxIv;
    private ImageView bBxIv;
    private ImageView playerPairIv;
    private ImageView bankerPairIv;
    /**
     * Set through setIsBet and read in showResult; when false, an extra not-bet sound entry is
     * queued after the result sound.
     */
    private boolean isBet;

    public BXBacResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerIv = new ImageView(context);
        bankerIv = new ImageView(context);
        tieIv = new ImageView(context);
        pBxIv = new ImageView(context);
        bBxIv = new ImageView(context);
        playerPairIv = new ImageView(context);
        bankerPairIv = new ImageView(context);
        addView(playerIv);
        addView(bankerIv);
        addView(tieIv);
        addView(pBxIv);
        addView(bBxIv);
        addView(playerPairIv);
        addView(bankerPairIv);

        // Placement waits for the first layout pass; the listener removes itself first so
        // initParams runs only once, not on every later layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initParams();
            }
        });

    }

    /**
     * Builds the seven result rectangles from fixed coordinate values, with pBx, the two pairs and
     * bBx on the top row and player, tie and banker below, then positions each overlay image from
     * its rectangle.
     */
    public void initParams() {
        mAll = new BetRect[7];
        /**
        * 结果区域的坐标值   缩写规则 p player 玩家 b banker 庄家
         */
        pBx = new BetRect("pBx", 35, 1, 288, 60);
        playerPair = new BetRect("playerPair", 277, 1, 521, 60);
        bankerPair = new BetRect("bankerPair", 520, 1, 764, 60);
        bBx = new BetRect("bBx", 754, 1, 1008, 60);

        player = new BetRect("player", 2, 60, 396, 154);
        tie = new BetRect("tie", 388, 60, 654, 154);
        banker = new BetRect("banker", 646, 60, 1039, 154);

        setParam(bankerIv, banker);
        setParam(playerIv, player);
        setParam(tieIv, tie);
        setParam(bBxIv, bBx);
        setParam(pBxIv, pBx);
        setParam(playerPairIv, playerPair);
        setParam(bankerPairIv, bankerPair);

    }
    /**
     * 按区域坐标设置图片的大小和位置
     *
     * @param img
     * @param rect
     */
    private void setParam(ImageView img, BetRect rect) {
        // Size comes from the rect's width and height, and position from its left and top used as
        // margins; FIT_XY stretches whatever drawable setImg sets later to fill that box.
        RelativeLayout.LayoutParams params = new LayoutParams((int) rect.getWidth(), (int) rect.getHeight());
        params.setMargins((int) rect.getLeft(), (int) rect.getTop(), 0, 0);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setLayoutParams(params);
    }

    /**
     * Sets the drawable and flashes it: 400 ms per pass, repeated five times in reverse, gives six
     * passes and about 2.4 s in all, fading out and back in three times.
     */
    private void setImg(ImageView img, int resource){
        img.setImageResource(resource);
        ObjectAnimator animator = ObjectAnimator.ofFloat(img, "alpha", 1.0f, 0.0f);
        animator.setDuration(400);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // Once the animation ends, opacity returns to full so the overlay stays shown until
        // clearAll hides it.
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                img.setAlpha(1f);
            }
        });
        animator.start();
    }

    /**
     * Hides each overlay by alpha only; the drawables stay set, and the next setImg on an image
     * shows it again through its animation.
     */
    public void clearAll(){
        playerIv.setAlpha(0f);
        bankerIv.setAlpha(0f);
        tieIv.setAlpha(0f);
        pBxIv.setAlpha(0f);
        bBxIv.setAlpha(0f);
        playerPairIv.setAlpha(0f);
        bankerPairIv.setAlpha(0f);
    }

    /**
     * Only the first comma-separated field is used; a null, empty or comma-free string does
     * nothing. Codes 1-4 flash banker, 5-8 player and 9-12 tie. Within each group of four, the 2nd
     * and 4th codes add banker pair and the 3rd and 4th add player pair, so "8,..." flashes
     * player, banker pair and player pair.
     */
    public void showResult(String bacResult) {
        if (bacResult == null || bacResult.length() <= 0) {
            return;
        }
        if (!bacResult.contains(",")) {
            return;
        }
        String[] strres = bacResult.split(",");
        Log.e("bacResult","result = " + bacResult);
        switch (strres[0])
        {
            case "1":
            case "2":
            case "3":
            case "4":
                setImg(bankerIv,R.drawable.result_banker_bg);
                break;
            case "5":
            case "6":
            case "7":
            case "8":
                setImg(playerIv,R.drawable.result_player_bg);
                break;
            case "9":
            case "10":
            case "11":
            case "12":
                setImg(tieIv,R.drawable.result_tie_bg);
                break;
            default:
                break;
        }

        // The code must parse as an integer, and it indexes bjlResList at n-1, so code 1 plays
        // entry 0.
        int n = Integer.parseInt(strres[0]);
        ArrayList<Integer> resList = new ArrayList<>();
        resList.add(FrontMuzicService.bjlResList[n-1]);
        if(!isBet){
            resList.add(FrontMuzicService.notBetRes);
        }
        // The context is cast to BaseActivity to read isOnFront, so this view must be hosted in a
        // BaseActivity.
        MusicController.sendFrontMusicStatesIf(resList,getContext(),((BaseActivity)getContext()).isOnFront);
        switch (strres[0]){
            case "2":
            case "4":
            case "6":
            case "8":
            case "10":
            case "12":
                setImg(bankerPairIv,R.drawable.result_bankerpair_bg);
                break;
            default:
                break;
        }
        switch (strres[0]){
            case "3":
            case "4":
            case "7":
            case "8":
            case "11":
            case "12":
                setImg(playerPairIv,R.drawable.result_playerpair_bg);
                break;
            default:
                break;
        }
    }

    /**
     * 设置是否已下注
     * @param b 是否下注
     */
    public void setIsBet(boolean b) {
        isBet = b;
    }
}
