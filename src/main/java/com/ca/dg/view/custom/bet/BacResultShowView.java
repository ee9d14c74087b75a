/*
 * Overlays seven image views on a baccarat result strip and flashes the ones that match a round
 * result. The constructor adds the views and defers initParams to the first global layout, which
 * sizes and places each view from a fixed rectangle. showResult parses a comma-separated result:
 * the first field picks the winner and pair highlights and the result sound, and the second picks
 * small or big. setImg blinks each chosen view and leaves it opaque, clearAll hides every view
 * again, and the isBet flag is read when showResult runs.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.listener.AnimatorEndListener;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.ca.dg.service.FrontMuzicService;

import java.util.ArrayList;

public class BacResultShowView extends RelativeLayout {
    private ImageView playerIv;
    private ImageView bankerIv;
    private ImageView tieIv;
    private ImageView smallIv;
    private ImageView bigIv;
    private ImageView playerPairIv;
    private ImageView bankerPairIv;
    private BetRect[] mAll;
    private BetRect small;
    private BetRect playerPair;
    private BetRect bankerPair;
    private BetRect big;
    private BetRect player;
    private BetRect tie;
    private BetRect banker;
    /**
     * Read by showResult: when false, the not-bet sound is queued after the result sound.
     */
    private boolean isBet;

    public BacResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerIv = new ImageView(context);
        bankerIv = new ImageView(context);
        tieIv = new ImageView(context);
        smallIv = new ImageView(context);
        bigIv = new ImageView(context);
        playerPairIv = new ImageView(context);
        bankerPairIv = new ImageView(context);

        addView(playerIv);
        addView(bankerIv);
        addView(tieIv);
        addView(smallIv);
        addView(bigIv);
        addView(playerPairIv);
        addView(bankerPairIv);
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before initParams so the rectangles and layout params are built once,
                // after the first layout pass, and not again on later layouts.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                initParams();
            }
        });
    }

    /**
     * The top row holds small, player pair, banker pair and big, and the row below holds player,
     * tie and banker. Neighbours overlap by a few units, e.g. playerPair ends at 521 and
     * bankerPair starts at 520.
     */
    public void initParams() {
        mAll = new BetRect[7];
        small = new BetRect("small", 35f, 1f, 288f, 60f);
        playerPair = new BetRect("playerPair", 277f, 1f, 521f, 60f);
        bankerPair = new BetRect("bankerPair", 520f, 1f, 764f, 60f);
        big = new BetRect("big", 754f, 1f, 1008f, 60f);

        player = new BetRect("player", 2f, 60f, 396f, 154f);
        tie = new BetRect("tie", 388f, 60f, 654f, 154f);
        banker = new BetRect("banker", 646f, 60f, 1039f, 154f);

        setParam(bankerIv, banker);
        setParam(playerIv, player);
        setParam(tieIv, tie);
        setParam(smallIv, small);
        setParam(bigIv, big);
        setParam(playerPairIv, playerPair);
        setParam(bankerPairIv, bankerPair);
    }

    /**
     * Size comes from the rectangle's width and height, position from top-left margins, with
     * floats truncated to int; FIT_XY stretches the drawable to that exact box.
     */
    private void setParam(ImageView imageView, BetRect betRect) {
        LayoutParams layoutParams = new LayoutParams((int) betRect.getWidth(), (int) betRect.getHeight());
        layoutParams.setMargins((int) betRect.getLeft(), (int) betRect.getTop(), 0, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Only alpha is reset; drawables and layout stay, so the next setImg swaps the image and
     * animates alpha back in.
     */
    public void clearAll() {
        playerIv.setAlpha(0f);
        bankerIv.setAlpha(0f);
        tieIv.setAlpha(0f);
        smallIv.setAlpha(0f);
        bigIv.setAlpha(0f);
        playerPairIv.setAlpha(0f);
        bankerPairIv.setAlpha(0f);
    }

    public void showResult(String result) {
        // Null, empty or comma-free input is dropped before any parsing.
        if (result == null || result.length() <= 0) {
            return;
        }
        if (!result.contains(",")) {
            return;
        }
        String[] split = result.split(",");
        Log.e("bacResult", "result = " + result);
        // First-field codes 1–4 light banker, 5–8 player and 9–12 tie; any other code lights no
        // winner view.
        switch (split[0]) {
            case "1":
            case "2":
            case "3":
            case "4":
                setImg(bankerIv, R.drawable.result_banker_bg);
                break;
            case "5":
            case "6":
            case "7":
            case "8":
                setImg(playerIv, R.drawable.result_player_bg);
                break;
            case "9":
            case "10":
            case "11":
            case "12":
                setImg(tieIv, R.drawable.result_tie_bg);
                break;
        }

        // The code minus one indexes bjlResList, e.g. code 6 plays entry 5; a non-numeric field
        // throws NumberFormatException here. The host context must be a BaseActivity, whose
        // isOnFront flag is passed along.
        int parseInt = Integer.parseInt(split[0]);
        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(FrontMuzicService.bjlResList[parseInt - 1]);
        if (!isBet) {
            integers.add(FrontMuzicService.notBetRes);
        }
        MusicController.sendFrontMusicStatesIf(integers, getContext(), ((BaseActivity) getContext()).isOnFront);

        // Even codes add the banker-pair highlight.
        switch (split[0]) {
            case "2":
            case "4":
            case "6":
            case "8":
            case "10":
            case "12":
                setImg(bankerPairIv, R.drawable.result_bankerpair_bg);
                break;
        }
        // Codes 3, 4, 7, 8, 11 and 12 add the player-pair highlight, so code 4 lights banker,
        // banker pair and player pair together.
        switch (split[0]) {
            case "3":
            case "4":
            case "7":
            case "8":
            case "11":
            case "12":
                setImg(playerPairIv, R.drawable.result_playerpair_bg);
                break;
        }
        // Small or big is shown only while the current table's luzi list has fewer than 30
        // entries; second field 1 lights small and 2 lights big.
        int luzi = AppVariable.getTableMap().get(AppVariable.getUserInTable()).getLuzi().size();
        if (luzi < 30) {
            //大小结果
            switch (split[1]) {
                case "1":
                    setImg(smallIv, R.drawable.result_small_bg);
                    break;
                case "2":
                    setImg(bigIv, R.drawable.result_big_bg);
                    break;
            }
        }
    }

    private void setImg(final ImageView imageView, int resource) {
        // Blinks six times in 2.4 s, then stays lit until clearAll.
        imageView.setImageResource(resource);
        // The end listener forces alpha 1 so the view is left visible even if the animation stops
        // early.
        ObjectAnimator blink = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        blink.setDuration(400);
        blink.setRepeatCount(5);
        blink.setRepeatMode(ObjectAnimator.REVERSE);
        blink.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setAlpha(1f);
            }
        });
        blink.start();
    }

    public void setIsBet(boolean isBet) {

        this.isBet = isBet;
    }
}
