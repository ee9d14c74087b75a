/*
 * Draws the highlighted betting areas for a three-dice result on top of a fixed board layout and
 * plays the matching sounds. The constructor adds every ImageView and SVGA effect view as a child
 * up front, then waits for the first global layout to build the tables of BetRect regions, so
 * showResult must not be called before that layout has happened. showResult splits a three-digit
 * result string into dice, queues the sound sequence through playSounds, and for each winning
 * region calls setParam, which moves and sizes an SVGA view over that region and starts its
 * animation once the asset has decoded. clearAll hides the plain ImageViews by setting their alpha
 * to zero.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.belsator.sound.MusicController;
import com.ca.dg.listener.AnimatorEndListener;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class BelsaTorResultShowView extends RelativeLayout {

    private BetRect[] surroundDicesP;//围骰
    private BetRect allDicesP;//全骰
    private BetRect[] pairsP;//对子
    private BetRect[] nineWayGardsP;//九志全围
    private BetRect[] pointsP;//点数

    private BetRect[] threeForcesP;//三军（和背靠背的区域）
    private BetRect bigP;//大
    private BetRect smallP;//小
    private BetRect evenP;//双
    private BetRect OddP;//单

    private ImageView[] threeForcesIv;//三军（和背靠背的区域）
    /**
     * One effect view per distinct die face, because three dice show at most three different
     * faces; showResult fills them in the order the faces match.
     */
    private SVGAImageView[] threeForcesSg;

    private ImageView pointsIv;//点数
    private SVGAImageView pointsSg;//点数

    private ImageView[] nineWayGardsIv;//九志全围
    /**
     * Also three views, since three distinct faces form at most three two-face combinations.
     */
    private SVGAImageView[] nineWayGardsSg;//九志全围

    private ImageView pairsIv;//对子
    private ImageView surroundDicesIv;//围骰
    private ImageView allDicesIv;//全骰

    private ImageView bigSmallIv;//大小
    private ImageView evenOddIv;//单双

    private SVGAImageView pairsSg;//对子 特效
    private SVGAImageView surroundDicesSg;//围骰 特效
    private SVGAImageView allDicesSg;//全骰 特效

    private SVGAImageView bigSmallSg;//大小 特效
    private SVGAImageView evenOddSg;//单双 特效
    SVGAImageView animationView = null;
    /**
     * Shared by every SVGA setParam call to decode assets.
     */
    private SVGAParser parser;

    /**
     * Children are added in initView in a fixed order, which RelativeLayout also uses as drawing
     * order, so later views draw on top. The layout listener removes itself on its first call, so
     * initParams runs once, and until then every BetRect field is null.
     */
    public BelsaTorResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        parser = new SVGAParser(context);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initParams();
            }
        });
    }

    private void initView(Context context) {
        threeForcesIv = new ImageView[3];
        threeForcesIv[0] = initIv(context);
        threeForcesIv[1] = initIv(context);
        threeForcesIv[2] = initIv(context);

        threeForcesSg = new SVGAImageView[3];
        threeForcesSg[0] = initSvga(context);
        threeForcesSg[1] = initSvga(context);
        threeForcesSg[2] = initSvga(context);

        pointsIv = initIv(context);
        pointsSg = initSvga(context);

        nineWayGardsIv = new ImageView[3];
        nineWayGardsIv[0] = initIv(context);
        nineWayGardsIv[1] = initIv(context);
        nineWayGardsIv[2] = initIv(context);

        nineWayGardsSg = new SVGAImageView[3];
        nineWayGardsSg[0] = initSvga(context);
        nineWayGardsSg[1] = initSvga(context);
        nineWayGardsSg[2] = initSvga(context);

        pairsIv = initIv(context);
        surroundDicesIv = initIv(context);
        allDicesIv = initIv(context);
        bigSmallIv = initIv(context);
        evenOddIv = initIv(context);

        animationView = initSvga(context);
        pairsSg = initSvga(context);
        surroundDicesSg = initSvga(context);
        allDicesSg = initSvga(context);
        bigSmallSg = initSvga(context);
        evenOddSg = initSvga(context);
    }

    /**
     * The view becomes a child immediately with default layout params; setParam later gives it a
     * size and position.
     */
    private SVGAImageView initSvga(Context context) {
        SVGAImageView iv = new SVGAImageView(context);
        addView(iv);
        return iv;
    }

    private ImageView initIv(Context context) {
        ImageView iv = new ImageView(context);
        addView(iv);
        return iv;
    }

    /**
     * The coordinates are fixed numbers cast to int and used directly as pixel sizes and margins
     * in setParam; they do not scale with the view's measured size.
     */
    private void initParams() {
        //围骰
        surroundDicesP = new BetRect[6];
        surroundDicesP[0] = new BetRect("666", 1.0F, 85.0F, 111.0F, 214.0F);
        surroundDicesP[1] = new BetRect("555", 71.0F, 85.0F, 184.0F, 214.0F);
        surroundDicesP[2] = new BetRect("444", 144.0F, 85.0F, 257.0F, 214.0F);
        surroundDicesP[3] = new BetRect("333", 217.0F, 85.0F, 330.0F, 214.0F);
        surroundDicesP[4] = new BetRect("222", 290.0F, 85.0F, 403.0F, 214.0F);
        surroundDicesP[5] = new BetRect("111", 363.0F, 85.0F, 476.0F, 214.0F);

        //全骰
        allDicesP = new BetRect("allDices", 436.0F, 1.0F, 695.0F, 242.0F);
        //对子
        pairsP = new BetRect[6];
        pairsP[0] = new BetRect("66", 655.0F, 85.0F, 768.0F, 214.0F);
        pairsP[1] = new BetRect("55", 728.0F, 85.0F, 841.0F, 214.0F);
        pairsP[2] = new BetRect("44", 801.0F, 85.0F, 914.0F, 214.0F);
        pairsP[3] = new BetRect("33", 874.0F, 85.0F, 987.0F, 214.0F);
        pairsP[4] = new BetRect("22", 947.0F, 85.0F, 1060.0F, 214.0F);
        pairsP[5] = new BetRect("11", 1020.0F, 85.0F, 1133.0F, 214.0F);
        //九志全围
        nineWayGardsP = new BetRect[15];
        nineWayGardsP[0] = new BetRect("56", 1.0F, 202.0F, 111.0F, 331.0F);
        nineWayGardsP[1] = new BetRect("46", 71.0F, 202.0F, 184.0F, 331.0F);
        nineWayGardsP[2] = new BetRect("45", 144.0F, 202.0F, 257.0F, 331.0F);
        nineWayGardsP[3] = new BetRect("36", 217.0F, 202.0F, 330.0F, 331.0F);
        nineWayGardsP[4] = new BetRect("35", 290.0F, 202.0F, 403.0F, 331.0F);
        nineWayGardsP[5] = new BetRect("34", 363.0F, 202.0F, 476.0F, 331.0F);
        nineWayGardsP[6] = new BetRect("26", 436.0F, 202.0F, 549.0F, 331.0F);
        nineWayGardsP[7] = new BetRect("25", 509.0F, 202.0F, 622.0F, 331.0F);
        nineWayGardsP[8] = new BetRect("24", 582.0F, 202.0F, 695.0F, 331.0F);
        nineWayGardsP[9] = new BetRect("23", 655.0F, 202.0F, 768.0F, 331.0F);
        nineWayGardsP[10] = new BetRect("16", 728.0F, 202.0F, 841.0F, 331.0F);
        nineWayGardsP[11] = new BetRect("15", 801.0F, 202.0F, 914.0F, 331.0F);
        nineWayGardsP[12] = new BetRect("14", 874.0F, 202.0F, 987.0F, 331.0F);
        nineWayGardsP[13] = new BetRect("13", 947.0F, 202.0F, 1060.0F, 331.0F);
        nineWayGardsP[14] = new BetRect("12", 1020.0F, 202.0F, 1133.0F, 331.0F);
        //点数
        pointsP = new BetRect[14];
        pointsP[0] = new BetRect("17", 1.0F, 319.0F, 119.0F, 445.0F);
        pointsP[1] = new BetRect("16", 79.0F, 319.0F, 197.0F, 445.0F);
        pointsP[2] = new BetRect("15", 157.0F, 319.0F, 275.0F, 445.0F);
        pointsP[3] = new BetRect("14", 235.0F, 319.0F, 353.0F, 445.0F);
        pointsP[4] = new BetRect("13", 313.0F, 319.0F, 431.0F, 445.0F);
        pointsP[5] = new BetRect("12", 391.0F, 319.0F, 509.0F, 445.0F);
        pointsP[6] = new BetRect("11", 469.0F, 319.0F, 587.0F, 445.0F);
        pointsP[7] = new BetRect("10", 547.0F, 319.0F, 665.0F, 445.0F);
        pointsP[8] = new BetRect("9", 625.0F, 319.0F, 743.0F, 445.0F);
        pointsP[9] = new BetRect("8", 703.0F, 319.0F, 821.0F, 445.0F);
        pointsP[10] = new BetRect("7", 781.0F, 319.0F, 899.0F, 445.0F);
        pointsP[11] = new BetRect("6", 859.0F, 319.0F, 977.0F, 445.0F);
        pointsP[12] = new BetRect("5", 937.0F, 319.0F, 1055.0F, 445.0F);
        pointsP[13] = new BetRect("4", 1015.0F, 319.0F, 1133.0F, 445.0F);

        //3军
        threeForcesP = new BetRect[6];
        threeForcesP[0] = new BetRect("6", 97.0F, 405.0F, 287.0F, 509.0F);
        threeForcesP[1] = new BetRect("5", 247.0F, 405.0F, 437.0F, 509.0F);
        threeForcesP[2] = new BetRect("4", 397.0F, 405.0F, 587.0F, 509.0F);
        threeForcesP[3] = new BetRect("3", 547.0F, 405.0F, 737.0F, 509.0F);
        threeForcesP[4] = new BetRect("2", 697.0F, 405.0F, 888.0F, 509.0F);
        threeForcesP[5] = new BetRect("1", 848.0F, 405.0F, 1034.0F, 509.0F);
        //大
        bigP = new BetRect("big", 1.0F, 1.0F, 260.0F, 125.0F);
        //小
        smallP = new BetRect("small", 874.0F, 1.0F, 1133.0F, 125.0F);
        //双
        evenP = new BetRect("even", 217.0F, 1.0F, 476.0F, 125.0F);
        //单
        OddP = new BetRect("odd", 655.0F, 1.0F, 917.0F, 125.0F);
    }

    public void showResult(String results) {
        // The result must be a decimal number whose digits are the three dice, e.g. "136" gives
        // 136, so dice 1, 3, 6 and sum 10. A non-numeric string throws NumberFormatException here.
        int each = Integer.parseInt(results);
        int dice1 = each / 100;
        int dice2 = each / 10 % 10;
        int dice3 = each % 10;
        int sum = dice1 + dice2 + dice3;

        // Guards the array lookups in playSounds, which index by die value minus one; a value such
        // as 1000 gives dice1 = 10 and plays no sound.
        if (dice1 >= 1 && dice1 <= 6 && dice2 >= 1 && dice2 <= 6 && dice3 >= 1 && dice3 <= 6)
            playSounds(dice1, dice2, dice3, sum);

        int getThreeNum = 0;
        for (int i = 0; i < threeForcesP.length; i++) {
            // Substring match on the raw string, so a face shown twice still counts once. For
            // "136" the faces 6, 3 and 1 match, taking effect views 0, 1 and 2, with face 6 and
            // face 1 using their own assets.
            if (results.contains(threeForcesP[i].tag)) {
                if (i == 0) {
                    setParam(threeForcesSg[getThreeNum++], threeForcesP[i], "sc_point6.svga");
                } else if (i == 5) {
                    setParam(threeForcesSg[getThreeNum++], threeForcesP[i], "sc_point1.svga");
                } else {
                    setParam(threeForcesSg[getThreeNum++], threeForcesP[i], "sc_point.svga");
                }
            }
        }
        for (int i = 0; i < pointsP.length; i++) {
            // For "136" the sum 10 equals the tag at index 7, so that cell is highlighted.
            if (String.valueOf(sum).equals(pointsP[i].tag)) {
                setParam(pointsSg, pointsP[i], "sc_count.svga");
            }
        }

        int getNum = 0;
        for (int i = 0; i < nineWayGardsP.length; i++) {
            // Both faces of the tag must appear somewhere in the result. "136" matches "36", "16"
            // and "13"; "112" matches only "12"; a triple matches none because each tag has two
            // different faces.
            if (results.contains(nineWayGardsP[i].tag.charAt(0) + "") && results.contains(nineWayGardsP[i].tag.charAt(1) + "")) {
                setParam(nineWayGardsSg[getNum++], nineWayGardsP[i], "sc_pair.svga");
            }

        }
        // Triples get no big, small, odd or even highlight. For "136" the sum 10 selects small and
        // even; for "444" this block is skipped.
        if (!(dice1 == dice2&&dice2 == dice3)){
            if (sum >= 11 && sum <= 17) {
                setParam(bigSmallSg, bigP, "sc_big_even.svga");
            }
            else if (sum <= 10 && sum >= 4 ) {
                setParam(bigSmallSg, smallP, "sc_big_even.svga");
            }

            // Always true for a non-triple of dice 1 to 6, whose sum lies in 4 to 17.
            if (sum<18 && sum>3){
                if (sum % 2 == 0) {//双
                    setParam(evenOddSg, evenP, "sc_big_even.svga");
                } else {//单
                    setParam(evenOddSg, OddP, "sc_big_even.svga");
                }
            }
        }

        // The tag is matched as a substring of the raw string, or against the first and third dice.
        // Every match reuses pairsSg, so only the last match stays visible.
        for (int i = 0; i < pairsP.length; i++) {
            if (results.contains(pairsP[i].tag) || ("" + dice1 + dice3).equals(pairsP[i].tag)) {
                setParam(pairsSg, pairsP[i], "sc_pair.svga");
            }
        }
        int getSd = 0;
        // Every matching index adds to getSd, and the all-dices effect needs exactly one such hit.
        if (results.equals(surroundDicesP[0].tag)) {
            getSd++;
            setParam(surroundDicesSg, surroundDicesP[0], "sc_pair.svga");
        }

        // Indexes 1 to 4; together with the checks on index 0 above and index 5 below, all six
        // triple tags are each tested once.
        for (int i = 1; i < surroundDicesP.length - 1; i++) {
            if (results.equals(surroundDicesP[i].tag)) {
                setParam(surroundDicesSg, surroundDicesP[i], "sc_pair.svga");
                getSd++;
            }
        }
        if (results.equals(surroundDicesP[5].tag)) {
            setParam(surroundDicesSg, surroundDicesP[5], "sc_pair.svga");
            getSd++;
        }
        // For "444" only the tag at index 2 equals the result, so getSd is 1 and the all-dices
        // area lights up too.
        if (getSd == 1) {
            setParam(allDicesSg, allDicesP, "sc_all_dices.svga");
        }

    }

    /**
     * Sizes the view to the region's width and height and offsets it by the region's left and top
     * through margins. The asset decodes asynchronously, so the animation appears only after
     * onComplete; on a decode error the view keeps its new position but gets no new video item.
     */
    private void setParam(final SVGAImageView iv, BetRect betRect, String assets) {
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams((int) betRect.getWidth(), (int) betRect.getHeight());
        ivParams.setMargins((int) betRect.getLeft(), (int) betRect.getTop(), 0, 0);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(ivParams);
        iv.setLoops(5);
        parser.decodeFromAssets(assets, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                iv.setVideoItem(videoItem);
                // Jumps to the first frame and starts playing, running the five loops set above.
                iv.stepToFrame(0,true);
            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * Shows a fixed drawable over the region and blinks it by fading alpha between 1 and 0.
     */
    private void setParam(final ImageView iv, BetRect betRect) {
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams((int) betRect.getWidth(), (int) betRect.getHeight());
        ivParams.setMargins((int) betRect.getLeft(), (int) betRect.getTop(), 0, 0);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(ivParams);
        iv.setImageResource(R.drawable.ret_num_result);
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "alpha", 1f, 0f);
        animator.setDuration(400);
        // Five repeats in reverse mode give six 400 ms passes, 2.4 s in all, alternating fade out
        // and fade in, so the last pass ends fully opaque.
        animator.setRepeatCount(5);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha is forced back to 1 at the end, so the image stays visible after blinking.
                iv.setAlpha(1f);
            }

        });
        animator.start();
        LogUtil.e("RouletteActivity", "retResultShowView ivParams = " + betRect.toString());
    }

    /**
     * Same blink as the method above, with the drawable passed in instead of fixed.
     */
    private void setParam(final ImageView iv, BetRect betRect, int res) {
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams((int) betRect.getWidth(), (int) betRect.getHeight());
        ivParams.setMargins((int) betRect.getLeft(), (int) betRect.getTop(), 0, 0);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(ivParams);
        iv.setImageResource(res);
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "alpha", 1f, 0f);
        animator.setDuration(400);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                iv.setAlpha(1f);
            }

        });
        animator.start();
        LogUtil.e("RouletteActivity", "retResultShowView ivParams = " + betRect.toString());
    }

    /**
     * Only the ImageViews are hidden; the SVGA effect views are left as they are. One loop serves
     * both three-element arrays, which relies on threeForcesIv and nineWayGardsIv having the same
     * length.
     */
    public void clearAll() {
        for (int i = 0; i < threeForcesIv.length; i++) {
            threeForcesIv[i].setAlpha(0f);
            nineWayGardsIv[i].setAlpha(0f);
        }
        pointsIv.setAlpha(0f);
        pairsIv.setAlpha(0f);
        surroundDicesIv.setAlpha(0f);
        allDicesIv.setAlpha(0f);
        bigSmallIv.setAlpha(0f);
        evenOddIv.setAlpha(0f);
    }

    /**
     * Builds the ordered list of sound resources: one per die, then either the triple sound alone
     * or the sum sound followed by small or big and even or odd.
     */
    private void playSounds(int dice1, int dice2, int dice3, int sum) {
        ArrayList<Integer> states = new ArrayList<>();
        states.add(FrontMuzicService.belsatorDieResList[dice1 - 1]);
        states.add(FrontMuzicService.belsatorDieResList[dice2 - 1]);
        states.add(FrontMuzicService.belsatorDieResList[dice3 - 1]);
        if (dice1 == dice2 && dice2 == dice3)
            states.add(FrontMuzicService.belsatorBaoRes);
        else {
            // A non-triple sum runs from 4 to 17, so sum - 4 indexes 0 to 13; for "136" it is
            // index 6. Sums 3 and 18 come only from triples and never reach this line.
            states.add(FrontMuzicService.belsatorSumResList[sum - 4]);
            if (sum >= 4 && sum <= 10)//传小
                states.add(FrontMuzicService.lpSmallRes);
            else
                states.add(FrontMuzicService.lpBigRes);
            if (sum % 2 == 0)//传双
                states.add(FrontMuzicService.lpEvenRes);
            else
                states.add(FrontMuzicService.lpOddRes);
        }

        // The cast requires the view's context to be a BaseActivity, whose isOnFront flag is
        // passed along with the list.
        MusicController.sendFrontMusicStatesIf(states, getContext(), ((BaseActivity) getContext()).isOnFront);
    }
}
